package com.telvavan.pawpular.ui.widget.chips;

/**
 * Told which chip of a ChipView was tapped and its position in the list.
 */
public interface OnChipClickListener {
    void onChipClick(Chip data, int pos);
}
