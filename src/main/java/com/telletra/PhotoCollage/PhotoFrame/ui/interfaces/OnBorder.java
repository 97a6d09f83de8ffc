package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

/**
 * Each callback carries the new int value. OnSpaceChange's argument is named size but carries the
 * spacing.
 */
public interface OnBorder {
    void OnSizeChange(int size);

    void OnSpaceChange(int size);

    void OnCornerChange(int corner);
}
