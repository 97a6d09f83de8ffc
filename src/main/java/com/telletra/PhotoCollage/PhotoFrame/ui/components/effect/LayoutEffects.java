package com.telletra.PhotoCollage.PhotoFrame.ui.components.effect;

/**
 * The effects panel that OnClickUnlockEffect names. No screen offers effects, so it holds nothing.
 */
public class LayoutEffects {
}
