package lib.bazookastudio.admanager;

/**
 * Stand-in for the maker's ad manager library: the AdMob unit keys.
 */
public class KeyAdMobParameter {
    private String banner;
    private String full;
    private String advanced;

    public void setKEY_ADMOB_BANNER(String key) {
        banner = key;
    }

    public void setKEY_ADMOB_FULL(String key) {
        full = key;
    }

    public void setKEY_ADMOB_ADVANCED(String key) {
        advanced = key;
    }
}
