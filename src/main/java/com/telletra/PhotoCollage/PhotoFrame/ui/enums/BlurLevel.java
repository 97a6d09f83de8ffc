/*
 * Five ordered blur levels, from LEVEL_1 through LEVEL_5.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.enums;

public enum BlurLevel {
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5
}
