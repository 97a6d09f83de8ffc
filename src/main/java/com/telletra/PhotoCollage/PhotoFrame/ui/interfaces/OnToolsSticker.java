/*
 * Four no-argument sticker tool callbacks for apply, cancel, show and hide.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnToolsSticker {
    void OnApplyToolsSticker();

    void OnCancelToolsSticker();

    void OnShowToolsSticker();

    void OnHideToolsSticker();
}
