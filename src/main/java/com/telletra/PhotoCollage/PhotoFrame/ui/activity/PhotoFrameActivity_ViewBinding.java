/*
 * Fills the activity's annotated view fields from its layout and clears them again. The
 * one-argument constructor searches the window's decor view. Every lookup is required, so a
 * missing id or wrong view type fails with the field name in the message.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.custom.NonSwipeableViewPager;

public class PhotoFrameActivity_ViewBinding implements Unbinder {
  private PhotoFrameActivity target;

  @UiThread
  public PhotoFrameActivity_ViewBinding(PhotoFrameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoFrameActivity_ViewBinding(PhotoFrameActivity target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitle'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", LinearLayout.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnHome'", TextView.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow_top_common, "field 'viewShadow'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_frames, "field 'mViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFrameActivity target = this.target;
    // A second unbind finds the target already null and throws, so the fields are cleared at most
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.btnBack = null;
    target.btnHome = null;
    target.viewShadow = null;
    target.mViewPager = null;
  }
}
