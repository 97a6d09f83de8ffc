/*
 * Result callback where onSuccess receives a path string and onFail carries no detail.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface OnCapture {

    void onSuccess(String path);

    void onFail();
}
