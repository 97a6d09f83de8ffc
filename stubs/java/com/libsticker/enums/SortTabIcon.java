package com.libsticker.enums;

/**
 * Stand-in for the maker's sticker library: which sticker tab the picker puts first.
 */
public enum SortTabIcon {
    NONE,
    TATTOO
}
