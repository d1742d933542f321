/*
 * Shows a plain list of service names, one grooming_package_inner_layout row per string. Each
 * package row in the package list creates one of these and feeds it that package's services.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.GroomingPackageInnerLayoutBinding;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

public class GroomingPackageInnerAdapter extends RecyclerView.Adapter {
    LayoutInflater inflater;
    BaseActivity activity;
    /**
     * Held by reference from setData; null means no rows.
     */
    private ArrayList<String> list;

    public GroomingPackageInnerAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View cView = inflater.from(activity).inflate(R.layout.grooming_package_inner_layout, viewGroup, false);
        return new GroomingViewHolder(cView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        GroomingViewHolder holder = (GroomingViewHolder) viewHolder;

        // Only the name text is set, so a recycled row simply takes the new string.
        holder.binding.tvServicesName.setText(list.get(i));

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the whole list and redraws every row, and passing null empties the list.
     */
    public void setData(ArrayList<String> list) {
        this.list=list;
        notifyDataSetChanged();
    }

    private class GroomingViewHolder extends RecyclerView.ViewHolder
    {

        GroomingPackageInnerLayoutBinding binding;
        public GroomingViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }
}
