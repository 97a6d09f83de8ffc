/*
 * Pair of no-argument hooks for loading and unloading resources.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface ILoadUnLoadResource {
    void loadResource();

    void unLoadResource();
}
