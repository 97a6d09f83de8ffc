/*
 * Tags data sent to the activity: none, category click, or frame item click.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.enums;

public enum Redirect {
    NONE,
    FRAME_CATEGORY_CLICK,
    PHOTO_FRAME_ITEM_CLICK
}
