package com.bazooka.firebasetrackerlib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's Firebase helper library: runs a fallback on the main thread once the
 * remote-config fetch has had its time, unless removeDelay cancels it first.
 */
public class TimeoutUtils {
    private static final long TIMEOUT_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TimeoutUtils newInstance() {
        return new TimeoutUtils();
    }

    public void run(Runnable runnable) {
        handler.postDelayed(runnable, TIMEOUT_MILLIS);
    }

    public void removeDelay() {
        handler.removeCallbacksAndMessages(null);
    }
}
