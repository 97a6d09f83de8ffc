package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

/**
 * The position is read together with the type string, not on its own.
 */
public interface OnListFrame {
    void OnItemFrameClick(String type, int position);
}
