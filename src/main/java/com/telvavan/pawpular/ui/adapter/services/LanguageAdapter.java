/*
 * Lists ExtraData entries by name, each with a switch whose state is kept on the entry's selected
 * flag, and lets the caller read the entries back. setData fills the list; setSelectedLaguage can
 * then switch on the entries whose et_id matches. Edit and delete links appear only for entries
 * with a non-empty added_by and forward to the Listener.
 */
package com.telvavan.pawpular.ui.adapter.services;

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

public class LanguageAdapter extends RecyclerView.Adapter {

    BaseActivity activity;
    List<ExtraData> listselsected;
    List<ExtraData> list;
    SearchService searchService;

    Listener listener;


    public LanguageAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setData(List<ExtraData> data, SearchService searchService) {
        list = new ArrayList<>();
        list.addAll(data);
        this.searchService = searchService;
        notifyDataSetChanged();
    }

    public void setData(List<ExtraData> data) {
        list = new ArrayList<>();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Requires setData first, since it walks list. It only switches flags on, so entries missing
     * from data keep their current state. Each match is refreshed on its own, and the cost is the
     * number of entries times the number of matches.
     */
    public void setSelectedLaguage(List<ExtraData> data) {
        listselsected = new ArrayList<>();
        listselsected.addAll(data);
        for (int i = 0; i < listselsected.size(); i++) {
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).getEt_id().equals(listselsected.get(i).getEt_id())) {
                    list.get(k).setSelected(true);
                    notifyItemChanged(k);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.property_layout, viewGroup, false);
        return new LanguageAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Clearing the listener before setChecked stops the programmatic change from firing the
        // previous binding's listener. That listener would otherwise write the flag onto another
        // index of a recycled holder.
        holder.scProperty.setOnCheckedChangeListener(null);
        final ExtraData model = list.get(index);
        holder.tvPropertyName.setText(model.getEt_name());
        if (list.get(index).isSelected()) {
            holder.scProperty.setChecked(true);
        } else {
            holder.scProperty.setChecked(false);
        }
        // User toggles write straight to the entry's flag without a rebind.
        holder.scProperty.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                list.get(index).setSelected(true);
            } else {
                list.get(index).setSelected(false);

            }
        });

        // Entries with an empty added_by get no edit or delete links.
        if (model.getAdded_by().equals("")) {
            holder.tvEdit.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        } else {
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        holder.tvEdit.setOnClickListener(v -> {
            // Taps are ignored while no listener is set.
            if (listener != null) {
                listener.onEdit(model.getEt_name(), model.getEt_id());
            }
        });

        holder.tvDelete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(model.getEt_id());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Copies every entry, selected or not, into a new list; the isSelected flag can still be read
     * on each element.
     */
    public ArrayList<ExtraData> getSelectedData() {
        ArrayList<ExtraData> selectedPropertyList = new ArrayList<>();
        if (list != null) {
            for (ExtraData model : list) {
                selectedPropertyList.add(model);
            }
        }
        return selectedPropertyList;
    }


    /**
     * Returns only the entries whose flag is false, or an empty list when no data was set.
     */
    public ArrayList<ExtraData> getUnselectedData() {
        ArrayList<ExtraData> unselectedList = new ArrayList<>();
        if (list != null) {
            for (ExtraData model : list) {
                if (!model.isSelected()) {
                    unselectedList.add(model);
                }
            }
        }
        return unselectedList;
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPropertyName;
        private SwitchCompat scProperty;
        private TextView tvEdit, tvDelete;

        public ItemViewHolder(View view) {
            super(view);
            tvPropertyName = (TextView) view.findViewById(R.id.tvPropertyName);
            scProperty = (SwitchCompat) view.findViewById(R.id.scProperty);
            tvEdit = (TextView) view.findViewById(R.id.tvEdit);
            tvDelete = (TextView) view.findViewById(R.id.tvDelete);
        }
    }

    /**
     * onEdit receives the name and the id; onDelete receives only the id.
     */
    public interface Listener {
        void onEdit(String value, String et_id);

        void onDelete(String value);

    }
}
