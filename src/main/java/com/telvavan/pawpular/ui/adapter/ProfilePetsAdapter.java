/*
 * Shows a list of pets as rows of name and thumbnail, and on a tap of either opens a pet profile
 * fragment in the host activity, passing the pet's id, name and display name as arguments. The
 * list comes in through setData. The edit-profile flag picks the name colour, and the dialog flag
 * turns the taps off. The colour is read at bind time, so a change to it shows only after rows are
 * bound again. Every row uses the item layout, since the view type returned is fixed.
 */
package com.telvavan.pawpular.ui.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ProfilePetsAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes compared in onCreateViewHolder; getItemViewType here returns only TYPE_ITEM.
     */
    private static final int                  TYPE_FOOTER = 0;
    private static final int                  TYPE_ITEM   = 1;
    private final        BaseActivity         activity;
    /**
     * Rows in display order. This stays null until setData gets a non-null list, and getItemCount
     * treats null as zero rows.
     */
    ArrayList<PetsData> list;
    /**
     * When true, taps on a row's name or image are ignored and do not open the pet profile.
     */
    private              boolean              isDialog;
    private              boolean              isEditProfile;

    boolean isMyProfile = false;

    public ProfilePetsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setEditProfile(boolean editProfile) {
        isEditProfile = editProfile;
    }

    public void setData(ArrayList<PetsData> list) {
        // A null list is ignored, so the rows already shown stay in place.
        if (list == null) return;
        // Keeps the caller's list reference, not a copy, so later changes to that list show after
        // the next notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type yields null; getItemViewType here only returns TYPE_ITEM, so this branch
        // is the one taken.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pets_add_footer_layout, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_pets_row_layout, parent, false);
            return new ItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final int  position   = pos;
        // The cast holds because every row is created as an ItemViewHolder.
        ItemViewHolder holder     = (ItemViewHolder) viewHolder;
        final PetsData data = list.get(position);

        holder.petName.setText(data.getPetname());
        // The colour is set on every bind (blue in edit mode, red otherwise), so a recycled row
        // never keeps the colour of the pet it showed before.
        if (isEditProfile) {
            holder.petName.setTextColor(activity.getResources().getColor(R.color.blue));
        } else {
            holder.petName.setTextColor(activity.getResources().getColor(R.color.red));
        }

        GlideUtils.loadImage(data.getPetthumbimg(), holder.petImage, R.drawable.blue_rectengular);

        // The listener reads isDialog when tapped, not when bound, so setDialog takes effect even
        // on rows already on screen.
        holder.petName.setOnClickListener(view -> {
            if (!isDialog) {
                sendOnPetDetailScreen(data);
            }
        });

        holder.petImage.setOnClickListener(view -> {
            if (!isDialog) {
                sendOnPetDetailScreen(data);
            }
        });

    }

    /**
     * Builds a fresh PetsProfileFragment whose arguments carry the keys petId, petName and
     * petDisplayname, then lets the activity swap it in. A null pet opens nothing.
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
        return list == null ? 0 : list.size();
    }


    public void setMyProfile(boolean myProfile) {
        isMyProfile = myProfile;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position maps to the item layout.
        return TYPE_ITEM;
    }


    /**
     * Views of one pet row, looked up once when the row is created so that binding does not search
     * the layout again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView               petImage;
        TypefaceTextView petName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            petImage = (ImageView) itemView.findViewById(R.id.petImage);
            petName = (TypefaceTextView) itemView.findViewById(R.id.petName);

        }
    }

    /**
     * Views of the add-pet footer layout, built when onCreateViewHolder is asked for TYPE_FOOTER.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout     llAddPet;
        public TypefaceTextView add_text;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            llAddPet = (LinearLayout) itemView.findViewById(R.id.llAddPet);
            add_text = (TypefaceTextView) itemView.findViewById(R.id.add_text);

        }
    }

}
