package lib.bazookastudio.admanager;

/**
 * Stand-in for the maker's ad manager library: the Facebook placement keys.
 */
public class KeyFacebookParameter {
    private String banner;
    private String full;
    private String advanced;

    public void setKEY_FACEBOOK_BANNER(String key) {
        banner = key;
    }

    public void setKEY_FACEBOOK_FULL(String key) {
        full = key;
    }

    public void setKEY_FACEBOOK_ADVANCED(String key) {
        advanced = key;
    }
}
