/*
 * onDraw asks arrangement for unit-square cells, scales each into the view inside the border,
 * pulls every inner edge in by half the space so neighbouring cells sit a full space apart, and
 * centre-crops the photo of the same index into that cell under a rounded clip. The rows
 * arrangement uses ceil(sqrt(count)) rows, each taking the photos left divided by the rows left,
 * so 5 photos give rows of 1, 2 and 2; the columns arrangement swaps its axes.
 */
package com.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's collage library: lays 1 to 9 photos out in cells, each photo
 * centre-cropped in its cell. A single photo has one arrangement, more have three: rows, columns,
 * and the first photo large on top of the others. Border (outer margin), space (between cells)
 * and corner (cell radius) are in pixels, up to their maxima.
 */
public class ManagerCollage extends View {
    private static final int MAX_BORDER = 40;
    private static final int MAX_SPACE = 40;
    private static final int MAX_CORNER = 100;

    private final List<Bitmap> photos = new ArrayList<>();
    private int layoutIndex = 0;
    private int borderSize = 10;
    private int space = 10;
    private int corner = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotos(List<Bitmap> bitmaps) {
        photos.clear();
        photos.addAll(bitmaps);
        invalidate();
    }

    /**
     * index counts from 0; one past the arrangements there are falls back to the first.
     */
    public void setLayoutIndex(int index) {
        layoutIndex = index >= 0 && index < getLayoutCount(photos.size()) ? index : 0;
        invalidate();
    }

    public static int getLayoutCount(int photoCount) {
        return photoCount <= 1 ? 1 : 3;
    }

    public void setBorderSize(int borderSize) {
        this.borderSize = Math.min(borderSize, MAX_BORDER);
        invalidate();
    }

    public void setSpace(int space) {
        this.space = Math.min(space, MAX_SPACE);
        invalidate();
    }

    public void setCorner(int corner) {
        this.corner = Math.min(corner, MAX_CORNER);
        invalidate();
    }

    public int getBorderSize() {
        return borderSize;
    }

    public int getSpace() {
        return space;
    }

    public int getCorner() {
        return corner;
    }

    public int getMaxBorderSize() {
        return MAX_BORDER;
    }

    public int getMaxSpace() {
        return MAX_SPACE;
    }

    public int getMaxCorner() {
        return MAX_CORNER;
    }

    /**
     * The cells of arrangement index for count photos, in a unit square.
     */
    public static List<RectF> arrangement(int count, int index) {
        List<RectF> cells = new ArrayList<>();
        if (index == 1) {
            for (RectF cell : arrangement(count, 0)) cells.add(new RectF(cell.top, cell.left, cell.bottom, cell.right));
        } else if (index == 2 && count > 1) {
            cells.add(new RectF(0, 0, 1, 0.6f));
            for (RectF cell : arrangement(count - 1, 0)) {
                cells.add(new RectF(cell.left, 0.6f + cell.top * 0.4f, cell.right, 0.6f + cell.bottom * 0.4f));
            }
        } else {
            int rows = (int) Math.ceil(Math.sqrt(count));
            int placed = 0;
            for (int row = 0; row < rows; row++) {
                int inRow = (count - placed) / (rows - row);
                for (int i = 0; i < inRow; i++) {
                    cells.add(new RectF((float) i / inRow, (float) row / rows, (float) (i + 1) / inRow, (float) (row + 1) / rows));
                }
                placed += inRow;
            }
        }
        return cells;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (photos.isEmpty()) return;
        float width = getWidth() - 2f * borderSize, height = getHeight() - 2f * borderSize;
        List<RectF> cells = arrangement(photos.size(), layoutIndex);
        for (int i = 0; i < cells.size(); i++) {
            RectF unit = cells.get(i);
            RectF cell = new RectF(
                    borderSize + unit.left * width + (unit.left > 0 ? space / 2f : 0),
                    borderSize + unit.top * height + (unit.top > 0 ? space / 2f : 0),
                    borderSize + unit.right * width - (unit.right < 1 ? space / 2f : 0),
                    borderSize + unit.bottom * height - (unit.bottom < 1 ? space / 2f : 0));
            drawCentreCrop(canvas, photos.get(i), cell);
        }
    }

    private void drawCentreCrop(Canvas canvas, Bitmap photo, RectF cell) {
        if (cell.width() <= 0 || cell.height() <= 0) return;
        float cellRatio = cell.width() / cell.height();
        int srcWidth = photo.getWidth(), srcHeight = photo.getHeight();
        if ((float) srcWidth / srcHeight > cellRatio) srcWidth = Math.round(srcHeight * cellRatio);
        else srcHeight = Math.round(srcWidth / cellRatio);
        int left = (photo.getWidth() - srcWidth) / 2, top = (photo.getHeight() - srcHeight) / 2;
        canvas.save();
        Path clip = new Path();
        clip.addRoundRect(cell, corner, corner, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawBitmap(photo, new Rect(left, top, left + srcWidth, top + srcHeight), cell, paint);
        canvas.restore();
    }
}
