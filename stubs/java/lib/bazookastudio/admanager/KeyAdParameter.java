package lib.bazookastudio.admanager;

/**
 * Stand-in for the maker's ad manager library: the AdMob and Facebook keys handed to AdManager.
 */
public class KeyAdParameter {
    private final KeyAdMobParameter keyAdMobParameter;
    private final KeyFacebookParameter keyFacebookParameter;

    public KeyAdParameter(KeyAdMobParameter keyAdMobParameter, KeyFacebookParameter keyFacebookParameter) {
        this.keyAdMobParameter = keyAdMobParameter;
        this.keyFacebookParameter = keyFacebookParameter;
    }
}
