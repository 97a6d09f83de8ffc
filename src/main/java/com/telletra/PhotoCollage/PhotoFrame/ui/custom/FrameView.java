package com.telletra.PhotoCollage.PhotoFrame.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the frame bitmap, stretched to the view, over whatever lies under it; the frame's
 * transparent middle lets the photo show through.
 */
public class FrameView extends View {
    private Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public FrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameBitmap(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
