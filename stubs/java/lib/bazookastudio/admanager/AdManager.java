package lib.bazookastudio.admanager;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bazooka.networklibs.core.model.Advertisement;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import mylibsutil.AdSizeAdvanced;
import mylibsutil.AdSizeBanner;
import mylibsutil.myinterface.OnAdsListener;

/**
 * Stand-in for the maker's ad manager library. No ad network is reachable here: it keeps the
 * settings it is given, no banner or advanced ad ever loads (OnLoadFail), and an interstitial
 * closes at once (OnCloseAds).
 */
public class AdManager {
    public static NativeAppInstallAdView adViewAdMob100dpForLibPicImage_Detail;
    public static NativeAppInstallAdView adViewAdMob100dpForLibPicImage_Category;
    public static RelativeLayout adViewFacebook100dpForLibPicImage_Detail;
    public static RelativeLayout adViewFacebook100dpForLibPicImage_Category;

    private static AdManager instance;

    private boolean testAd;
    private boolean advanced;
    private boolean showFull;
    private boolean showAdvanced;
    private boolean showBanner;
    private KeyAdParameter keyAdParameter;
    private Advertisement advertisement;

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    public void setTestAd(boolean testAd) {
        this.testAd = testAd;
    }

    public boolean isTestAd() {
        return testAd;
    }

    public void setAdvanced(boolean advanced) {
        this.advanced = advanced;
    }

    public boolean isAdvanced() {
        return advanced;
    }

    public void setShowFull(boolean showFull) {
        this.showFull = showFull;
    }

    public void setShowAdvanced(boolean showAdvanced) {
        this.showAdvanced = showAdvanced;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setKeyAdParameter(KeyAdParameter keyAdParameter) {
        this.keyAdParameter = keyAdParameter;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void initInterstitialAd(Activity activity) {
    }

    public void createAdvancedAndAddView(Activity activity, ViewGroup container, NativeAppInstallAdView adMobView,
                                         RelativeLayout facebookView, AdSizeAdvanced size, OnAdsListener listener, String key) {
        listener.OnLoadFail();
    }

    public void createBanner(Activity activity, ViewGroup container, AdSizeBanner size, OnAdsListener listener, String key) {
        listener.OnLoadFail();
    }

    public void createBanner(Activity activity, ViewGroup container, OnAdsListener listener, String key) {
        listener.OnLoadFail();
    }

    public void showInterstitialAd(OnAdsListener listener) {
        listener.OnCloseAds();
    }

    public void destroy(String key) {
    }
}
