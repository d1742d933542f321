/*
 * Lists hidden pets and unhides one through a server request. Tapping unhide stores that row in
 * clickedPosition and redraws, so only that row shows its progress bar. unHidePet then posts a
 * "hide_A_pet" request with the flag "0". On a 200 code it looks the pet up again and reports its
 * index to ClickListerner, leaving removal of the row to the listener. A failed request clears the
 * spinner. Tapping the name or the picture opens the pet's profile.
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
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.HiddenPetsData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.fragments.PetsProfileFragment;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.List;

import org.json.JSONObject;

public class HiddenPetsAdapter extends RecyclerView.Adapter {
    /**
     * -1 means no unhide is pending. Only one row's spinner shows at a time, so a second tap moves
     * it to the new row.
     */
    int clickedPosition = -1;
    /**
     * Receives the pet's current index after a successful unhide; the adapter never removes the
     * row itself.
     */
    ClickListerner clickListerner;
    BaseActivity activity;
    private List<HiddenPetsData> list;

    public HiddenPetsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setClickListerner(ClickListerner clickListerner) {
        this.clickListerner = clickListerner;
    }

    /**
     * The list is kept by reference; null is allowed and gives zero rows.
     */
    public void setData(List<HiddenPetsData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hidden_pets_row_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // There is only one view type, so every holder is an ItemViewHolder.
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        final HiddenPetsData data = list.get(position);
        GlideUtils.loadcircleImage(data.getPetthumbimg(), holder1.petImage, R.drawable.pic_user);
        holder1.tvDisplayName.setText(data.getDisplayname());
        holder1.tvPetName.setText(data.getPetname());
        // Every row offers unhide, because all of these pets are already hidden.
        holder1.tvHideUnhide.setText(R.string.unhide);
        // Recycled holders must have the spinner reset explicitly, so it is shown only on the row
        // that matches clickedPosition.
        if (clickedPosition == position) {
            holder1.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder1.progressBar.setVisibility(View.GONE);
        }
        holder1.tvHideUnhide.setOnClickListener(view -> {
            // The redraw happens before the request so the spinner appears at once.
            clickedPosition = position;
            notifyDataSetChanged();
            unHidePet(data, position);
        });

        holder1.llPetName.setOnClickListener(view -> {
            openPetsProfileScreen(data);
        });

        holder1.profilePicLayout.setOnClickListener(view -> {
            openPetsProfileScreen(data);
        });
    }

    /**
     * Passes petId, petName and petDisplayname to PetsProfileFragment, which replaces the current
     * screen.
     */
    private void openPetsProfileScreen(HiddenPetsData data) {
        if (data == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("petId", data.getPetid());
        bundle.putString("petName", data.getPetname());
        bundle.putString("petDisplayname", data.getDisplayname());
        BaseFragment fragment = new PetsProfileFragment();
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    private void unHidePet(HiddenPetsData data, final int position) {
        try {
            // Builds the same "hide_A_pet" request that HidePetsAdapter sends, but with "0" as the
            // flag.
            String petId = data.getPetid();

            PreferenceStore store = PreferenceStore.getInstance();
            JSONObject requestDataJsonObject = JsonRequestMaker.cretaeHideUnhideRequest(
                    "hide_A_pet", store.getId(), store.getSessionId(), "0", petId);

            // Nothing is sent when the request builder returns null.
            if (requestDataJsonObject == null) return;

            RequestUtil requestUtil = new RequestUtil();
            requestUtil.reset();
            RequestUtil.RequestVars requestVars = requestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(requestDataJsonObject.toString());
            requestUtil.sendRequest();
            requestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    super.onRequestSuccess(response);
                    try {
                        // Cleared before parsing, so clickedPosition is -1 whatever code comes
                        // back.
                        clickedPosition = -1;
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The pet's index is looked up now instead of using the bound
                                // position, since the list may change while the request runs. If
                                // the pet is gone, indexOf gives -1 and the listener is skipped.
                                int currentPosition = list == null ? -1 : list.indexOf(data);
                                if (clickListerner != null && currentPosition != -1) {
                                    clickListerner.onSuccess(currentPosition);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A failure goes through runCommon so the spinner is cleared.
                    runCommon();
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    clickedPosition = -1;
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Implemented by the screen that owns the list, which decides how to drop the unhidden pet.
     */
    public interface ClickListerner {
        void onSuccess(int position);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TypefaceTextView tvDisplayName, tvPetName, tvHideUnhide;
        ImageView petImage;
        FrameLayout profilePicLayout;
        LinearLayout llPetName;
        ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            profilePicLayout = itemView.findViewById(R.id.profilePicLayout);
            llPetName = itemView.findViewById(R.id.llPetName);
            petImage = itemView.findViewById(R.id.petImage);
            tvPetName = itemView.findViewById(R.id.tvPetName);
            tvDisplayName = itemView.findViewById(R.id.tvDisplayName);
            tvHideUnhide = itemView.findViewById(R.id.tvHideUnhide);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

    }
}
