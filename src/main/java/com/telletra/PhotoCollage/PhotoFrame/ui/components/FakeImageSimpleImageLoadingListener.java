/*
 * An image-loading listener that keeps a given ImageView in a protected field that subclasses can
 * reach, and inherits the library's empty callbacks.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.components;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class FakeImageSimpleImageLoadingListener extends SimpleImageLoadingListener {
    protected ImageView fakeImageView;

    public FakeImageSimpleImageLoadingListener(ImageView fakeImageView) {
        this.fakeImageView = fakeImageView;
    }
}
