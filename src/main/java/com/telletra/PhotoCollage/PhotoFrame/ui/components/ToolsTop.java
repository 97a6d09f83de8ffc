/*
 * Binds the photo editor's top bar. The back and save buttons get UtilLib's scale-on-touch
 * listener with this object as the callback. OnCustomClick then routes each button to the matching
 * OnToolsTop method of the activity passed in. setVisibleLayoutTopPhotoEditor shows or hides the
 * whole bar with a View visibility constant.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.view.MotionEvent;
import android.view.View;

import com.telletra.PhotoCollage.PhotoFrame.R;
import com.telletra.PhotoCollage.PhotoFrame.ui.activity.PhotoEditorActivity;
import com.telletra.PhotoCollage.PhotoFrame.ui.interfaces.OnToolsTop;

import mylibsutil.myinterface.OnCustomClickListener;
import mylibsutil.util.UtilLib;

/**
 * The editor's top bar: its back and save buttons go to the activity as OnToolsTop. The panels
 * hide it while they are open.
 */
public class ToolsTop implements OnCustomClickListener {
    private View layoutTopPhotoEditor;
    private OnToolsTop onToolsTop;

    public ToolsTop(PhotoEditorActivity photoEditorActivity) {
        this.onToolsTop = photoEditorActivity;
        layoutTopPhotoEditor = photoEditorActivity.findViewById(R.id.layoutTopPhotoEditor);
        // Both buttons share this one listener, so OnCustomClick tells them apart by view id.
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(photoEditorActivity.findViewById(R.id.btnBackEditor), this);
        UtilLib.getInstance().setOnCustomTouchViewScaleNotOther(photoEditorActivity.findViewById(R.id.btnSaveEditor), this);
    }

    public void setVisibleLayoutTopPhotoEditor(int visible) {
        layoutTopPhotoEditor.setVisibility(visible);
    }

    @Override
    public void OnCustomClick(View v, MotionEvent event) {
        // Ids other than the two editor buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btnBackEditor:
                onToolsTop.OnBackClick();
                break;
            case R.id.btnSaveEditor:
                onToolsTop.OnSaveClick();
                break;
        }
    }
}
