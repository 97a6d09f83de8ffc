/*
 * Editor mode in use: photo editor, photo collage or photo frame.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.enums;

public enum TypePhotoEditor {
    PHOTO_EDITOR,
    PHOTO_COLLAGE,
    PHOTO_FRAME
}
