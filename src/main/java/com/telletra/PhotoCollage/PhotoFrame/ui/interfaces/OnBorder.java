package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

/**
 * Each callback carries the new int value.
 */
public interface OnBorder {
    void OnSizeChange(int size);

    void OnSpaceChange(int space);

    void OnCornerChange(int corner);
}
