package com.telletra.PhotoCollage.PhotoFrame.ui.statics;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, set once by the splash.
 */
public class SCREEN {
    public static int width;
    public static int height;

    public static void init(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
