/*
 * Gives a RecyclerView adapter a set of selected positions that subclasses read when they bind
 * rows. toggleSelection changes the set and asks for only that one row to be rebound.
 */
package com.telvavan.pawpular.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base that keeps the set of selected positions.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Only selected positions are stored, because deselecting deletes the key; a missing key means
     * not selected.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    /**
     * Flips the selection of one position and redraws that row.
     */
    public void toggleSelection(int position) {
        if (selectedItems.get(position, false)) {
            // Positions are stored as they were when toggled, so inserting or removing items does
            // not shift them.
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    public List<Integer> getSelectedItems() {
        // SparseBooleanArray keeps its keys sorted, so the list comes out in ascending position
        // order.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }
}
