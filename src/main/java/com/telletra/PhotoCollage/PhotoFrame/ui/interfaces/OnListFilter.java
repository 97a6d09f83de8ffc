/*
 * Single callback that reports a clicked filter item by its int position.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnListFilter {
    void OnItemFilterClick(int position);
}
