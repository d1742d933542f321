/*
 * Holds one inflated service row and its data binding, through which the adapters set the row's
 * name, price and close image.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvavan.pawpular.databinding.AddedServiceRowBinding;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    AddedServiceRowBinding binding;
    View view;


    public ChildViewHolder(View view) {
        super(view);
        this.view = view;
        binding = DataBindingUtil.bind(view);
    }
}
