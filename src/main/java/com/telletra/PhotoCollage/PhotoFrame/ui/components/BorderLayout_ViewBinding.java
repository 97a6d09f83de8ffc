/*
 * Connects BorderLayout's annotated fields to views in the given source. The constructor looks
 * each of the seven views up by id with its expected type. unbind drops every reference so the
 * layout no longer holds the views, and it may run only once.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class BorderLayout_ViewBinding implements Unbinder {
  private BorderLayout target;

  @UiThread
  public BorderLayout_ViewBinding(BorderLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the source or the view has another
    // type, so the layout must contain every one of these ids.
    target.layoutBorder = Utils.findRequiredViewAsType(source, R.id.layoutBorder, "field 'layoutBorder'", RelativeLayout.class);
    target.borderCancel = Utils.findRequiredViewAsType(source, R.id.borderCancel, "field 'borderCancel'", ImageView.class);
    target.borderApply = Utils.findRequiredViewAsType(source, R.id.borderApply, "field 'borderApply'", ImageView.class);
    target.seekBarSizeBorder = Utils.findRequiredViewAsType(source, R.id.seekBarSizeBorder, "field 'seekBarSizeBorder'", SeekBar.class);
    target.seekBarCornerBorder = Utils.findRequiredViewAsType(source, R.id.seekBarCornerBorder, "field 'seekBarCornerBorder'", SeekBar.class);
    target.seekBarSpaceBorder = Utils.findRequiredViewAsType(source, R.id.seekBarSpaceBorder, "field 'seekBarSpaceBorder'", SeekBar.class);
    target.layoutBorderCorner = Utils.findRequiredViewAsType(source, R.id.layoutBorderCorner, "field 'layoutBorderCorner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorderLayout target = this.target;
    // Clearing the target before the fields makes any later unbind call fail fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, BorderLayout methods that touch the views would throw
    // NullPointerException, so unbind belongs after the panel is no longer used.
    target.layoutBorder = null;
    target.borderCancel = null;
    target.borderApply = null;
    target.seekBarSizeBorder = null;
    target.seekBarCornerBorder = null;
    target.seekBarSpaceBorder = null;
    target.layoutBorderCorner = null;
  }
}
