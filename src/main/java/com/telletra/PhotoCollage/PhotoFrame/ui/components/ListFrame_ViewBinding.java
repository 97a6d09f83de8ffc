/*
 * Connects ListFrame's six @BindView fields to views looked up by id under a source view, and
 * clears them again on unbind.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class ListFrame_ViewBinding implements Unbinder {
  private ListFrame target;

  @UiThread
  public ListFrame_ViewBinding(ListFrame target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it, failing when the id is absent or
    // of another type; the quoted text names the field in that error.
    target.layoutListFrame = Utils.findRequiredViewAsType(source, R.id.layoutListFrame, "field 'layoutListFrame'", RelativeLayout.class);
    target.layoutBottomListFrame = Utils.findRequiredViewAsType(source, R.id.layoutBottomListFrame, "field 'layoutBottomListFrame'", LinearLayout.class);
    target.frameCancel = Utils.findRequiredViewAsType(source, R.id.frameCancel, "field 'frameCancel'", ImageView.class);
    target.frameApply = Utils.findRequiredViewAsType(source, R.id.frameApply, "field 'frameApply'", ImageView.class);
    target.loadingListFrame = Utils.findRequiredViewAsType(source, R.id.loadingListFrame, "field 'loadingListFrame'", ProgressBar.class);
    target.recyclerViewListFrame = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'recyclerViewListFrame'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFrame target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops ListFrame's references to the views once the binding is released.
    target.layoutListFrame = null;
    target.layoutBottomListFrame = null;
    target.frameCancel = null;
    target.frameApply = null;
    target.loadingListFrame = null;
    target.recyclerViewListFrame = null;
  }
}
