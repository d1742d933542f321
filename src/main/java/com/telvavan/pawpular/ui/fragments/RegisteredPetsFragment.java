/*
 * Lists the registered pets passed in the fragment arguments under "registeredPetList" in a
 * RecyclerView, and shows tvNoData when there are none. onCreateView configures the toolbar and
 * copies the arguments into registeredPetList before inflating. onViewCreated then binds that list
 * to a RegisteredPetsAdapter that is created once and reused.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.RegisteredPetsAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;

public class RegisteredPetsFragment extends BaseFragment {
    RecyclerView recyclerView;
    /**
     * Held by the fragment instance rather than the view, so its contents survive the view being
     * destroyed and rebuilt.
     */
    ArrayList<PetsData> registeredPetList = new ArrayList<>();
    private RegisteredPetsAdapter registerdPetsAdapter;
    TypefaceTextView tvNoData;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setToolbar();
        getData();
        return inflater.inflate(R.layout.fragment_registered_pets, container, false);
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<PetsData> registeredData =
                    bundle.getParcelableArrayList("registeredPetList");
            // The pets are copied only while the local list is empty. Rebuilding the view of the
            // same fragment instance, for example on return from the back stack, therefore does
            // not append them again.
            if (registeredData != null && registeredPetList.size() == 0) {
                registeredPetList.addAll(registeredData);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        tvNoData = (TypefaceTextView) view.findViewById(R.id.tvNoData);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Created only on the first view. Later views attach the same adapter, which is given the
        // same list again.
        if (registerdPetsAdapter == null) {
            registerdPetsAdapter = new RegisteredPetsAdapter(activity);
        }
        recyclerView.setAdapter(registerdPetsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        registerdPetsAdapter.setData(registeredPetList);
        // If the arguments were missing or held no pets, the list stays empty and the no-data
        // message is made visible.
        if (registeredPetList.size() == 0) tvNoData.setVisibility(View.VISIBLE);
    }

    private void setToolbar() {
        // Passes true to lockDrawer, unlike the preference and refer screens, which pass false.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.registered_pets);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
