package com.telletra.PhotoCollage.PhotoFrame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.enums.TypePhotoEditor;
import com.telletra.PhotoCollage.PhotoFrame.ui.statics.SCREEN;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a finger tap, waiting for work on other threads, and test photos.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * A finger down and up in the middle of the view, then the main looper run.
     */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        idle();
    }

    /**
     * A click, then the main looper run (ButterKnife's click listeners take one click a frame).
     */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * The first view of that type on the activity's screen (the stand-in pickers build theirs in code).
     */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The screen size that the splash sets for the other screens.
     */
    public static void initScreen() {
        SCREEN.init(Robolectric.buildActivity(Activity.class).create().get());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (work on other threads posts back to it).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * What the view draws, as a bitmap of its size.
     */
    public static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The editor on one photo, as the menu and the gallery open it.
     */
    public static PhotoEditorActivity openEditor(File photo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)
                .putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", photo.getAbsolutePath())
                .putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", TypePhotoEditor.PHOTO_EDITOR);
        return Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
    }

    /**
     * A JPG photo of one colour.
     */
    public static File writePhoto(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Empties the saved-photos folder (relative to target/, where the tests run).
     */
    public static void deleteSavedPhotos() {
        delete(new File(AppConst.PATH_FILE_SAVE_PHOTO));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    public static boolean isNear(int actual, int expected) {
        return Math.abs(Color.red(actual) - Color.red(expected)) < 24
                && Math.abs(Color.green(actual) - Color.green(expected)) < 24
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 24;
    }
}
