package dg.admob;

import android.content.Context;

/**
 * Stand-in for the maker's AdMob wrapper: the SDK start-up, which has nothing to start here.
 */
public class AdMobAdConfig {
    public static void initAdMob(Context context, String appId) {
    }
}
