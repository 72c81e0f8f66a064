package com.oblevio.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Lets the real TabHost run instead of Robolectric's fake one. */
@Implements(TabHost.class)
public class PassThroughTabHost extends ShadowViewGroup {
}
