/*
 * Fetches a JSON config from the URL passed as the first execute argument on a background thread.
 * For each entry in its "scripts" and "styles" arrays, it stores the resolved text as "scriptVal"
 * or "styleVal". On the UI thread it hands the enriched object to the HybridApplication and then
 * notifies the listener, whether or not the fetch and parse succeeded. onPostExecute uses both the
 * listener and the context, so the constructor that takes them is the one to use.
 */
package com.oblevio.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.oblevio.catalog.HybridApplication;
import com.oblevio.helper.JSDownloadCompleteListener;
import com.oblevio.helper.Log;
import com.oblevio.helper.SKHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigJsDownloadTask extends AsyncTask<String, String, String> {
    private static final String TAG = ConfigJsDownloadTask.class.getCanonicalName();
    private String responseStr = "";
    private Context context;
    private boolean result = false;
    private JSDownloadCompleteListener listener;
    JSONObject jsonObject;

    public ConfigJsDownloadTask() {
    }

    public ConfigJsDownloadTask(Context context, JSDownloadCompleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.d(TAG, "JSObj : onPre ");

    }

    @Override
    protected String doInBackground(String... params) {

        // params[0] is required. A null or empty response skips parsing, so jsonObject stays null
        // and onPostExecute stores nothing.
        responseStr = SKHelper.getWebServiceResponse(params[0]);

        if (responseStr != null && ! responseStr.equalsIgnoreCase("")) {

            try {
                jsonObject = new JSONObject(responseStr);
                // Remote entries are downloaded; anything else is inline content
                JSONArray jsScriptJson = jsonObject.getJSONArray("scripts");
                for (int i = 0; i < jsScriptJson.length(); i++) {
                    JSONObject jsUrlObj = jsScriptJson.getJSONObject(i);
                    String jsUrl = jsUrlObj.getString("script");
                    String jsScriptValue;
                    if (jsUrl.startsWith("http") || jsUrl.startsWith("https")) {

                        jsScriptValue = SKHelper.getWebServiceResponse(jsUrl);

                    } else {
                        jsScriptValue = jsUrl;
                    }
                    // Writes into the parsed object itself, so the config handed on keeps every
                    // original field plus the resolved text.
                    jsUrlObj.put("scriptVal", jsScriptValue);
                }

                JSONArray cssJsArr = jsonObject.getJSONArray("styles");
                for (int j = 0; j < cssJsArr.length(); j++) {
                    JSONObject styleUrlObj = cssJsArr.getJSONObject(j);
                    String styleUrl = styleUrlObj.getString("css");
                    String styleValue;
                    if (styleUrl.startsWith("http") || styleUrl.startsWith("https")) {

                        styleValue = SKHelper.getWebServiceResponse(styleUrl);

                    } else {
                        styleValue = styleUrl;
                    }
                    styleUrlObj.put("styleVal", styleValue);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a missing "scripts" or "styles" array, discards the whole
                // object, so a partly filled config is never stored.
                jsonObject = null;
            }
        }
        // The result is always null; the output travels through the jsonObject field instead.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (jsonObject != null) {
            HybridApplication appContext = (HybridApplication) context.getApplicationContext();
            appContext.setJsScriptJson(jsonObject);
        }
        // Called even when nothing was stored, so the listener cannot assume the application now
        // holds a config.
        listener.jsDownloadComplete();
    }
}
