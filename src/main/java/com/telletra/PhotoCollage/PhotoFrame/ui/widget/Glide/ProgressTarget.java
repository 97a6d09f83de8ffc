/*
 * Wraps another Glide Target and forwards each lifecycle, size and request call to it unchanged.
 * The only addition is a mutable model field that callers can read or replace while a load runs.
 * Because getSize, setRequest and getRequest all go to the wrapped target, Glide sees that
 * target's size and request as this one's.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.widget.Glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide target that keeps the model being loaded and hands every call on to the target it wraps.
 */
public class ProgressTarget<T, Z> implements Target<Z> {
    private T model;
    private final Target<Z> target;

    public ProgressTarget(T model, Target<Z> target) {
        this.model = model;
        this.target = target;
    }

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        // This only changes what getModel reports; the wrapped target and any running request are
        // untouched.
        this.model = model;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        target.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        target.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        target.onResourceReady(resource, glideAnimation);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        target.onLoadCleared(placeholder);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        // The wrapped target decides when its size is known and calls the callback itself.
        target.getSize(cb);
    }

    @Override
    public void setRequest(Request request) {
        target.setRequest(request);
    }

    @Override
    public Request getRequest() {
        return target.getRequest();
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onStop() {
        target.onStop();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }
}
