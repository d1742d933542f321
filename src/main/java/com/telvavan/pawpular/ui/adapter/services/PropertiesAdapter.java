/*
 * Lists extra-data entries by name, each with a switch that records whether the entry is selected,
 * and returns the selected ones through getSelectedData. setData copies the given entries into a
 * new list and stores the SearchService alongside them. Binding shows each entry's selected flag
 * on its switch and writes switch changes back into that flag. The edit and delete views in the
 * row layout are always hidden.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ExtraData;
import com.telvavan.pawpular.model.servicemodels.SearchService;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertiesAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    List<ExtraData> list;
    SearchService searchService;

    public PropertiesAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(ArrayList<ExtraData> list, SearchService searchService) {
        // The list is a new ArrayList but holds the same ExtraData objects, so selection changes
        // are visible to anyone else holding those objects.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        this.searchService = searchService;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.property_layout, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tvPropertyName.setText(list.get(position).getEt_name());
        viewHolder.tvEdit.setVisibility(View.GONE);
        viewHolder.tvDelete.setVisibility(View.GONE);
        // Detach the listener of a recycled row so setChecked does not update its old item
        viewHolder.scProperty.setOnCheckedChangeListener(null);
        if (list.get(position).isSelected()) {
            viewHolder.scProperty.setChecked(true);
        } else
            viewHolder.scProperty.setChecked(false);

        // This listener is attached only after setChecked, so restoring the saved state does not
        // fire it. Toggling the switch afterwards sets the entry's selected flag to the new
        // checked value.
        viewHolder.scProperty.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b)
                list.get(position).setSelected(true);
            else
                list.get(position).setSelected(false);
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    /**
     * Returns a new list of the entries whose flag is set, in display order. It is empty when
     * nothing is selected or no data was set.
     */
    public ArrayList<ExtraData> getSelectedData() {
        ArrayList<ExtraData> selected = new ArrayList<>();
        if (list != null)
            for (ExtraData item : list) {
                if (item.isSelected()) {
                    selected.add(item);
                }
            }
        return selected;
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPropertyName, tvEdit, tvDelete;
        private SwitchCompat scProperty;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPropertyName = itemView.findViewById(R.id.tvPropertyName);
            scProperty = itemView.findViewById(R.id.scProperty);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvDelete = itemView.findViewById(R.id.tvDelete);
        }
    }
}
