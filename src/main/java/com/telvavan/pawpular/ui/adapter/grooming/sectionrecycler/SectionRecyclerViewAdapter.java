/*
 * Flattens a list of sections into adapter rows. buildRows walks every section and records a
 * header row followed by one row per child, and every RecyclerView callback (view type, holder
 * creation, binding and count) reads that flat table. The table is rebuilt only in the constructor
 * and in notifyDataChanged, so changes made to the lists in place are not seen until
 * notifyDataChanged is called.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each section as a header row followed by one row per child item; subclasses create and
 * bind the two kinds of rows.
 */
public abstract class SectionRecyclerViewAdapter<S extends Section<C>, C, SVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_CHILD = 1;

    protected Context context;
    private List<S> sectionItemList;
    /**
     * One entry per row: {sectionPosition, childPosition}, where childPosition -1 marks the header.
     */
    private List<int[]> rows = new ArrayList<>();

    public SectionRecyclerViewAdapter(Context context, List<S> sectionItemList) {
        this.context = context;
        this.sectionItemList = sectionItemList;
        buildRows();
    }

    public abstract SVH onCreateSectionViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindSectionViewHolder(SVH holder, int sectionPosition, S section);

    public abstract void onBindChildViewHolder(CVH holder, int sectionPosition, int childPosition, C child);

    /**
     * Replaces the sections and redraws the whole list.
     */
    public void notifyDataChanged(List<S> sectionItemList) {
        this.sectionItemList = sectionItemList;
        buildRows();
        notifyDataSetChanged();
    }

    private void buildRows() {
        rows.clear();
        if (sectionItemList == null) {
            return;
        }
        for (int s = 0; s < sectionItemList.size(); s++) {
            // Example: two sections with 2 and 0 children give rows {0,-1}, {0,0}, {0,1}, {1,-1};
            // the count is 4, and section 1 shows only its header.
            rows.add(new int[]{s, -1});
            List<C> children = sectionItemList.get(s).getChildItems();
            // A null child list counts as empty, so that section shows only its header.
            if (children != null) {
                for (int c = 0; c < children.size(); c++) {
                    rows.add(new int[]{s, c});
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] == -1 ? VIEW_TYPE_SECTION : VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SECTION) {
            // Subclasses receive only 0 or 1 as the viewType, so they cannot tell finer row kinds
            // apart through it.
            return onCreateSectionViewHolder(parent, viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        S section = sectionItemList.get(row[0]);
        if (row[1] == -1) {
            // The casts are unchecked. The holders made by the create methods must match SVH and
            // CVH, or a ClassCastException is thrown here at bind time.
            onBindSectionViewHolder((SVH) holder, row[0], section);
        } else {
            // The child is read from the live list at bind time, so a list that shrank after
            // buildRows makes this get throw.
            onBindChildViewHolder((CVH) holder, row[0], row[1], section.getChildItems().get(row[1]));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
