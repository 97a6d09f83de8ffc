package com.telletra.PhotoCollage.PhotoFrame.ui.components.crop;

import android.graphics.Bitmap;

/**
 * Told the cropped bitmap, on the main thread.
 */
public interface OnCropListener {
    void OnCropComplete(Bitmap bitmap);
}
