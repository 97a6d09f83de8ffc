/*
 * Click callback that passes an untyped sticker object and its int position.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnStickerClickListener {

    void onStickerClick(Object object, int position);
}
