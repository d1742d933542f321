/*
 * Lists pets that can be hidden, filters them by pet name, and hides one through a server request.
 * mList holds the rows shown and fList holds the full set; filter rebuilds mList from fList. A
 * hide tap posts "hide_A_pet" with the flag "1". On a 200 code the pet is removed from both lists,
 * the listener is told, and the view redraws. Tapping the name or the picture opens the pet's
 * profile.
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

import com.android.volley.Request;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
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

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class HidePetsAdapter extends RecyclerView.Adapter {
    BaseActivity activity;
    /**
     * Receives the removed pet's former index in mList, which may be -1, along with the pet.
     */
    ClickListerner clickListerner ;
    /**
     * Rows currently shown; this class never reassigns it, only clears and refills it.
     */
    ArrayList<PetsData> mList = new ArrayList<>();
    /**
     * Full set used as the source for filter; it shrinks only when a hide succeeds.
     */
    ArrayList<PetsData> fList = new ArrayList<>();

    public HidePetsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setClickListerner(ClickListerner clickListerner){
        this.clickListerner = clickListerner;
    }
    /**
     * Replaces both lists with the given pets, so calling this again does not duplicate rows. The
     * caller's list itself is never kept.
     */
    public void setData(ArrayList<PetsData> list){
        mList.clear();
        mList.addAll(list);
        fList.clear();
        fList.addAll(mList);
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
        ItemViewHolder holder1=(ItemViewHolder)holder;
        // The click handlers capture the pet object, so hidePet finds it later by identity rather
        // than by position.
        final PetsData data = mList.get(position);
        GlideUtils.loadcircleImage(data.getPetthumbimg(), holder1.petImage, R.drawable.pic_user);
        holder1.tvDisplayName.setText(data.getDisplayname());
        holder1.tvPetName.setText(data.getPetname());
        // Every row offers hide, since these are pets that are still visible.
        holder1.tvHideUnhide.setText(R.string.hide);
        holder1.tvHideUnhide.setOnClickListener(view -> {
            hidePet(data,position);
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
    private void openPetsProfileScreen(PetsData data) {
        if (data == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("petId", data.getPetid());
        bundle.putString("petName", data.getPetname());
        bundle.putString("petDisplayname", data.getDisplayname());
        BaseFragment fragment = new PetsProfileFragment();
        fragment.setArguments(bundle);
        activity.replaceFragment(fragment);
    }

    public void filter(String charText) {
        if (charText == null) return;
        if (fList == null || mList == null) return;
        // Example: "Bu" becomes "bu" and keeps "Buddy" and "Rebus". Pets with a null name never
        // match a non-empty query, but they do return when the query is empty.
        charText = charText.toLowerCase(Locale.getDefault());
        mList.clear();
        if (charText.length() == 0) {
            mList.addAll(fList);
            notifyDataSetChanged();
        } else {
            if (!fList.isEmpty()) {
                for (PetsData pet : fList) {
                    if(pet.getPetname()!=null) {
                        if (pet.getPetname().toLowerCase().contains(charText)) {
                            mList.add(pet);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    private void hidePet(PetsData data, final int position) {
        try {
            String petId = data.getPetid();

            PreferenceStore store = PreferenceStore.getInstance();
            JSONObject requestDataJsonObject = JsonRequestMaker.cretaeHideUnhideRequest(
                    "hide_A_pet", store.getId(), store.getSessionId(), "1", petId);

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
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("code")) {
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // The pet's current position is looked up at this point, and
                                // it is removed from fList as well, so clearing the filter
                                // does not bring it back. The listener receives the item after
                                // it is removed, since it may hand the adapter new data.
                                int index = mList.indexOf(data);
                                // index is -1 when the current filter has already left the pet out
                                // of mList; then only fList changes, and the listener still gets
                                // -1.
                                if (index >= 0) mList.remove(index);
                                fList.remove(data);
                                if (clickListerner!=null){
                                    clickListerner.onSuccess(index,data);
                                }
                                // Runs after the listener so the redraw reflects any data the
                                // listener set.
                                notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * index is the pet's position in the filtered list at the time of removal, not the position at
     * bind time.
     */
    public interface ClickListerner {
        void onSuccess(int position,PetsData data);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        TypefaceTextView tvDisplayName, tvPetName, tvHideUnhide;
        ImageView petImage;
        FrameLayout profilePicLayout;
        LinearLayout llPetName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            profilePicLayout = itemView.findViewById(R.id.profilePicLayout);
            llPetName = itemView.findViewById(R.id.llPetName);
            petImage = itemView.findViewById(R.id.petImage);
            tvPetName = itemView.findViewById(R.id.tvPetName);
            tvDisplayName = itemView.findViewById(R.id.tvDisplayName);
            tvHideUnhide = itemView.findViewById(R.id.tvHideUnhide);
        }

    }
}
