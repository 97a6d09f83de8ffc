package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library (not served here): holds drawable stickers and draws them.
 * A tap selects the sticker under the finger (the selected one is outlined, with a delete handle
 * at its top-left corner), one finger moves it, two fingers scale and rotate it.
 */
public class StickerView extends View {
    private static final int NONE = 0, DRAG = 1, ZOOM_ROTATE = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private Sticker current;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;

    private int mode = NONE;
    private float lastX, lastY, startDistance, startAngle;
    private final Matrix startMatrix = new Matrix();

    private static class Sticker {
        final Drawable drawable;
        final Matrix matrix = new Matrix();
        int alpha = 255;

        Sticker(Drawable drawable) {
            this.drawable = drawable;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            float[] point = {x, y};
            inverse.mapPoints(point);
            return drawable.getBounds().contains((int) point[0], (int) point[1]);
        }

        float[] corner() {
            float[] point = {0, 0};
            matrix.mapPoints(point);
            return point;
        }
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
        handleRadius = 12 * density;
    }

    /**
     * Adds the sticker in the middle, at most half the view's size, and selects it.
     */
    public void addSticker(Drawable drawable) {
        Sticker sticker = new Sticker(drawable);
        float width = Math.max(drawable.getIntrinsicWidth(), 1), height = Math.max(drawable.getIntrinsicHeight(), 1);
        float scale = Math.min(1f, Math.min(getWidth() / 2f / width, getHeight() / 2f / height));
        if (scale <= 0) scale = 1f;
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - width * scale) / 2, (getHeight() - height * scale) / 2);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(current);
        current = null;
        invalidate();
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public void setCurrentStickerAlpha(int alpha) {
        if (current != null) {
            current.alpha = alpha;
            invalidate();
        }
    }

    /**
     * Leaves no sticker selected, so that no outline is drawn.
     */
    public void clearSelection() {
        current = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.drawable.setAlpha(sticker.alpha);
            sticker.drawable.draw(canvas);
            canvas.restore();
        }
        if (current != null) {
            RectF bounds = new RectF(current.drawable.getBounds());
            current.matrix.mapRect(bounds);
            canvas.drawRect(bounds, borderPaint);
            float[] corner = current.corner();
            canvas.drawCircle(corner[0], corner[1], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (current != null && isOnHandle(event.getX(), event.getY())) {
                    removeCurrentSticker();
                    return true;
                }
                current = stickerAt(event.getX(), event.getY());
                mode = current == null ? NONE : DRAG;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return current != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (current != null && event.getPointerCount() == 2) {
                    mode = ZOOM_ROTATE;
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startMatrix.set(current.matrix);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    current.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (mode == ZOOM_ROTATE && event.getPointerCount() >= 2 && startDistance > 0) {
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    float scale = distance(event) / startDistance;
                    current.matrix.set(startMatrix);
                    current.matrix.postScale(scale, scale, midX, midY);
                    current.matrix.postRotate(angle(event) - startAngle, midX, midY);
                }
                invalidate();
                return true;
            default:
                mode = NONE;
                return true;
        }
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private boolean isOnHandle(float x, float y) {
        float[] corner = current.corner();
        return Math.hypot(x - corner[0], y - corner[1]) <= handleRadius;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
