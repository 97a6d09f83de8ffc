package com.xiaopo.flying.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stand-in for the photo widgets library (not served here): an ImageView that, unless it is given
 * a fixed size, takes the largest size of its bitmap's ratio that fits its parent.
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || (params != null && params.width > 0 && params.height > 0)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        float ratio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        int width = maxWidth;
        int height = Math.round(width / ratio);
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight;
            width = Math.round(height * ratio);
        }
        setMeasuredDimension(width, height);
    }
}
