/*
 * Callback through which LoopView reports the settled item's wrapped index.
 */
package com.telvavan.pawpular.ui.widget.popupview;

/**
 * Told the index of the item a LoopView settles on after a scroll.
 */
public interface LoopScrollListener {
    void onItemSelect(int item);
}
