/*
 * Single no-argument callback, onHideViewCenter, for implementers to act on.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnManagerViewCenter {
    void onHideViewCenter();
}
