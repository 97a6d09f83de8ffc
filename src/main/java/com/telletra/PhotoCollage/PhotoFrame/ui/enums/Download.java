/*
 * Labels the content type of a download: filter, frame or background.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.enums;

public enum Download {
    FILTER,
    FRAME,
    BACKGROUND,
}
