/*
 * Shows the user's pets as image tiles, marking selected pets with a check icon. Tapping a tile
 * toggles it, and tapping an unselected tile clears every other selection first. The selection
 * flag lives on the PetsData objects themselves. After every tap, the chosen pet, or null when the
 * pick is cleared, goes to the ItemSelectedMember callback before all rows are redrawn.
 */
package com.telvavan.pawpular.ui.adapter.grooming;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.GroomingPetsAdapterBinding;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class GroomingSelectPetAdapter extends RecyclerView.Adapter {

    private final BaseActivity activity;
    private ArrayList<PetsData> myPetsList;
    ItemSelectedMember itemSelectedMember;

    public GroomingSelectPetAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets the callback that hears each selection change, including null when a pick is cleared.
     */
    public void setDeleteSelectedMember(ItemSelectedMember itemSelectedMember) {
        this.itemSelectedMember = itemSelectedMember;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View cView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grooming_pets_adapter, viewGroup, false);
        return new ItemviewHolder(cView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ItemviewHolder holder = (ItemviewHolder) viewHolder;


        GlideUtils.loadImage(myPetsList.get(i).getPetimg(), holder.binding.postImage, R.drawable.blue_rectengular);
        holder.binding.petName.setText(myPetsList.get(i).getPetname());
        holder.binding.petWeight.setText(myPetsList.get(i).getWeight_name());
        // Icon visibility is set both ways, because a recycled row keeps whatever the last pet
        // left on it.
        if (myPetsList.get(i).isSelectPet()) {
            holder.binding.selectPetIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.selectPetIcon.setVisibility(View.GONE);
        }
        // The listener uses position i from this bind, so it acts on the pet this row showed when
        // it was last bound.
        holder.binding.postImage.setOnClickListener(view -> {
            if (myPetsList.get(i).isSelectPet()) {
                myPetsList.get(i).setSelectPet(false);
                if (itemSelectedMember != null) {
                    itemSelectedMember.selectedSelection(null);
                }
            } else {
                // Clears every selected pet and marks the tapped one, so with A selected, tapping
                // C leaves only C selected. The following loop then finds that pet and reports it.
                for (int k = 0; k < myPetsList.size(); k++) {
                    if (myPetsList.get(k).isSelectPet()) {
                        myPetsList.get(k).setSelectPet(false);
                    }
                    if (k == i) {
                        myPetsList.get(i).setSelectPet(true);
                    }
                }
                PetsData petsData = null;
                for (PetsData p : myPetsList) {
                    if (p.isSelectPet()) {
                        petsData = p;
                    }
                }
                if (itemSelectedMember != null) {
                    itemSelectedMember.selectedSelection(petsData);
                }

            }
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return myPetsList == null ? 0 : myPetsList.size();
    }

    /**
     * Copies the list but not the pets, so selection flags set here also show on the caller's
     * PetsData objects. pets must not be null.
     */
    public void setData(ArrayList<PetsData> pets) {
        this.myPetsList = new ArrayList<>(pets);
        notifyDataSetChanged();
    }

    class ItemviewHolder extends RecyclerView.ViewHolder {
        GroomingPetsAdapterBinding binding;

        public ItemviewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }

    public interface ItemSelectedMember {
        void selectedSelection(PetsData petsData);
    }
}
