/*
 * Binds and releases the CropActivity view fields that ButterKnife.bind fills. The constructor
 * looks up each required view by id under a source view and assigns it to the matching field, and
 * unbind sets the same twelve fields back to null.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the bindings as
 * already released.
 */
public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // the content view must already be set, as it is in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if the id is missing or the view is of
    // another class; the quoted field name is used only for that message.
    target.frameCrop = Utils.findRequiredViewAsType(source, R.id.frameCrop, "field 'frameCrop'", FrameLayout.class);
    target.cropCancel = Utils.findRequiredViewAsType(source, R.id.cropCancel, "field 'cropCancel'", ImageView.class);
    target.cropApply = Utils.findRequiredViewAsType(source, R.id.cropApply, "field 'cropApply'", ImageView.class);
    target.cropRec = Utils.findRequiredViewAsType(source, R.id.cropRec, "field 'cropRec'", ImageView.class);
    target.cropOval = Utils.findRequiredViewAsType(source, R.id.cropOval, "field 'cropOval'", ImageView.class);
    target.imageRotateCrop = Utils.findRequiredViewAsType(source, R.id.imageRotateCrop, "field 'imageRotateCrop'", ImageView.class);
    target.btnCustomCrop = Utils.findRequiredViewAsType(source, R.id.btnCustomCrop, "field 'btnCustomCrop'", LinearLayout.class);
    target.cropRotate = Utils.findRequiredViewAsType(source, R.id.cropRotate, "field 'cropRotate'", LinearLayout.class);
    target.textRotateCrop = Utils.findRequiredViewAsType(source, R.id.textRotateCrop, "field 'textRotateCrop'", TextView.class);
    target.hRatio = Utils.findRequiredViewAsType(source, R.id.hRatio, "field 'hRatio'", HorizontalScrollView.class);
    target.listRatio = Utils.findRequiredViewAsType(source, R.id.listRatio, "field 'listRatio'", LinearLayout.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAds, "field 'layoutAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are, so the release runs only once.
    this.target = null;

    // Every bound field is set back to null, so these views stop being reachable through the
    // activity.
    target.frameCrop = null;
    target.cropCancel = null;
    target.cropApply = null;
    target.cropRec = null;
    target.cropOval = null;
    target.imageRotateCrop = null;
    target.btnCustomCrop = null;
    target.cropRotate = null;
    target.textRotateCrop = null;
    target.hRatio = null;
    target.listRatio = null;
    target.layoutAds = null;
  }
}
