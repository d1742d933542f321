/*
 * Lists the owners of a pet, each with a name and a circular thumbnail, and opens the owner's
 * ProfileFragment when the name or picture is tapped. setData copies the supplied owners into a
 * list the adapter owns. setDialog switches to a mode where names fall back to the display name
 * and taps do nothing.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.ProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class PetProfileOwnerAdapter extends RecyclerView.Adapter<PetProfileOwnerAdapter.ViewHolder> {
    private final BaseActivity activity;
    ArrayList<PetsOwner> list;
    /**
     * isDialog is read both when binding and when a row is tapped. A change therefore affects taps
     * at once, but the shown names only after a rebind.
     */
    boolean isDialog, isEditPeofile;
    private String petId;
    boolean isMyPet;

    public void setPetId(String petId) {
        this.petId = petId;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public void setEditPeofile(boolean editPeofile) {
        isEditPeofile = editPeofile;
    }

    public PetProfileOwnerAdapter(BaseActivity context) {
        this.activity = context;
    }

    @Override
    public PetProfileOwnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_pets_owner_row_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PetProfileOwnerAdapter.ViewHolder holder, int position) {
        final PetsOwner data = list.get(position);
        Log.d("check===", String.valueOf(list.size()));
        // In dialog mode, an empty or null username falls back to the display name. Otherwise the
        // username is shown as it is.
        if (isDialog) {
            if (TextUtils.isEmpty(data.getUsername()))
                holder.petName.setText(data.getDisplayname());
            else
                holder.petName.setText(data.getUsername());
        } else {
            holder.petName.setText(data.getUsername());
        }
        if (isEditPeofile) {
            holder.petName.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            holder.petName.setTextColor(activity.getResources().getColor(R.color.blue));
        }
        GlideUtils.loadcircleImage(data.getProfile_thumbimg(), holder.userImage, R.drawable.defult_place_holder_new);
        // Both tap handlers pass null and false, so the profile opens with isMyPet false whatever
        // value setData received.
        holder.petName.setOnClickListener(view -> {
            if (!isDialog)
                openProfile(data, null, false);
        });
        holder.userImage.setOnClickListener(view -> {
            if (!isDialog)
                openProfile(data, null, false);
        });
    }

    /**
     * Only the owner id, username and display name go into the arguments, under userId, userName
     * and displayName. isMyPet goes to ProfileFragment.newInstance, and the petId argument is not
     * placed in the bundle.
     */
    public void openProfile(PetsOwner owner, String petId, boolean isMyPet) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", owner.getOwnerid());
        bundle.putString("userName", owner.getUsername());
        bundle.putString("displayName", owner.getDisplayname());
        activity.replaceFragment(ProfileFragment.newInstance(isMyPet, bundle));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list do not
     * show until setData runs again. A null data argument throws from addAll after the list has
     * already been cleared.
     */
    public void setData(ArrayList<PetsOwner> data, boolean isMyPet) {
        if (list == null)
            list = new ArrayList<>();
        this.isMyPet = isMyPet;
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the thumbnail and name views of one row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TypefaceTextView petName;

        public ViewHolder(View view) {
            super(view);
            userImage = (ImageView) view.findViewById(R.id.userImage);
            petName = (TypefaceTextView) view.findViewById(R.id.petName);
        }
    }
}
