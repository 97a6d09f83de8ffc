/*
 * Callback that hands a finished Bitmap to its implementer.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

import android.graphics.Bitmap;

public interface IBitmap {
    void onCompleted(Bitmap bitmap);
}
