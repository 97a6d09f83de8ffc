package mylibsutil.util;

import android.util.Log;

/**
 * Stand-in for the maker's utility library (mylibsutil): logging to android.util.Log. Debug mode
 * is off, as in the release build.
 */
public class L {
    private static final String TAG = "PhotoFrame";

    public static boolean isDEBUG() {
        return false;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
