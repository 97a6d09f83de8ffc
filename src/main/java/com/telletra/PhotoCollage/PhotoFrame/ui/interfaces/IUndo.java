/*
 * Two no-argument callbacks that signal no items versus an added item.
 */
package com.telletra.PhotoCollage.PhotoFrame.ui.interfaces;

public interface IUndo {
    void noItem();

    void addItem();
}
