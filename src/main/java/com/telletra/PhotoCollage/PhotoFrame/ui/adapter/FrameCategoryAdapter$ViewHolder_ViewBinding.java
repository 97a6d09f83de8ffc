/*
 * Fills the five view fields of a FrameCategoryAdapter.ViewHolder from one inflated category row
 * and clears them again on unbind. Each id must exist in the row and match the field's class, or
 * binding throws with the field named in the message. unbind may run once; a second call throws.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class FrameCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FrameCategoryAdapter.ViewHolder target;

  @UiThread
  public FrameCategoryAdapter$ViewHolder_ViewBinding(FrameCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ids differ from the field names; for example relative_root_item_photo_frame feeds
    // layoutRoot. Renaming either side needs both changed.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.relative_root_item_photo_frame, "field 'layoutRoot'", RelativeLayout.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_frame_cover, "field 'imageCover'", ImageView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_frame_icon, "field 'imageIcon'", ImageView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.text_category_name, "field 'tvCateName'", TextView.class);
    target.layoutAds = Utils.findRequiredViewAsType(source, R.id.layout_ads_category, "field 'layoutAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.imageCover = null;
    target.imageIcon = null;
    target.tvCateName = null;
    target.layoutAds = null;
  }
}
