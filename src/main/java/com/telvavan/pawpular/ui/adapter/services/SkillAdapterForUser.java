/*
 * Shows a read-only list of skill names with a divider between rows. setData copies the list and
 * does not notify, so it must run before the list is drawn or be followed by a refresh.
 * getItemCount returns zero until data arrives.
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

public class SkillAdapterForUser extends RecyclerView.Adapter {
    List<ExtraData> list;
    BaseActivity activity;

    public SkillAdapterForUser(BaseActivity activity) {
        this.activity = activity;
    }

    public void setData(List<ExtraData> list) {

        // The copy holds the same ExtraData objects, and a null argument makes addAll throw.
        this.list = new ArrayList<>();
        this.list.addAll(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_layout_user, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.tvPropertyName.setText(list.get(position).getEt_name());

        // The divider is hidden only under the last row, so the list has no trailing line, and it
        // is shown again on other rows because holders are recycled.
        if (position == list.size() - 1) {
            itemViewHolder.devider.setVisibility(View.GONE);
        } else {
            itemViewHolder.devider.setVisibility(View.VISIBLE);
        }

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
            devider = itemView.findViewById(R.id.devider);


        }
    }
}
