package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

/**
 * The position is read together with the frame's URL, not on its own.
 */
public interface OnListFrame {
    void OnItemFrameClick(String urlFrame, int position);
}
