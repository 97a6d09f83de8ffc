/*
 * Two no-argument hooks to show and to close a loading-completed indicator.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface ILoading {
    void showLoadingCompleted();

    void closeLoadingCompleted();
}
