package com.oblevio.catalog;

import android.app.Activity;

/**
 * Content of a back tab (type 5); the tab's click goes back in the current web view
 * (HybridAppTabController.onClick).
 */
public class BackViewActivity extends Activity {
}
