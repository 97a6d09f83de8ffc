/*
 * Single no-argument callback, endTimeAttach, for implementers to act on.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface ITimeProgessbar {
    void endTimeAttach();
}
