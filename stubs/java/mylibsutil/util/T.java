package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the maker's utility library (mylibsutil): short toasts on the application context
 * that the Application hands it through init.
 */
public class T {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void show(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
