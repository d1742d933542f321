/*
 * Lets the user pick grooming weight classes from a horizontal list, with the weight ids already
 * stored in preferences shown as selected. Reset clears the stored ids at once and redraws the
 * list with nothing selected, without posting anything. Next requires at least one pick. It then
 * writes the picks to the store, posts them, and closes the screen.
 */
package com.telvavan.pawpular.ui.fragments.services.grooming;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.FragmentGroomingFilterBinding;
import com.telvavan.pawpular.model.WeightFilter;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.adapter.services.WeightAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;

/**
 * Weight filter for the groomer list. The choice is saved as the grooming weight ids and
 * announced with NotificationCenter.filterData; GroomingFragment then reloads from preferences.
 */
public class GroomingFilterFragment extends BaseFragment {

    private FragmentGroomingFilterBinding binding;
    private WeightAdapter weightAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and read in onViewCreated, which depends on this having run
        // first.
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_grooming_filter, container, false));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.poundRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        weightAdapter = new WeightAdapter(activity);
        // The full weight list comes from a fresh WeightFilter, and the stored ids tell the
        // adapter which rows start selected.
        weightAdapter.setData(new WeightFilter().getPriceListForService(), preferenceStore.getGweightId());
        binding.poundRecyclerView.setAdapter(weightAdapter);

        binding.btnRest.setOnClickListener(v -> {
            // Cleared first, so the setData below reads back an empty list and shows every row
            // unselected.
            preferenceStore.setGweightId(new ArrayList<>());
            weightAdapter.setData(new WeightFilter().getPriceListForService(), preferenceStore.getGweightId());
        });
        binding.btnNext.setOnClickListener(v -> {
            ArrayList<String> weight = weightAdapter.getSelectedItems();
            if (weight == null || weight.isEmpty()) {
                AndroidUtilities.showToast("Please Select Weight");
                return;
            }
            // Stored before the post, so a listener that reloads from preferences sees the new
            // ids.
            preferenceStore.setGweightId(weight);
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.filterData, weight);
            onBackPressed();
        });
    }
}
