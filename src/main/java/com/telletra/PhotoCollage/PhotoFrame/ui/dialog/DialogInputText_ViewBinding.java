/*
 * Binds DialogInputText's text input, font list and color view, and clears them again on unbind.
 * Each required view is looked up by id and checked for type, so a layout that lacks one fails
 * when binding. unbind may run only once, and a second call throws.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class DialogInputText_ViewBinding implements Unbinder {
  private DialogInputText target;

  @UiThread
  public DialogInputText_ViewBinding(DialogInputText target) {
    // Without an explicit root, the views are searched in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogInputText_ViewBinding(DialogInputText target, View source) {
    this.target = target;

    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
    target.listFont = Utils.findRequiredViewAsType(source, R.id.list_font, "field 'listFont'", ListView.class);
    target.viewColor = Utils.findRequiredView(source, R.id.viewColor, "field 'viewColor'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogInputText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.edtInput = null;
    target.listFont = null;
    target.viewColor = null;
  }
}
