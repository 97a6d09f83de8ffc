/*
 * Holds the bitmap, a crop window in bitmap coordinates, and a matrix that fits the bitmap centred
 * into the view. updateMatrix rebuilds the matrix whenever the bitmap or the view size changes.
 * Drawing and touch hit-testing map the window into view space through that matrix, while touch
 * deltas are divided by the same scale so moves and resizes land in bitmap pixels. Changing the
 * bitmap, including by rotation, or the ratio goes through resetWindow, which discards any window
 * the user had dragged. Cropping copies the window's rounded rectangle on a worker thread and
 * posts the result back to the main looper.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop view: the image fitted into the view, under a crop window that one finger moves (from
 * its inside) or resizes (from a corner). The window is kept in the image's own pixels, so the
 * crop is exact whatever the view's size.
 */
public class CropImageView extends View {
    /**
     * Half the side of the square around each window corner that grabs a resize, in dp. cornerAt
     * converts it to pixels with the display density.
     */
    private static final float CORNER_TOUCH_DP = 24;
    /**
     * The smallest width and height a resize may leave, measured in bitmap pixels, not view
     * pixels.
     */
    private static final float MIN_WINDOW_PX = 16;

    private Bitmap bitmap;
    private final RectF window = new RectF();
    private final Matrix imageToView = new Matrix();
    private float scale = 1f;
    private CropPreset shape = CropPreset.RECT;
    private boolean fixAspectRatio;
    private float aspectRatio = 1f;
    private OnCropListener onCropListener;

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the index of the corner being dragged (as numbered in cornerAt), or -1. dragMove is
     * set instead when the touch began inside the window away from any corner.
     */
    private int dragCorner = -1;
    private boolean dragMove;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnCropListener(OnCropListener onCropListener) {
        this.onCropListener = onCropListener;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setCropShape(CropPreset shape) {
        this.shape = shape;
        invalidate();
    }

    /**
     * With fix set, the window becomes the largest of ratio width : height centred on the image,
     * and keeps that ratio while it is resized.
     */
    public void setFixedAspectRatio(boolean fix, int width, int height) {
        fixAspectRatio = fix;
        // The float cast keeps the fraction, so 4 by 3 gives 1.333 rather than 1.
        aspectRatio = (float) width / height;
        resetWindow();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        Matrix rotate = new Matrix();
        rotate.postRotate(degrees);
        // Rotating builds a new bitmap (90 degrees swaps width and height), and setImageBitmap
        // then refits the window and matrix to it.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, true));
    }

    /**
     * Crops the image under the window off the main thread (the outside of an oval left
     * transparent) and hands it to the listener on the main thread.
     */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect area = new Rect();
        // The window is copied on the calling thread, so a drag that follows cannot change a crop
        // already under way. RectF.round rounds each edge to the nearest pixel.
        window.round(area);
        final CropPreset cropShape = shape;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no bitmap or an empty rounded window the result is null, and that null is
                // still delivered to the listener.
                final Bitmap cropped = source == null || area.isEmpty() ? null : crop(source, area, cropShape);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onCropListener != null) onCropListener.OnCropComplete(cropped);
                    }
                });
            }
        }).start();
    }

    private static Bitmap crop(Bitmap source, Rect area, CropPreset cropShape) {
        Bitmap rect = Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height());
        if (cropShape != CropPreset.CIRCULAR) return rect;
        // For an oval, the rectangle is drawn through an opaque oval mask with SRC_IN, so pixels
        // outside the oval stay transparent in the ARGB_8888 result.
        Bitmap oval = Bitmap.createBitmap(area.width(), area.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(oval);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, area.width(), area.height()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(rect, 0, 0, paint);
        return oval;
    }

    private void resetWindow() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float ww = w, wh = h;
        if (fixAspectRatio) {
            // For a 400x200 bitmap with ratio 1, w/h is 2, which is greater than 1, so the window
            // is 200x200 at left 100, top 0. With no fixed ratio the window would be 320x160,
            // centred.
            if (w / h > aspectRatio) ww = h * aspectRatio;
            else wh = w / aspectRatio;
        } else {
            ww = w * 0.8f;
            wh = h * 0.8f;
        }
        window.set((w - ww) / 2, (h - wh) / 2, (w + ww) / 2, (h + wh) / 2);
        updateMatrix();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        // This step is skipped until the view has a size; onSizeChanged calls it again once layout
        // gives one.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        // For a 1000x500 bitmap in a 500x500 view, scale is min(0.5, 1) = 0.5. The image is then
        // shown as 500x250 and moved down 125 px to centre it.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageToView.setScale(scale, scale);
        imageToView.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, imageToView, null);
        RectF shown = new RectF();
        imageToView.mapRect(shown, window);
        Path outside = new Path();
        // EVEN_ODD turns the inner shape into a hole in the view-sized rectangle, so only the area
        // outside the window is dimmed.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == CropPreset.CIRCULAR) outside.addOval(shown, Path.Direction.CW);
        else outside.addRect(shown, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        if (shape == CropPreset.CIRCULAR) canvas.drawOval(shown, borderPaint);
        canvas.drawRect(shown, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF shown = new RectF();
                imageToView.mapRect(shown, window);
                dragCorner = cornerAt(shown, event.getX(), event.getY());
                // A corner hit takes priority over moving. A touch outside the window returns
                // false, so this view does not consume the gesture and gets none of its later
                // events.
                dragMove = dragCorner < 0 && shown.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragCorner >= 0 || dragMove;
            case MotionEvent.ACTION_MOVE:
                // Deltas are converted to bitmap pixels: with scale 0.5, a 10 px finger move
                // shifts the window by 20 image pixels.
                float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
                lastX = event.getX();
                lastY = event.getY();
                if (dragMove) moveWindow(dx, dy);
                else if (dragCorner >= 0) resizeWindow(dragCorner, dx, dy);
                invalidate();
                return true;
            default:
                // UP, CANCEL and any other action end the drag.
                dragCorner = -1;
                dragMove = false;
                return true;
        }
    }

    /**
     * 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none.
     */
    private int cornerAt(RectF shown, float x, float y) {
        float touch = CORNER_TOUCH_DP * getResources().getDisplayMetrics().density;
        float[][] corners = {{shown.left, shown.top}, {shown.right, shown.top}, {shown.right, shown.bottom}, {shown.left, shown.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(corners[i][0] - x) < touch && Math.abs(corners[i][1] - y) < touch) return i;
        }
        return -1;
    }

    private void moveWindow(float dx, float dy) {
        // The offset is clamped so the window stays inside the bitmap. With left at 5, a move of
        // -20 becomes -5.
        dx = Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right));
        dy = Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom));
        window.offset(dx, dy);
    }

    private void resizeWindow(int corner, float dx, float dy) {
        RectF next = new RectF(window);
        boolean left = corner == 0 || corner == 3, top = corner == 0 || corner == 1;
        if (left) next.left += dx;
        else next.right += dx;
        if (fixAspectRatio) {
            // With a fixed ratio only the horizontal delta counts. The height is derived from the
            // new width, and the dragged corner's horizontal edge moves to match it while the
            // opposite edge stays put.
            float height = next.width() / aspectRatio;
            if (top) next.top = next.bottom - height;
            else next.bottom = next.top + height;
        } else if (top) next.top += dy;
        else next.bottom += dy;
        // A resize that would leave the bitmap or shrink below MIN_WINDOW_PX is dropped whole
        // rather than clamped, so the window stops just before the limit.
        if (next.width() >= MIN_WINDOW_PX && next.height() >= MIN_WINDOW_PX && next.left >= 0 && next.top >= 0
                && next.right <= bitmap.getWidth() && next.bottom <= bitmap.getHeight()) {
            window.set(next);
        }
    }
}
