/*
 * Twelve no-argument click callbacks, one for each bottom tool action from layout through share,
 * and an implementer must handle every one.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnToolsMasterBottom {
    void OnLayoutClick();

    void OnFilterClick();

    void OnCropClick();

    void OnFrameClick();

    void OnBorderClick();

    void OnStickerClick();

    void OnBlurClick();

    void OnTextClick();

    void OnEffectClick();

    void OnColorClick();

    void OnAddPhotoClick();

    void OnShareClick();
}
