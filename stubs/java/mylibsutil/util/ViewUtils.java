package mylibsutil.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * Stand-in for the maker's utility library (mylibsutil): lets go of a fragment's views when the
 * fragment's view is destroyed.
 */
public class ViewUtils {
    public static void clearRootView(View view) {
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ((ViewGroup) view).removeAllViews();
        }
    }
}
