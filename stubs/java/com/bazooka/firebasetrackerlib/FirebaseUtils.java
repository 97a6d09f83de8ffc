package com.bazooka.firebasetrackerlib;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

/**
 * Stand-in for the maker's Firebase helper library: hands out the remote config with the app's
 * defaults set.
 */
public class FirebaseUtils {
    private static FirebaseUtils instance;

    public static FirebaseUtils getInstance(Context context) {
        if (instance == null) instance = new FirebaseUtils();
        return instance;
    }

    public FirebaseRemoteConfig getRemoteConfig(boolean isDeveloperMode, HashMap<String, Object> defaults) {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaults(defaults);
        return config;
    }
}
