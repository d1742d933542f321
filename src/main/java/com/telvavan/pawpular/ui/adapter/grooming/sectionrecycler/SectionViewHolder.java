/*
 * Holds one inflated pet header and its data binding, through which the adapters set the pet's
 * image, name and weight.
 */
package com.telvavan.pawpular.ui.adapter.grooming.sectionrecycler;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvavan.pawpular.databinding.HeaderCartBinding;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    HeaderCartBinding binding;

    public SectionViewHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }
}
