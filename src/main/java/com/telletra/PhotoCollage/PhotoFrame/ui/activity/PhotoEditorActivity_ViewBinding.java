/*
 * Assigns the twelve views of PhotoEditorActivity's layout to its fields by id and nulls them
 * again on unbind. Every lookup is required and type-checked, so a missing id or a view of another
 * class fails during construction rather than later in the activity. No click listeners are
 * attached, so unbind only clears fields; calling it twice throws because target is nulled on the
 * first call.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.custom.FrameView;
import com.telletra.PhotoCollage.PhotoFrame.ui.custom.TutPinchZoomOverlay;
import com.collage.ManagerCollage;
import com.xiaopo.flying.photo.ScaleImageView;
import com.xiaopo.flying.photo.ZoomLayout;
import com.xiaopo.flying.sticker.StickerView;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
  private PhotoEditorActivity target;

  @UiThread
  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target) {
    // Finds views under the window's decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
    this.target = target;

    // Custom view classes from the app and its libraries are checked against the view actually
    // inflated for each id.
    target.managerCollage = Utils.findRequiredViewAsType(source, R.id.managerCollage, "field 'managerCollage'", ManagerCollage.class);
    target.photoTutZoom = Utils.findRequiredViewAsType(source, R.id.photo_zoom_tutorial, "field 'photoTutZoom'", TutPinchZoomOverlay.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.photoMain = Utils.findRequiredViewAsType(source, R.id.photo_main, "field 'photoMain'", ScaleImageView.class);
    target.photoFilter = Utils.findRequiredViewAsType(source, R.id.photo_filter_overlay, "field 'photoFilter'", ScaleImageView.class);
    target.layoutZoom = Utils.findRequiredViewAsType(source, R.id.layout_zoom_photo, "field 'layoutZoom'", ZoomLayout.class);
    target.layoutRootSticker = Utils.findRequiredViewAsType(source, R.id.root_layout_sticker_view, "field 'layoutRootSticker'", RelativeLayout.class);
    target.rootCollage = Utils.findRequiredViewAsType(source, R.id.root_collage, "field 'rootCollage'", FrameLayout.class);
    target.viewBackgroundCollage = Utils.findRequiredViewAsType(source, R.id.viewBackgroundCollage, "field 'viewBackgroundCollage'", RelativeLayout.class);
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    target.seekBarAlphaForStickerView = Utils.findRequiredViewAsType(source, R.id.seekBarAlphaStickerView, "field 'seekBarAlphaForStickerView'", SeekBar.class);
    target.frameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'frameView'", FrameView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    target.managerCollage = null;
    target.photoTutZoom = null;
    target.mainView = null;
    target.photoMain = null;
    target.photoFilter = null;
    target.layoutZoom = null;
    target.layoutRootSticker = null;
    target.rootCollage = null;
    target.viewBackgroundCollage = null;
    target.stickerView = null;
    target.seekBarAlphaForStickerView = null;
    target.frameView = null;
  }
}
