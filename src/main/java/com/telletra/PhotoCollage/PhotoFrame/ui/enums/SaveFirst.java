/*
 * Two constants, BLUR and EFFECT, for choosing between these cases.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.enums;

public enum SaveFirst {
    BLUR,
    EFFECT
}
