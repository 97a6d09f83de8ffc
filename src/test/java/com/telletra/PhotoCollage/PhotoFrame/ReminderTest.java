/*
 * Tests that CheckUseAppReceiver posts a reminder notification only after enough whole days
 * without opening the app. Each test backdates LAST_OPEN_APP, calls onReceive directly and counts
 * posted notifications.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.telletra.PhotoCollage.PhotoFrame.ui.broadcast.CheckUseAppReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mylibsutil.util.SharePrefUtils;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private int notificationsAfterDaysAway(long days) {
        Context context = RuntimeEnvironment.getApplication();
        // The extra second puts the timestamp just past the whole-day mark, so 3 days is
        // 259,201,000 ms ago.
        SharePrefUtils.putLong("LAST_OPEN_APP", System.currentTimeMillis() - days * DAY - 1000);
        new CheckUseAppReceiver().onReceive(context, new Intent());
        // The shadow NotificationManager counts every notification posted so far.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    @Test
    public void aReminderAfterThreeWholeDays() {
        assertEquals(1, notificationsAfterDaysAway(3));
        // The reminder names no channel: Android posts it only for an app that targets below 26.
        assertTrue(RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O);
    }

    @Test
    public void noReminderAfterTwo() {
        // Two whole days plus one second is below the threshold, so nothing is posted.
        assertEquals(0, notificationsAfterDaysAway(2));
    }
}
