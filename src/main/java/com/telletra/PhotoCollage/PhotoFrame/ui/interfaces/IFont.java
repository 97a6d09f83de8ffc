/*
 * Callback that delivers a Typeface to its implementer through OnFont.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

import android.graphics.Typeface;

public interface IFont {
    void OnFont(Typeface typeface);
}
