package com.telletra.PhotoCollage.PhotoFrame;

import android.app.Application;

import com.bazooka.networklibs.core.network.RestClient;

import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.T;

/**
 * Hands the application context to the helpers that are called statically without one, and the
 * content server's address to its client.
 */
public class PhotoFrameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharePrefUtils.init(this);
        T.init(this);
        RestClient.init(BuildConfig.SERVER_ENDPOINT);
    }
}
