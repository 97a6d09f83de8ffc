/*
 * Image download callbacks for a start with its URL, int progress values, a finished Bitmap and
 * failure.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

import android.graphics.Bitmap;

public interface OnLoadImageFromURL {
    void onFail();

    void onStart(String url);

    void onCompleted(Bitmap bitmap);

    void onDownloadProgress(int value);
}
