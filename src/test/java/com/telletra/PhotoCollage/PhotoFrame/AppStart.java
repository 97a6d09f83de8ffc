/*
 * A Robolectric run that walks the app's chain of started activities. It builds and sets up the
 * launcher activity, saves a PNG of its decor view, and runs the main looper for two simulated
 * seconds. If that activity started another one by explicit component, the run builds the new one
 * from its intent and repeats. The walk ends at the first screen that starts nothing, or starts an
 * intent without a component. The content server runs for the whole walk and is stopped in
 * finally, even when a step throws.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.telletra.PhotoCollage.PhotoFrame.ui.activity.LoadingActivity;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (see README): runs the app under Robolectric from its launcher, LoadingActivity, with
 * the content-server stand-in up, follows the splash to the menu, prints each activity reached and
 * saves each screen as target/screens/NAME.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start();
        try {
            Activity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            Intent next;
            while (true) {
                System.out.println("Started: " + activity.getClass().getSimpleName());
                screenshot(activity);
                // Two seconds of looper time let delayed posts, such as a timer that starts the
                // next screen, run before the check.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) break;
                // The class named in the intent is loaded and checked to be an Activity;
                // asSubclass throws ClassCastException otherwise.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        } finally {
            server.stop();
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        Bitmap bitmap = AppTestSupport.render(activity.getWindow().getDecorView());
        // The path is relative to the working directory, and the printed path assumes that
        // directory is target/. An activity class reached twice overwrites its earlier screenshot.
        File file = new File("screens", activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved: target/" + file.getPath());
    }
}
