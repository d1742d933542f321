/*
 * Shows a list of skills, each with a switch that writes its checked state into the item's
 * selected flag. Edit and delete buttons appear only for items with a non-empty added_by, and they
 * report to the Listener. setData must run before setSelectedSkill, because that method reads the
 * list. isSelectedskills gathers the checked items, while getSelectedData returns every item.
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

public class SkillsAdapter extends RecyclerView.Adapter {
    List<ExtraData> list;
    BaseActivity activity;
    SearchService searchService;
    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Marks each item whose et_id matches an entry in selectedList and refreshes only the rows
     * that changed. It only sets flags and never clears them, so earlier selections stay. It needs
     * list to be set already, and it throws if setData has not run.
     */
    public void setSelectedSkill(List<ExtraData> selectedList) {

        for (int i = 0; i < selectedList.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getEt_id().equals(selectedList.get(i).getEt_id())) {
                    list.get(j).setSelected(true);
                    notifyItemChanged(j);
                }
            }
        }


    }

    public SkillsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(List<ExtraData> list, SearchService searchService) {
        // The copy shares its ExtraData objects with the caller, so switch changes set selected on
        // the caller's items as well.
        this.list = new ArrayList<>();
        this.list.addAll(list);
        this.searchService = searchService;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.property_layout, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tvEdit.setVisibility(View.GONE);
        itemViewHolder.tvDelete.setVisibility(View.GONE);
        // The old listener is removed before setChecked, otherwise setting the state of a recycled
        // switch would call the previous row's listener and change that item's flag.
        itemViewHolder.scProperty.setOnCheckedChangeListener(null);
        itemViewHolder.tvPropertyName.setText(list.get(position).getEt_name());

        if (list.get(position).isSelected()) {
            itemViewHolder.scProperty.setChecked(true);
        } else {
            itemViewHolder.scProperty.setChecked(false);
        }
        // The lambda captures the bound position and writes to list.get(position) when the switch
        // changes.
        itemViewHolder.scProperty.setOnCheckedChangeListener((compoundButton, b) -> {
            try {
                if (b) {
                    list.get(position).setSelected(true);
                } else {
                    list.get(position).setSelected(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Items with an empty added_by get no edit or delete buttons; any other value shows both.
        // A null value would throw here.
        if (list.get(position).getAdded_by().equals("")) {
            itemViewHolder.tvEdit.setVisibility(View.GONE);
            itemViewHolder.tvDelete.setVisibility(View.GONE);
        } else {
            itemViewHolder.tvEdit.setVisibility(View.VISIBLE);
            itemViewHolder.tvDelete.setVisibility(View.VISIBLE);
        }

        itemViewHolder.tvEdit.setOnClickListener(view -> {
            if (listener != null) {
                listener.onEdit(list.get(position).getEt_name(), list.get(position).getEt_id());
            }
        });
        itemViewHolder.tvDelete.setOnClickListener(view -> {
            if (listener != null) {
                listener.onDelete(list.get(position).getEt_id());
            }
        });


    }

    /**
     * Returns a new list of every item, selected or not; isSelectedskills is the method that
     * filters on the flag.
     */
    public ArrayList<ExtraData> getSelectedData() {
        ArrayList<ExtraData> selectedList = new ArrayList<>();
        if (list != null)

            for (ExtraData data : list) {
                selectedList.add(data);
            }

        return selectedList;
    }
    /**
     * Example: with items A, B and C where only B is switched on, this returns [B]. Before setData
     * it returns an empty list.
     */
    public ArrayList<ExtraData> isSelectedskills() {
        ArrayList<ExtraData> selectedList = new ArrayList<>();
        if (list != null)

            for (ExtraData data : list) {
                if (data.isSelected()) {
                selectedList.add(data);
                }
            }

        return selectedList;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPropertyName;
        private TextView tvEdit;
        private TextView tvDelete;
        private SwitchCompat scProperty;


        public ItemViewHolder(View itemView) {
            super(itemView);

            tvPropertyName = itemView.findViewById(R.id.tvPropertyName);
            scProperty = itemView.findViewById(R.id.scProperty);
            tvEdit = itemView.findViewById(R.id.tvEdit);
            tvDelete = itemView.findViewById(R.id.tvDelete);


        }
    }

    /**
     * Receives edit requests with the item's name and id, and delete requests with the id only.
     */
    public interface Listener {
        void onEdit(String name, String id);

        void onDelete(String id);
    }
}
