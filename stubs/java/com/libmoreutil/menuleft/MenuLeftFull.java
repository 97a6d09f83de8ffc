package com.libmoreutil.menuleft;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * Stand-in for the maker's cross-promotion library: the left panel's list of the maker's apps.
 * Their list server can't be reached here, so it lists no apps.
 */
public class MenuLeftFull {
    private int versionCode;

    public MenuLeftFull(Activity activity, LinearLayout layoutMenuLeft, int layoutRecommended, int layoutAmazing, int layoutYouLike) {
    }

    public void setCurrentVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setFirebaseKeys(String keyListApp, String keyCheckUpdate, HashMap<String, Object> defaults) {
    }

    public void loadDataFromAPI() {
    }
}
