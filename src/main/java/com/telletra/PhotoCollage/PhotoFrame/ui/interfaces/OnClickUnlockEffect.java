/*
 * Callbacks for an unlock click, which carries its LayoutEffects view, and for closing ads.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

import com.telletra.PhotoCollage.PhotoFrame.ui.components.effect.LayoutEffects;

public interface OnClickUnlockEffect {
    void onUnlockClick(LayoutEffects layoutEffects);

    void onCloseAds();
}
