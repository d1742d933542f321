/*
 * Reads everything from its arguments bundle once the view exists. "isPet" decides which list to
 * read, and the names go into a multiple-choice ListView in the same order as that list, with
 * every row ticked. Because the positions match, the Follow button maps ticked rows back to the
 * original PetsOwner or PetsData objects and passes them to FollowOwnersOrPets; Skip only
 * dismisses. The callback and the optional host activity are plain fields set by the caller after
 * newInstance, not values stored in the bundle.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.ui.BaseActivity;

import java.util.ArrayList;

/**
 * Offered right after following a user or a pet: lists the user's pets ("isPet" false, with
 * "userData" and "petsList") or the pet's owners ("isPet" true, with "petsData" and "ownerList"),
 * all ticked, and hands the ticked ones to FollowOwnersOrPets when Follow is pressed.
 */
public class FollowDialog extends DialogFragment {

    private FollowOwnersOrPets followOwnersOrPets;
    private BaseActivity activity;
    /**
     * Kept so the Follow handler knows whether to read ownerList or petsList.
     */
    private boolean isPet;
    private ArrayList<PetsData> petsList;
    private ArrayList<PetsOwner> ownerList;

    /**
     * The bundle has to carry the keys that onViewCreated reads; a list that is absent is treated
     * as empty.
     */
    public static FollowDialog newInstance(Bundle bundle) {
        FollowDialog dialog = new FollowDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setFollowOwnersOrPets(FollowOwnersOrPets followOwnersOrPets) {
        this.followOwnersOrPets = followOwnersOrPets;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.follow_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        isPet = bundle.getBoolean("isPet");
        TextView title = view.findViewById(R.id.follow_title);
        ArrayList<String> names = new ArrayList<>();
        if (isPet) {
            PetsData petsData = bundle.getParcelable("petsData");
            ownerList = bundle.getParcelableArrayList("ownerList");
            // A missing list becomes an empty one, which leaves the list view empty and makes
            // Follow a plain dismiss.
            if (ownerList == null) ownerList = new ArrayList<>();
            for (PetsOwner owner : ownerList) {
                names.add(owner.getDisplayname());
            }
            // If petsData is absent, the title is formatted with no pet name.
            title.setText(getString(R.string.follow_owners_title, petsData != null ? petsData.getPetname() : ""));
        } else {
            UserDetailData userData = bundle.getParcelable("userData");
            petsList = bundle.getParcelableArrayList("petsList");
            if (petsList == null) petsList = new ArrayList<>();
            for (PetsData pet : petsList) {
                names.add(pet.getPetname());
            }
            title.setText(getString(R.string.follow_pets_title, userData != null ? userData.getDisplayname() : ""));
        }

        final ListView listView = view.findViewById(R.id.follow_list);
        // Uses the activity passed to setActivity when there is one, and otherwise the fragment's
        // own host.
        listView.setAdapter(new ArrayAdapter<>(activity != null ? activity : getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < names.size(); i++) {
            // Every row starts ticked, so pressing Follow right away follows all of them.
            listView.setItemChecked(i, true);
        }

        view.findViewById(R.id.skip_button).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.follow_button).setOnClickListener(v -> {
            // get(i) is false for any position that is not ticked.
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            if (followOwnersOrPets != null) {
                if (isPet) {
                    ArrayList<PetsOwner> selected = new ArrayList<>();
                    for (int i = 0; i < ownerList.size(); i++) {
                        // For owners A, B and C with B unticked, checked is {0: true, 1: false, 2:
                        // true}, so selected becomes [A, C].
                        if (checked.get(i)) selected.add(ownerList.get(i));
                    }
                    // With nothing ticked the callback is skipped and the dialog just closes.
                    if (!selected.isEmpty()) followOwnersOrPets.followOwners(selected);
                } else {
                    ArrayList<PetsData> selected = new ArrayList<>();
                    for (int i = 0; i < petsList.size(); i++) {
                        if (checked.get(i)) selected.add(petsList.get(i));
                    }
                    if (!selected.isEmpty()) followOwnersOrPets.followPets(selected);
                }
            }
            // Closes whether or not a callback was set.
            dismiss();
        });
    }

    public interface FollowOwnersOrPets {

        void followPets(ArrayList<PetsData> petsDataArrayList);

        void followOwners(ArrayList<PetsOwner> ownersArrayList);
    }
}
