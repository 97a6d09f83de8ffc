/*
 * Three bitmap transform choices: ROTATE, FLIP_V and FLIP_H.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.enums;

public enum BitmapTransform {
    ROTATE,
    FLIP_V,
    FLIP_H;
}
