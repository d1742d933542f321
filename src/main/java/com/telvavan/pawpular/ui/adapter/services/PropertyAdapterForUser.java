/*
 * Shows a read-only list of extra-data names with a divider under every row except the last.
 * setData copies the entries into a new list, so later changes to the caller's list do not reach
 * the rows.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.ExtraData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapterForUser extends RecyclerView.Adapter {
    BaseActivity activity;
    List<ExtraData> list;

    public PropertyAdapterForUser(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects a non-null list, since addAll reads it directly.
     */
    public void setData(List<ExtraData> list) {
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.language_layout_user, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tvPropertyName.setText(list.get(position).getEt_name());

        // Only the final position hides the divider: with three entries, positions 0 and 1 show it
        // and position 2 hides it. The else branch restores the divider on a recycled row that was
        // previously last.
        if (position == list.size() - 1)
            viewHolder.devider.setVisibility(View.GONE);
        else
            viewHolder.devider.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPropertyName;
        private View devider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvPropertyName = itemView.findViewById(R.id.tvPropertyName);
            devider = (View) itemView.findViewById(R.id.devider);
        }
    }
}
