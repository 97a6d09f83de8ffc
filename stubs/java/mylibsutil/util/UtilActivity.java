package mylibsutil.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the maker's utility library (mylibsutil): window helpers.
 */
public class UtilActivity {
    public static void requestFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
