package com.oblevio.testing;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the real TabActivity run. */
@Implements(TabActivity.class)
public class PassThroughTabActivity extends ShadowActivity {
}
