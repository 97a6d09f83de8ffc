/*
 * Two no-argument callbacks, OnBackClick and OnSaveClick, for the top tool actions.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnToolsTop {
    void OnBackClick();

    void OnSaveClick();
}
