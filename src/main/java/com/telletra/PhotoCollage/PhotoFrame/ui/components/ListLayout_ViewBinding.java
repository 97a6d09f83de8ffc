/*
 * Connects ListLayout's six @BindView fields to views found by id under a source view, and clears
 * them on unbind.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class ListLayout_ViewBinding implements Unbinder {
  private ListLayout target;

  @UiThread
  public ListLayout_ViewBinding(ListLayout target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it, failing when it is absent or of another type;
    // the quoted text names the field in that error.
    target.layoutListLayout = Utils.findRequiredViewAsType(source, R.id.layoutListLayout, "field 'layoutListLayout'", RelativeLayout.class);
    target.layoutCancel = Utils.findRequiredViewAsType(source, R.id.layoutCancel, "field 'layoutCancel'", ImageView.class);
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.layoutApply, "field 'layoutApply'", ImageView.class);
    target.loadingListLayout = Utils.findRequiredViewAsType(source, R.id.loadingListLayout, "field 'loadingListLayout'", ProgressBar.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", LinearLayout.class);
    target.layoutBottomLayout = Utils.findRequiredViewAsType(source, R.id.layoutBottomLayout, "field 'layoutBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListLayout target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases ListLayout's hold on the views after the binding ends.
    target.layoutListLayout = null;
    target.layoutCancel = null;
    target.layoutApply = null;
    target.loadingListLayout = null;
    target.listLayout = null;
    target.layoutBottomLayout = null;
  }
}
