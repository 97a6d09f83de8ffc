/*
 * Fills the two text fields of a ListFontAdapter.ViewHolder from a font row: txtStt into txtIndex
 * and txt_name into txtContent. It sets them to null on unbind. If either id is missing or is not
 * a TextView, binding throws; a second unbind also throws.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListFontAdapter.ViewHolder target;

  @UiThread
  public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txtIndex = Utils.findRequiredViewAsType(source, R.id.txtStt, "field 'txtIndex'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFontAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIndex = null;
    target.txtContent = null;
  }
}
