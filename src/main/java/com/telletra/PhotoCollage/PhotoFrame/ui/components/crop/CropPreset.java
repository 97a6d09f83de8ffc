package com.telletra.PhotoCollage.PhotoFrame.ui.components.crop;

/**
 * The crop window's shape: a rectangle, or an oval whose outside is left transparent.
 */
public enum CropPreset {
    RECT,
    CIRCULAR
}
