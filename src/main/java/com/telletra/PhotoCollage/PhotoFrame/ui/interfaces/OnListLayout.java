/*
 * Single callback that reports a clicked layout item by its int position.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnListLayout {
    void OnItemLayoutClick(int position);
}
