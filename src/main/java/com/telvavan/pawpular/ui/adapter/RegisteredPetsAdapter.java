/*
 * Lists pets in the same row layout used for owners. The username slot holds the pet name, and the
 * round user picture is swapped for a framed pet image. A tap on the name block goes to
 * sendOnPetDetailScreen, which opens a PetsProfileFragment with the pet's id, name and display
 * name as arguments. setData replaces the list and redraws every row.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class RegisteredPetsAdapter extends RecyclerView.Adapter {

    /**
     * Holds PetsData rows. It is set by setData and may be null, which getItemCount counts as
     * zero.
     */
    ArrayList<PetsData> petsOwnerArrayList;

    BaseActivity activity;

    public RegisteredPetsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View          view   = LayoutInflater.from(parent.getContext()).inflate(R.layout.registered_owner_row_layout, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final int  position   = pos;
        ItemViewHolder holder     = (ItemViewHolder) viewHolder;
        final PetsData data = petsOwnerArrayList.get(position);

        holder.tvUsername.setText(data.getPetname());
        holder.tvDisplayName.setText(data.getDisplayname());

        // Hides the round user picture and shows the frame holding the pet image. Both are set on
        // every bind, so the shared layout is in a known state whatever it showed before.
        holder.userImage.setVisibility(View.GONE);
        holder.picLayout.setVisibility(View.VISIBLE);
        // Uses the full pet image, where ProfilePetsAdapter uses the thumbnail.
        GlideUtils.loadImage(data.getPetimg(), holder.petImage, R.drawable.blue_rectengular);
        holder.llUserName.setOnClickListener(view -> {
            sendOnPetDetailScreen(data);
        });

        holder.userImage.setOnClickListener(view -> {
            sendOnPetDetailScreen(data);
        });


    }

    /**
     * Returns early on null. Otherwise it passes the keys petId, petName and petDisplayname, the
     * same ones ProfilePetsAdapter sends to PetsProfileFragment.
     */
    private void sendOnPetDetailScreen(PetsData data) {
        if (data == null) return;
        BaseFragment fragment = new PetsProfileFragment();
        Bundle       bundle   = new Bundle();
        bundle.putString("petId", data.getPetid());
        bundle.putString("petName", data.getPetname());
        bundle.putString("petDisplayname", data.getDisplayname());
        fragment.setArguments(bundle);

        activity.replaceFragment(fragment);
    }


    @Override
    public int getItemCount() {
        return petsOwnerArrayList == null ? 0 : petsOwnerArrayList.size();
    }

    /**
     * Keeps the caller's list reference and redraws every row; a null list shows no rows.
     */
    public void setData(ArrayList<PetsData> list) {
        this.petsOwnerArrayList = list;
        notifyDataSetChanged();
    }

    /**
     * Same view lookups as the owners row, since both adapters inflate
     * registered_owner_row_layout.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        FrameLayout             picLayout;
        ImageView               petImage;
        LinearLayout            llUserName;
        ImageView               userImage;
        TypefaceTextView tvUsername;
        TypefaceTextView tvDisplayName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            picLayout = (FrameLayout) itemView.findViewById(R.id.picLayout);
            petImage = (ImageView) itemView.findViewById(R.id.petImage);
            llUserName = (LinearLayout) itemView.findViewById(R.id.llUserName);
            userImage = (ImageView) itemView.findViewById(R.id.userImage);
            tvUsername = (TypefaceTextView) itemView.findViewById(R.id.tvUsername);
            tvDisplayName = (TypefaceTextView) itemView.findViewById(R.id.tvDisplayName);
        }
    }
}
