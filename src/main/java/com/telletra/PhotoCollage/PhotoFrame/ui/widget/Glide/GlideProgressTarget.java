/*
 * Extends ProgressTarget, which wraps a Glide target for a model, and turns its events into simple
 * callbacks. Download byte counts become a whole-number percentage passed to onProgress, and
 * delivery calls onCompleted. Ready and failed results reach the superclass before onBitmap or
 * onFailed. Subclasses supply those four abstract methods.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.widget.Glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;

public abstract class GlideProgressTarget<T, Z> extends ProgressTarget<T, Z> {

    public GlideProgressTarget(T model, Target<Z> target) {
        super(model, target);
    }

    /**
     * 当连接到网络地址时调用
     */
    public void onConnecting() {
    }

    /**
     * 当获得资源的总大小 和 当前下载的大小
     *
     * @param bytesRead
     * @param expectedLength
     */
    public void onDownloading(long bytesRead, long expectedLength) {
        // Multiplies before dividing, in long arithmetic, so the percentage is not truncated: 512
        // of 2048 bytes gives 51200 / 2048 = 25.
        onProgress((int) (100 * bytesRead / expectedLength));
    }

    /**
     * 当下载完成的时调用
     */
    public void onDownloaded() {

    }

    /**
     * 当交付(下载和图片解码之后)的时调用
     */
    public void onDelivered() {
        onCompleted();
    }

    public abstract void onProgress(int value);

    public abstract void onCompleted();

    public abstract void onFailed(Exception e, Drawable errorDrawable);

    public abstract void onBitmap(Z resource, GlideAnimation<? super Z> animation);

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        // The superclass handles the resource first, and only then does the subclass receive it.
        super.onResourceReady(resource, glideAnimation);
        onBitmap(resource, glideAnimation);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        onFailed(e, errorDrawable);
    }
}
