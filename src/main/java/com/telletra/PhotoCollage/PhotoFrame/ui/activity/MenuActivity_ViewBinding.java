/*
 * Binds MenuActivity's view fields to views in the activity's window and later clears them. The
 * one-argument constructor passes the window's decor view to the two-argument one, which looks up
 * each id and writes the view straight into the matching activity field. unbind releases the
 * activity and nulls the same eight fields, and it may run only once.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class MenuActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private MenuActivity target;

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuActivity_ViewBinding(MenuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error message.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.textTitleMenuLeft = Utils.findRequiredViewAsType(source, R.id.text_action_bar_title, "field 'textTitleMenuLeft'", TextView.class);
    target.btnBackMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBackMenuLeft'", LinearLayout.class);
    // btnStoreMenuLeft is looked up by R.id.btnHome, so the field name and the layout id differ.
    target.btnStoreMenuLeft = Utils.findRequiredViewAsType(source, R.id.btnHome, "field 'btnStoreMenuLeft'", TextView.class);
    target.layoutScrollMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutScrollMenuLeft, "field 'layoutScrollMenuLeft'", ScrollView.class);
    target.txtMessageNetworkNotConnection = Utils.findRequiredViewAsType(source, R.id.txtMessageNetworkNotConnection, "field 'txtMessageNetworkNotConnection'", TextView.class);
    target.layoutMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutMenuLeft, "field 'layoutMenuLeft'", LinearLayout.class);
    target.layoutAdMenuLeft = Utils.findRequiredViewAsType(source, R.id.layoutAdMenuLeft, "field 'layoutAdMenuLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call finds null and throws instead of
    // repeating the work.
    this.target = null;

    target.mDrawerLayout = null;
    target.textTitleMenuLeft = null;
    target.btnBackMenuLeft = null;
    target.btnStoreMenuLeft = null;
    target.layoutScrollMenuLeft = null;
    target.txtMessageNetworkNotConnection = null;
    target.layoutMenuLeft = null;
    target.layoutAdMenuLeft = null;
  }
}
