/*
 * Round-trips a file through the bridge as a page would. saveFile and getFile calls go to the shop
 * tab's web view client. Each answer is found by polling the JavaScript that the shadow web view
 * last evaluated.
 */
package com.oblevio.catalog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.oblevio.helper.Constants;
import com.oblevio.testing.AppRun;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page saves a file and reads it back through the bridge (ReadWriteToFileTask and its callbacks). */
@RunWith(RobolectricTestRunner.class)
public class PageFilesTest {

	@Test
	public void pageSavesFileReadsItBackAndMissingFileAnswersFailure() throws Exception {
		HybridAppTabController tabs = AppRun.startApp(null);
		WebView page = tabs.appObj.getWebViewObjects().get("shop");

		// The content is percent-decoded before writing, which the UTF-8 read of the saved file's
		// bytes confirms.
		JSONObject saved = call(page, Constants._URLSCHEME_PREFIX_ + "saveFile?fileName=note.txt&fileContents=hello%20page%20%E6%97%A5%E6%9C%AC&jscallback=saved", "saved");
		assertEquals(0, saved.getInt("responseCode"));
		File file = new File(tabs.getLoadLocalObj().getAppDirSavedFilesPath(), "note.txt");
		assertEquals("hello page \u65e5\u672c", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

		JSONObject read = call(page, Constants._URLSCHEME_PREFIX_ + "getFile?fileName=note.txt&jscallback=got", "got");
		assertEquals(0, read.getInt("responseCode"));
		assertEquals("hello page \u65e5\u672c", read.getString("data"));

		JSONObject missing = call(page, Constants._URLSCHEME_PREFIX_ + "getFile?fileName=none.txt&jscallback=gone", "gone");
		// A missing file answers with responseCode 1 instead of 0.
		assertEquals(1, missing.getInt("responseCode"));
	}

	/** The page calls the app and waits for the answer to jscallback(<JSON text>). */
	public static JSONObject call(WebView page, String url, String jscallback) throws Exception {
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
		return answer(page, jscallback);
	}

	public static JSONObject answer(WebView page, String jscallback) throws Exception {
		String js = null;
		// Polls every 20 ms, up to 200 times (about four seconds), until the last evaluated script
		// begins with the callback name and an opening parenthesis. The answer may arrive only
		// after the looper settles, so a single read could still see an earlier call.
		for (int i = 0; i < 200 && (js == null || !js.startsWith(jscallback + "(")); i++) {
			AppRun.settle(20);
			js = shadowOf(page).getLastEvaluatedJavascript();
		}
		assertEquals(jscallback + "(", js.substring(0, jscallback.length() + 1));
		// The argument is a JSON string literal, so it is tokenized once to get the text, and that
		// text is then parsed as the object.
		String literal = js.substring(jscallback.length() + 1, js.length() - 1);
		return new JSONObject((String) new JSONTokener(literal).nextValue());
	}
}
