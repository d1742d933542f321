/*
 * Loads the user's pets from a JSON string in PreferenceStore, lists them in a RecyclerView
 * through HidePetsAdapter, and lets the user filter them with a SearchView and drop one by tapping
 * it. getData runs in onCreateView, before onViewCreated calls initView, so myPetsData is already
 * filled when the adapter is first fed. The tap handler removes an entry from that shared list and
 * hands the list back to the adapter.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.HidePetsAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.Arrays;

public class HidePetsFragment extends BaseFragment {

    SearchView petsSearchView;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    private HidePetsAdapter hiddenPetsAdapter;
    private ArrayList<PetsData> myPetsData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is reloaded from preferences each time the view is made, so a rebuilt view
        // starts again from the stored list.
        getData();
        return inflater.inflate(R.layout.fragment_hide_pets, container, false);
    }

    private void getData(){
        String myPets = PreferenceStore.getInstance().getMyPets();
        // Gson returns null for a null or empty string; that case is treated as an empty list.
        PetsData[] data = new GsonBuilder()
                .create()
                .fromJson(myPets, PetsData[].class);
        System.out.println("PetsProfileFragment.onViewCreated" + data);
        // Wrapped in a new ArrayList because Arrays.asList is fixed-size, and removeItem must be
        // able to remove entries.
        myPetsData = data != null ? new ArrayList<>(Arrays.asList(data)) : new ArrayList<>();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        initView(view);
    }

    private void setToolbar() {
        hideToolbarChildren();
        slider.setVisibility(View.GONE);
        backBtn.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitleLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);
        toolbarTitle.setText(R.string.app_name);
        lockDrawer(true);
    }

    private void initView(View view) {
        petsSearchView = view.findViewById(R.id.petsSearchView);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is kept across view rebuilds for as long as this fragment instance lives;
        // only the RecyclerView wiring and layout manager are made anew.
        if (hiddenPetsAdapter == null) {
            hiddenPetsAdapter = new HidePetsAdapter(activity);
        }
        recyclerView.setAdapter(hiddenPetsAdapter);
        // An empty list is not pushed, so the adapter keeps whatever data it already holds.
        if(myPetsData !=null && myPetsData.size()>0){
            hiddenPetsAdapter.setData(myPetsData);
        }

        hiddenPetsAdapter.setClickListerner((position, data) -> {
            removeItem(data);
        });

        // These calls show the search field expanded from the start, then drop its focus so it is
        // not active until tapped.
        petsSearchView.setIconified(false);
        petsSearchView.onActionViewExpanded();
        petsSearchView.clearFocus();
        petsSearchView.setQueryHint(getString(R.string.search));
        petsSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String search) {
                petsSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String search) {
                hiddenPetsAdapter.filter(search);
                // Each keystroke re-filters the adapter, and returning false leaves the
                // SearchView's default handling in place.
                return false;
            }
        });

        petsSearchView.setOnCloseListener(() -> {
            petsSearchView.clearFocus();
            AndroidUtilities.hideKeyboard(petsSearchView);
            // Returning true tells SearchView that the close was handled, so it does not clear or
            // collapse itself.
            return true;
        });
    }


    /**
     * Entries are matched by pet id, not by object identity, and only the first match is removed.
     * For example, ids [a, b, b] and a tap on b leave [a, b]. If nothing matches, the list is
     * unchanged but is still handed to the adapter.
     */
    private void removeItem(PetsData data) {
        for (int i = 0; i < myPetsData.size(); i++) {
            if (data.getPetid().equals(myPetsData.get(i).getPetid())) {
                myPetsData.remove(i);
                break;
            }
        }
        hiddenPetsAdapter.setData(myPetsData);
    }
}
