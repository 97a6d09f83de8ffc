/*
 * Wires the views of PhotoDetailActivity's layout into its fields and click handlers using
 * ButterKnife's helpers. The two-argument constructor finds each view by id under source and
 * assigns it to the matching field. Share, wallpaper and delete also get a
 * DebouncingOnClickListener that forwards to OnClick, and those three views are kept here. unbind
 * reverses this: it nulls the activity's fields and removes the three listeners, and a second call
 * throws because target is already null.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  /**
   * The three views with click listeners are held here so unbind can detach their listeners after
   * the activity's fields are cleared.
   */
  private View view2131296557;

  private View view2131296555;

  private View view2131296529;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // error names the field from the description string.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'mPager'", ViewPager.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back_gallery, "field 'mImageBack'", ImageView.class);
    target.mImageEdit = Utils.findRequiredViewAsType(source, R.id.image_edit_photo, "field 'mImageEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.image_share_photo, "field 'mImageShare' and method 'OnClick'");
    target.mImageShare = Utils.castView(view, R.id.image_share_photo, "field 'mImageShare'", ImageView.class);
    view2131296557 = view;
    // The debouncing listener ignores repeat clicks that arrive before its posted reset runs, so a
    // fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_set_wallpaper, "field 'mImageSetWallpaper' and method 'OnClick'");
    target.mImageSetWallpaper = Utils.castView(view, R.id.image_set_wallpaper, "field 'mImageSetWallpaper'", ImageView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_delete_photo, "field 'mImageDelete' and method 'OnClick'");
    target.mImageDelete = Utils.castView(view, R.id.image_delete_photo, "field 'mImageDelete'", ImageView.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rootFooter = Utils.findRequiredViewAsType(source, R.id.linear_root_footer, "field 'rootFooter'", LinearLayout.class);
    target.viewShadowBottom = Utils.findRequiredView(source, R.id.view_shadow_bottom_common, "field 'viewShadowBottom'");
    target.mLayoutAds = Utils.findRequiredViewAsType(source, R.id.layoutAdMob, "field 'mLayoutAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mImageBack = null;
    target.mImageEdit = null;
    target.mImageShare = null;
    target.mImageSetWallpaper = null;
    target.mImageDelete = null;
    target.rootFooter = null;
    target.viewShadowBottom = null;
    target.mLayoutAds = null;

    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
