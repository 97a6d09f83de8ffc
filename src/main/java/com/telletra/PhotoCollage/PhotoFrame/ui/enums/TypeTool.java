/*
 * Marks whether a tool is meant for the photo editor or the collage.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.enums;

public enum  TypeTool {
    FOR_PHOTO_EDITOR,
    FOR_PHOTO_COLLAGE
}
