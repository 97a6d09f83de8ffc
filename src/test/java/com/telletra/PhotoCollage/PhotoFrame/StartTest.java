/*
 * Robolectric test that starts the splash activity against a running content server and checks
 * three effects. It checks that the splash stores the time the app was opened in shared
 * preferences, and that it schedules a repeating alarm once a day aimed at the usage-check
 * receiver. It then runs the main looper on by 1.5 s and checks that the splash has started the
 * menu activity with the full-dialog extra and is finishing.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.telletra.PhotoCollage.PhotoFrame.ui.activity.LoadingActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.MenuActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.broadcast.CheckUseAppReceiver;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;

import mylibsutil.util.SharePrefUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void splashSavesTheOpenTimeSetsTheReminderAndHandsOverToTheMenu() throws Exception {
        // Taken before the activity exists, so the stored open time must be this or later; a
        // missing value reads as the default 0 and fails.
        long before = System.currentTimeMillis();
        // The splash asks the content server for its navigate ad.
        ContentServer server = ContentServer.start();
        // setup() runs create, start, post-create, resume and visible, so the checks below see
        // whatever those callbacks did.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        assertTrue(SharePrefUtils.getLong("LAST_OPEN_APP", 0) >= before);
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Null when nothing was scheduled, which the next assertion reports.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Identifies the alarm's receiver through the component of the intent saved in its
        // PendingIntent.
        assertEquals(CheckUseAppReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Advances the main looper's clock by 1500 ms and runs what falls due, so the hand-over to
        // the menu must be posted within that delay.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // Only the extra's presence is checked, not its value.
        assertTrue(next.hasExtra("IS_SHOW_FULL_DIALOG_MY_ADS"));
        assertTrue(splash.isFinishing());
        server.stop();
    }
}
