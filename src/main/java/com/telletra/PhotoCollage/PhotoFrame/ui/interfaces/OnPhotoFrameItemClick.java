/*
 * Click callback that passes the PhotoFrames model object and its int position.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

import com.bazooka.networklibs.core.model.PhotoFrames;

public interface OnPhotoFrameItemClick {

    void onItemClick(PhotoFrames object, int position);
}
