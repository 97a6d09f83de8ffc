/*
 * Holds the AdMob app id and the ad unit ids for banner, full-screen, rewarded and native ads on
 * AdMob, plus the banner, native and full-screen placement ids for Facebook. Ad-loading code can
 * read them all from one place.
 */
package com.telletra.PhotoCollage.PhotoFrame;

public class KeyAds {

  //AdMob
  public static final String ID_ADMOB = "YOUR_ADMOB_APP_ID";
  public static final String KEY_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
  public static final String KEY_ADMOB_FULL_BANNER = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
  public static final String KEY_ADMOB_VIDEO_REWARDED = "YOUR_ADMOB_REWARDED_UNIT_ID";
  public static final String KEY_ADMOB_ADVANCED = "YOUR_ADMOB_NATIVE_UNIT_ID";

  //Facebook
  public static final String KEY_FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
  public static final String KEY_FACEBOOK_NATIVE = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
  public static final String KEY_FACEBOOK_FULL = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
}
