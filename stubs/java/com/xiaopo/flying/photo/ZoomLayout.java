package com.xiaopo.flying.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the photo widgets library (not served here): pinch zooms (1x to 5x) and one-finger
 * pans its child.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 5f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX, lastY;
    private int activePointer = -1;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        View child = getChildAt(0);
        if (child == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointer = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointer);
                if (index >= 0 && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    child.setTranslationX(child.getTranslationX() + event.getX(index) - lastX);
                    child.setTranslationY(child.getTranslationY() + event.getY(index) - lastY);
                }
                if (index >= 0) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int up = event.getActionIndex();
                if (event.getPointerId(up) == activePointer) {
                    int other = up == 0 ? 1 : 0;
                    activePointer = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointer = -1;
                break;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale = Math.max(MIN_ZOOM, Math.min(scale * detector.getScaleFactor(), MAX_ZOOM));
        View child = getChildAt(0);
        if (child != null) {
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
