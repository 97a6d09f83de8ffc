package dg.admob;

/**
 * Stand-in for the maker's AdMob wrapper: keeps whether ads may show; none is ever loaded here.
 */
public class AdMobAd {
    private static AdMobAd instance;
    private boolean isShow;

    public static AdMobAd getInstance() {
        if (instance == null) instance = new AdMobAd();
        return instance;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
