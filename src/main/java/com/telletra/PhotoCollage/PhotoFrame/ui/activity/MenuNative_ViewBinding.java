/*
 * Binds MenuNative's view fields to views found under a given root view and later clears them. The
 * constructor looks up each id and writes the view straight into the matching MenuNative field.
 * unbind releases the target and nulls all ten fields, and may run only once.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class MenuNative_ViewBinding implements Unbinder {
  /**
   * The MenuNative being filled; null after unbind, which marks the bindings as cleared.
   */
  private MenuNative target;

  /**
   * No single-argument form exists, so the caller must supply the root view; MenuNative passes its
   * activity's decor view.
   */
  @UiThread
  public MenuNative_ViewBinding(MenuNative target, View source) {
    this.target = target;

    // layoutPhoto must be a FrameLayout and layoutAds a LinearLayout, or the lookup throws with
    // the quoted field name.
    target.layoutPhoto = Utils.findRequiredViewAsType(source, R.id.layoutPhoto, "field 'layoutPhoto'", FrameLayout.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_menu_ads, "field 'layoutAds'", LinearLayout.class);
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", ImageView.class);
    target.btnPhotoCollage = Utils.findRequiredViewAsType(source, R.id.image_photo_collage, "field 'btnPhotoCollage'", ImageView.class);
    target.btnPhotoFrames = Utils.findRequiredViewAsType(source, R.id.image_photo_frames, "field 'btnPhotoFrames'", ImageView.class);
    target.btnRate = Utils.findRequiredViewAsType(source, R.id.image_rate_us, "field 'btnRate'", ImageView.class);
    target.btnMyPhotos = Utils.findRequiredViewAsType(source, R.id.image_my_photos, "field 'btnMyPhotos'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.image_share_app, "field 'btnShare'", ImageView.class);
    target.btnAppHot = Utils.findRequiredViewAsType(source, R.id.image_app_hot, "field 'btnAppHot'", ImageView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.image_more_apps, "field 'btnMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuNative target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of nulling the fields again.
    this.target = null;

    target.layoutPhoto = null;
    target.layoutAds = null;
    target.imageTop = null;
    target.btnPhotoCollage = null;
    target.btnPhotoFrames = null;
    target.btnRate = null;
    target.btnMyPhotos = null;
    target.btnShare = null;
    target.btnAppHot = null;
    target.btnMore = null;
  }
}
