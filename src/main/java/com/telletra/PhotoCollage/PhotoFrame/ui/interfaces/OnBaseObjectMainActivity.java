/*
 * Two no-argument hooks, onAttach and onLoadResource, for implementers to fill in.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnBaseObjectMainActivity {
    void onAttach();

    void onLoadResource();
}
