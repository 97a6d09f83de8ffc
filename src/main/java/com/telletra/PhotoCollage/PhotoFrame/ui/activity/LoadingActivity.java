/*
 * Shows a splash screen while it sets up the ad manager and loads a navigate advertisement, then
 * opens MenuActivity after a short delay. The advertisement comes either from a JSON copy cached
 * in shared preferences or from a web request. A remote config counter decides whether the cache
 * is out of date, and a timeout falls back to the cache when that fetch is slow. A fetched ad goes
 * to AdManager at once and, after a country lookup, is saved with its country code as the new
 * cache.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bazooka.firebasetrackerlib.FirebaseUtils;
import com.bazooka.firebasetrackerlib.RemoteConfigUtils;
import com.bazooka.firebasetrackerlib.TimeoutUtils;
import com.bazooka.networklibs.core.model.Advertisement;
import com.bazooka.networklibs.core.network.NetResponse;
import com.bazooka.networklibs.core.network.NetworkCallback;
import com.bazooka.networklibs.core.network.NetworkError;
import com.telletra.PhotoCollage.PhotoFrame.AppConst;
import com.telletra.PhotoCollage.PhotoFrame.AppUtils;
import com.telletra.PhotoCollage.PhotoFrame.FirebaseConstants;
import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.statics.SCREEN;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dg.admob.AdMobAd;

import lib.bazookastudio.admanager.AdManager;
import lib.bazookastudio.admanager.KeyAdMobParameter;
import lib.bazookastudio.admanager.KeyAdParameter;
import lib.bazookastudio.admanager.KeyFacebookParameter;

import mylibsutil.myinterface.IHandler;
import mylibsutil.util.L;
import mylibsutil.util.SharePrefUtils;
import mylibsutil.util.UtilActivity;
import mylibsutil.util.UtilLib;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LoadingActivity extends BaseActivity {

    private static final String TAG = "LoadingActivity";

    // TIMEOUT REQUEST FIREBASE
    private TimeoutUtils timeoutUtils;
    /**
     * Source of the remote config object whose navigate-ad counter is compared against the locally
     * stored counter.
     */
    private FirebaseUtils firebaseUtils;
    /**
     * Set by the timeout runnable so that a late remote config callback does nothing.
     */
    private boolean timeout = false;
    /**
     * Set by the remote config callback so that the timeout runnable does nothing once the result
     * has arrived.
     */
    private boolean isCompleted = false;

    @BindView(R.id.image_logo)
    ImageView logo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilActivity.requestFullScreen(this);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        timeoutUtils = TimeoutUtils.newInstance();
        firebaseUtils = FirebaseUtils.getInstance(this);

        initAds();

        // Starts the asynchronous ad loading here, so it runs alongside the delayed navigation
        // below and is not waited for.
        loadDataNavigateAd();

        if (L.isDEBUG())
            AppUtils.genKeyHashFacebook(this);

        SCREEN.init(this);
        scaleLogo();

        saveOpenApp();

        // Defaults to true when nothing has been stored under this key, so a device with no stored
        // value counts as a first open.
        final boolean isFirstOpenApp = SharePrefUtils.getBoolean("OPEN_FIRST_APP", true);
        int timeDelay = 1500;
        // Offline there is no request worth waiting for, so the splash stays 800 ms instead of
        // 1500 ms.
        if (!UtilLib.getInstance().haveNetworkConnection(this))
            timeDelay = 800;
        UtilLib.getInstance().handlerDelay(new IHandler() {
            @Override
            public void doWork() {
                // Only index 0 on a non-first open asks MenuActivity to show the full dialog ad; a
                // first open never does.
                int randomShowAds = UtilLib.getInstance().getRandomIndex(0, 2);
                if (randomShowAds == 0 && !isFirstOpenApp)
                    nextMenuActivity(true);
                else
                    nextMenuActivity(false);
            }
        }, timeDelay);

    }

    private void initAds() {

        // Clears AdManager before the flags and keys below are set.
        AdManager.clear();

        AdManager.getInstance().setTestAd(false);

        AdManager.getInstance().setAdvanced(true);

        AdMobAd.getInstance().setIsShow(true);

        KeyAdMobParameter keyAdMobParameter = new KeyAdMobParameter();
        // Picks the ad unit keys from the test flag, which is read back after being set just
        // above.
        if (AdManager.getInstance().isTestAd()) {
            keyAdMobParameter.setKEY_ADMOB_BANNER("ca-app-pub-3940256099942544/6300978111");
            keyAdMobParameter.setKEY_ADMOB_FULL("ca-app-pub-3940256099942544/1033173712");
            keyAdMobParameter.setKEY_ADMOB_ADVANCED("ca-app-pub-3940256099942544/2247696110");
        } else {
            keyAdMobParameter.setKEY_ADMOB_BANNER("YOUR_ADMOB_BANNER_ID");
            keyAdMobParameter.setKEY_ADMOB_FULL("YOUR_ADMOB_FULL_ID");
            keyAdMobParameter.setKEY_ADMOB_ADVANCED("YOUR_ADMOB_ADVANCED_ID");
        }

        KeyFacebookParameter keyFacebookParameter = new KeyFacebookParameter();
        if (AdManager.getInstance().isTestAd()) {
            keyFacebookParameter.setKEY_FACEBOOK_BANNER("YOUR_PLACEMENT_ID");
            keyFacebookParameter.setKEY_FACEBOOK_FULL("YOUR_PLACEMENT_ID");
            keyFacebookParameter.setKEY_FACEBOOK_ADVANCED("YOUR_PLACEMENT_ID");
        } else {
            keyFacebookParameter.setKEY_FACEBOOK_BANNER("YOUR_FACEBOOK_BANNER_ID");
            keyFacebookParameter.setKEY_FACEBOOK_FULL("YOUR_FACEBOOK_FULL_ID");
            keyFacebookParameter.setKEY_FACEBOOK_ADVANCED("YOUR_FACEBOOK_ADVANCED_ID");
        }

        // Both key sets are combined into one parameter object for AdManager.
        AdManager.getInstance().setKeyAdParameter(new KeyAdParameter(keyAdMobParameter, keyFacebookParameter));

        AdManager.getInstance().setShowFull(true);

        AdManager.getInstance().setShowAdvanced(true);

        AdManager.getInstance().setShowBanner(true);

    }

    private void scaleLogo() {
        int width = SCREEN.width;
        // Keeps the logo's aspect ratio by scaling a height of 263 from the reference width to the
        // real screen width; with a width of 1080 and a reference of 720, height is 1080*263/720 =
        // 394 after integer division.
        int height = width * 263 / AppConst.SCREEN_ORIGIN_WIDTH;
        logo.getLayoutParams().width = width;
        logo.getLayoutParams().height = height;
    }

    /**
     * The flag travels to MenuActivity as an intent extra; finishing here takes the splash off the
     * back stack.
     */
    private void nextMenuActivity(boolean isShowFullDialogMyAds) {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("IS_SHOW_FULL_DIALOG_MY_ADS", isShowFullDialogMyAds);
        startActivity(intent);
        finish();
    }


    /**
     * Stores the open time, then schedules the task service with a one-day interval.
     */
    public void saveOpenApp() {
        SharePrefUtils.putLong(AppConst.SHARE_PREFS_LAST_OPEN_APP, System.currentTimeMillis());
        AppUtils.startTaskService(this, AlarmManager.INTERVAL_DAY);
    }

    /**
     * Back presses do nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {
    }

    private void setCacheAd(String json) {
        SharePrefUtils.putString(AppConst.SHARE_PREFS_CACHE_NAVIGATE_APP, json);
    }

    private String getCacheAd() {
        return SharePrefUtils.getString(AppConst.SHARE_PREFS_CACHE_NAVIGATE_APP, "");
    }

    private int getLastCached() {
        // The stored reload counter defaults to 1, the same value written before the first
        // request.
        return SharePrefUtils.getInt(AppConst.SHARF_RELOAD_NAVIGATE_AD, 1);
    }

    private void cachedReloadNavigateAd(int count) {
        SharePrefUtils.putInt(AppConst.SHARF_RELOAD_NAVIGATE_AD, count);
    }

    /**
     * With no cache, this requests online or clears the ad when offline; otherwise it deserializes
     * the cached JSON and hands it to AdManager.
     */
    private void loadDataFromCache() {
        String mJsonCached = getCacheAd();
        if (TextUtils.isEmpty(mJsonCached)) {
            if (UtilLib.getInstance().haveNetworkConnection(this))
                requestNavigateAd();
            else
                initAd(null);
        } else {
            //get data cached
            L.d(TAG, "LOAD [NAVIGATE AD] FROM CACHED");
            Advertisement adCached = new Gson().fromJson(mJsonCached, Advertisement.class);
            // The null check covers JSON that Gson parses to null.
            if (adCached != null)
                L.d(TAG, "LOCAL CACHED: " + adCached.getLocal());

            initAd(adCached);
        }
    }

    /**
     * With an empty cache there is nothing to compare, so the counter is reset to 1 and the ad is
     * requested directly; a cache exists only after a successful country lookup.
     */
    private void loadDataNavigateAd() {
        String mJsonCached = getCacheAd();

        if (TextUtils.isEmpty(mJsonCached)) {
            if (UtilLib.getInstance().haveNetworkConnection(this)) {
                cachedReloadNavigateAd(1);
                requestNavigateAd();
            } else
                initAd(null);
        } else {
            // A cache exists, so remote config decides between reusing it and requesting a new ad.
            checkFirebase();
        }
    }

    private void checkFirebase() {
        // Both flags are reset on each check so an earlier check's state cannot suppress this one.
        timeout = false;
        isCompleted = false;

        final int lastCached = getLastCached();
        L.d(TAG, "LAST CHANGED: " + lastCached);

        final FirebaseRemoteConfig frc = firebaseUtils.getRemoteConfig(false, FirebaseConstants.getDefaultValues());

        frc.fetch(RemoteConfigUtils.DEFAULT_CACHING_EXPIRED).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Does nothing if the timeout has already fallen back to the cache.
                if (!timeout) {
                    isCompleted = true;
                    // Activates the fetched values before reading them, so getLong sees this
                    // fetch's data.
                    frc.activateFetched();
                    if (task.isSuccessful()) {
                        int navigateAdChanged = (int) frc.getLong(FirebaseConstants.FBASE_NAVIGATE_AD);
                        L.d(TAG, "TIMES CHANGED: " + navigateAdChanged);
                        // A counter that differs from the stored one means the ad changed
                        // remotely; storing it first makes later checks compare against the new
                        // value.
                        if (navigateAdChanged != lastCached) {
                            L.d(TAG, ">> REQUEST NEW...");
                            cachedReloadNavigateAd(navigateAdChanged);
                            requestNavigateAd();
                        } else {
                            loadDataFromCache();
                        }
                    } else {
                        L.d(TAG, "Task UNSUCCESSFUL: ");
                        // A failed fetch reuses the cache rather than leaving no ad.
                        loadDataFromCache();
                    }
                }
            }
        });

        timeoutUtils.run(new Runnable() {
            @Override
            public void run() {
                // Falls back to the cache only if the remote config callback has not yet run.
                if (!isCompleted) {
                    timeout = true;
                    L.d(TAG, "TIMES OUT");

                    loadDataFromCache();
                } else {
                    timeout = false;
                }
            }
        });
    }

    /**
     * Stores the country code on the ad and caches the result as JSON, which is why the cache
     * always carries the country code.
     */
    private void getCurrentCountryISO(final Advertisement ad) {
        getWebService().getLocalISO("https://ipinfo.io/country").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Response<String> response, Retrofit retrofit) {
                L.d(TAG, "ISO: " + response.body());
                if (ad != null) {
                    ad.setLocal(response.body());
                    // Hands the ad to AdManager a second time, now with its country code set.
                    AdManager.getInstance().setAdvertisement(ad);
                    Gson gson = new Gson();
                    String json = gson.toJson(ad);
                    setCacheAd(json);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed lookup clears the ad in AdManager, although requestNavigateAd had
                // already set it.
                AdManager.getInstance().setAdvertisement(null);
            }
        });
    }

    private void requestNavigateAd() {
        L.d(TAG, "requestNavigateAd...");
        getWebService().getNavigateAds(getPackageName()).enqueue(new NetworkCallback<NetResponse<Advertisement>>() {
            @Override
            public void onSuccess(NetResponse<Advertisement> response) {
                // The ad is used right away, then the country lookup fills in its country code and
                // caches it.
                Advertisement ads = response.getData().getAdvertisement();
                L.d(TAG, "RESULT: " + ads.toString());
                initAd(ads);
                getCurrentCountryISO(ads);
            }

            @Override
            public void onFailed(NetworkError error) {
                L.d(TAG, "GET FAILED: " + error.getMessage());
                // A failed request leaves AdManager with no advertisement.
                initAd(null);
            }
        });
    }


    /**
     * Every load path ends here, so AdManager holds the ad the other code reads, or null when
     * loading failed.
     */
    private void initAd(Advertisement ads) {
        AdManager.getInstance().setAdvertisement(ads);
    }

}
