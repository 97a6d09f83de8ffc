package com.telletra.PhotoCollage.PhotoFrame.ui.components.crop;

import android.util.Pair;

/**
 * The crop window's settings: its shape, and the ratio (width, height) it keeps while
 * fixAspectRatio is set.
 */
public class CropImageViewOptions {
    public CropPreset cropShape = CropPreset.RECT;
    public boolean fixAspectRatio = false;
    public Pair<Integer, Integer> aspectRatio = new Pair<>(1, 1);
}
