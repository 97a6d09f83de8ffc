/*
 * Inflates custom native-ad layouts in three sizes each for AdMob app-install ads and Facebook
 * native ads: 300dp, 300dp for the left menu or save screen, and 100dp. Each call inflates a new
 * view with no parent. The caller therefore has to attach it to a container, and the layout_
 * attributes on the XML root are ignored.
 */
package com.telletra.PhotoCollage.PhotoFrame;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public class CustomLayoutAdvanced {

  // admob
  public static NativeAppInstallAdView getAdMobView300dp(Activity activity) {
    // The cast requires the layout's root element to be a NativeAppInstallAdView; otherwise it
    // throws ClassCastException.
    return (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.admob_custom_ad_app_install_300dp, null);
  }
  public static NativeAppInstallAdView getAdMobView300dpForMenuLeftOrSave(Activity activity) {
    return (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.admob_custom_ad_app_install_300dp_for_menuleft_or_save, null);
  }
  public static NativeAppInstallAdView getAdMobView100dp(Activity activity) {
    return (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.admob_custom_ad_app_install_100dp, null);
  }

  //facebook native ad
  public static RelativeLayout getFacebookView300dp(Activity activity) {
    // The cast requires the layout's root element to be a RelativeLayout or a subclass of it.
    return (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.facebook_custom_advanced_layout_300dp, null);
  }
  public static RelativeLayout getFacebookView300dpForMenuLeftOrSave(Activity activity) {
    return (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.facebook_custom_advanced_layout_300dp_for_menuleft_or_save, null);
  }
  public static RelativeLayout getFacebookView100dp(Activity activity) {
    return (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.facebook_custom_advanced_layout_100dp, null);
  }
}
