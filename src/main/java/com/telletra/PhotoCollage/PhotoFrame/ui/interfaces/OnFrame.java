/*
 * Single callback that reports a clicked frame item by its int position.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnFrame {
    void onItemFrameClick(int position);
}
