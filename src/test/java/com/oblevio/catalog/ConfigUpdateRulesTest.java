/*
 * Checks the static rules that ConfigUpdatorActivity and ConfigUpdator expose, without starting
 * any activity.
 */
package com.oblevio.catalog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a configuration check is due, and which served version counts as newer. */
@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateRulesTest {

	private static final long NOW = 10_000_000L;

	@Test
	public void checkIsDueWhenNoneMadeOrIntervalPassedOrIntervalUnreadable() {
		// The interval is in seconds and the times are in milliseconds. A gap of 3599000 ms is
		// under 3600 s, so the check is not due, while 3601000 ms is. A null last check, or an
		// interval that is not a number, makes it due.
		assertTrue(ConfigUpdatorActivity.isUpdateCheckDue(null, "3600", NOW));
		assertFalse(ConfigUpdatorActivity.isUpdateCheckDue(NOW - 3_599_000L, "3600", NOW));
		assertTrue(ConfigUpdatorActivity.isUpdateCheckDue(NOW - 3_601_000L, "3600", NOW));
		assertTrue(ConfigUpdatorActivity.isUpdateCheckDue(NOW, "hourly", NOW));
		assertTrue(ConfigUpdatorActivity.isUpdateCheckDue(NOW, null, NOW));
	}

	@Test
	public void versionsCompareByNumericParts() {
		assertTrue(ConfigUpdator.isNewerVersion("2", "1"));
		// Parts compare as numbers, so 2 is older than 10 and 1.10 is newer than 1.9. 1.0 equals
		// 1. A null current version loses to a served one, and an empty served version does not
		// win.
		assertFalse(ConfigUpdator.isNewerVersion("2", "10"));
		assertTrue(ConfigUpdator.isNewerVersion("1.10", "1.9"));
		assertFalse(ConfigUpdator.isNewerVersion("1.0", "1"));
		assertFalse(ConfigUpdator.isNewerVersion("1", "1"));
		assertTrue(ConfigUpdator.isNewerVersion("1", null));
		assertFalse(ConfigUpdator.isNewerVersion("", "1"));
	}
}
