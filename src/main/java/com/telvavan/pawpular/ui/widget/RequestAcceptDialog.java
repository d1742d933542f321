/*
 * Shows a title-less dialog that lists the user's saved pets in a horizontal strip and reports
 * which of them remain selected. onViewCreated wires the buttons and adapter, then myPetsList
 * reads the pets JSON from PreferenceStore, fills myPetsList and hands that list to the adapter.
 * The adapter's delete callback shrinks that same list. The submit button collects pet ids from
 * whatever is left and passes them to the ReviewListener, while the close button only calls
 * closeDialog.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.adapter.withFriendAdapter.ImageAdapterForWalkWithFriend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestAcceptDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Working copy of the pets on screen; both the delete callback and the submit button read this
     * list, so myPetsList must fill it before either can run.
     */
    private ArrayList<PetsData> myPetsList;
    private LinearLayoutManager manager;
    private RecyclerView reclyerView;
    TypefaceEditText et_enter_review;
    private ImageAdapterForWalkWithFriend mImageAdapter;
    CustomRatingBar ratingBar;
    private PreferenceStore preferenceStore;
    private TypefaceTextView ratePartyTextview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears the default dialog window background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.request_accept_layout, container, false);
        return v;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Title removal has to be requested before the content view is set, and DialogFragment
        // sets it only after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preferenceStore = PreferenceStore.getInstance();
        view.findViewById(R.id.close_button).setOnClickListener(this);
        view.findViewById(R.id.submit_button).setOnClickListener(this);
        ratePartyTextview = view.findViewById(R.id.ratePartyTextView);
        reclyerView = view.findViewById(R.id.reclyerView);
        // Kept in a field because myPetsList attaches it to the RecyclerView, so it has to exist
        // before that call.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        reclyerView.setItemAnimator(new DefaultItemAnimator());
        mImageAdapter = new ImageAdapterForWalkWithFriend((BaseActivity) getActivity());
        reclyerView.setAdapter(mImageAdapter);
        // Runs after the adapter is created, so myPetsList binds data to this adapter instead of
        // making a new one.
        myPetsList();

        mImageAdapter.setDeleteSelectedMember(new ImageAdapterForWalkWithFriend.DeleteSelectedMember() {
            @Override
            public void deleteSelection(int position) {
                // A delete is refused when one pet or fewer remains, so the user can never empty
                // the strip: with two pets, one delete leaves one and a second delete does
                // nothing.
                if (myPetsList != null && myPetsList.size() > 1) {
                    myPetsList.remove(position);
                    // The same list is handed back after each removal so the adapter's positions
                    // match the shortened data.
                    mImageAdapter.setData(myPetsList, 1);
                }
            }

            @Override
            public void openDetails(PetsData petsData) {

            }
        });
    }


    /**
     * Receives the button results; while it is null, neither button has any effect outside the
     * dialog.
     */
    ReviewListener reviewListener;

    public void setReviewListener(ReviewListener reviewListener) {
        this.reviewListener = reviewListener;
    }

    public interface ReviewListener {
        void submitDialog(List<String> str);

        void closeDialog();
    }

    private void myPetsList() {
        String json = preferenceStore.getMyPets();
        Gson gson = new GsonBuilder().create();
        // Gson returns null for a null or empty string; that case is treated as an empty list.
        PetsData[] profileData = gson.fromJson(json, PetsData[].class);
        System.out.println("PetsProfileFragment.onViewCreated" + profileData);
        // Copying into a new ArrayList is what lets the delete callback call remove(), since the
        // list from Arrays.asList has a fixed size.
        myPetsList = profileData != null ? new ArrayList<>(Arrays.asList(profileData)) : new ArrayList<>();

        if (myPetsList != null) {
            if (mImageAdapter == null) {
                mImageAdapter = new ImageAdapterForWalkWithFriend((BaseActivity) getActivity());
            }
            reclyerView.setAdapter(mImageAdapter);
            // Without a layout manager the RecyclerView lays out no items.
            reclyerView.setLayoutManager(manager);
            mImageAdapter.setData(myPetsList, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.close_button:
                if (reviewListener != null){
                    reviewListener.closeDialog();
                }
                break;
            case R.id.submit_button:
                // Ids follow the list's current order, after any deletions; an empty pet list
                // submits an empty id list.
                List<String> petList = new ArrayList<>();
                for (PetsData petsData: myPetsList){
                    petList.add(petsData.getPetid());
                }
                if (reviewListener != null){
                    reviewListener.submitDialog(petList);
                }
                break;
        }
    }
}
