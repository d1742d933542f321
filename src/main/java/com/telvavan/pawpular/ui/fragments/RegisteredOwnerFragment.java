/*
 * Lists the registered pet owners passed in the fragment arguments under "registeredOwner" in a
 * RecyclerView, and shows tvNoData when there are none. onCreateView configures the toolbar and
 * copies the arguments into petsOwnerArrayList before inflating. onViewCreated then binds that
 * list to a RegisteredOwnersAdapter that is created once and reused.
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
import com.telvavan.pawpular.model.PetsOwner;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.RegisteredOwnersAdapter;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;

public class RegisteredOwnerFragment extends BaseFragment {
    RecyclerView recyclerView;
    TypefaceTextView tvNoData;
    ProgressBar progressBar;
    /**
     * Kept on the fragment instance rather than the view, so it outlives a destroyed and rebuilt
     * view.
     */
    ArrayList<PetsOwner> petsOwnerArrayList = new ArrayList<>();
    RegisteredOwnersAdapter registeredOwnersAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setToolbar();
        getData();
        return inflater.inflate(R.layout.fragment_registered_owner, container, false);
    }

    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ArrayList<PetsOwner> registeredOwner =
                    bundle.getParcelableArrayList("registeredOwner");
            // The copy is made only while the local list is empty. When the view is rebuilt for
            // the same fragment instance, for example on return from the back stack, the owners
            // are therefore not added a second time.
            if (registeredOwner != null && petsOwnerArrayList.size() == 0) {
                petsOwnerArrayList.addAll(registeredOwner);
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
        // The adapter is reused across view rebuilds together with the list; only the RecyclerView
        // is new each time.
        if (registeredOwnersAdapter == null) {
            registeredOwnersAdapter = new RegisteredOwnersAdapter(activity);
        }
        recyclerView.setAdapter(registeredOwnersAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        registeredOwnersAdapter.setData(petsOwnerArrayList);
        // A missing argument or an empty list leaves the list empty, so the no-data message is
        // shown instead of rows.
        if (petsOwnerArrayList.size() == 0) tvNoData.setVisibility(View.VISIBLE);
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
            toolbarTitle.setText(R.string.registered_owner);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
