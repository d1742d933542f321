/*
 * Supplies a chip's label; ChipView reads getText, and getId is left to callers.
 */
package com.telvavan.pawpular.ui.widget.chips;

/**
 * An item shown as a chip in a ChipView.
 */
public interface Chip {
    String getText();

    int getId();
}
