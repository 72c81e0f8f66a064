package com.oblevio.catalog;

import android.app.Activity;

/**
 * Content of an external-link tab (type 3); the tab's click opens its URL in the browser
 * (HybridAppTabController.onClick).
 */
public class ExternalLinkViewActivity extends Activity {
}
