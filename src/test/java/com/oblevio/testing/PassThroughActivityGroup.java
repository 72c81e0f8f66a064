package com.oblevio.testing;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Lets the real ActivityGroup run, so intent tabs start their activities. */
@Implements(ActivityGroup.class)
public class PassThroughActivityGroup extends ShadowActivity {
}
