package com.telletra.PhotoCollage.PhotoFrame.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The pinch-zoom hint over the photo; a tap hides it and tells the click listener.
 */
public class TutPinchZoomOverlay extends ImageView {

    public TutPinchZoomOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setVisibility(GONE);
            performClick();
        }
        return true;
    }
}
