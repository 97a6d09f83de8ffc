/*
 * Photo tool callbacks where zoom and rotation take a position, flips and photo change take none,
 * and one passes an int show or hide state.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnLayoutTools {
    void OnShowHideLayoutToolsBottom(int state);

    void OnChangePhoto();

    void OnZoomIn(int position);

    void OnZoomOut(int position);

    void OnRotateL(int position);

    void OnRotateR(int position);

    void OnRotate360(int position);

    void OnFlipV();

    void OnFlipH();
}
