/*
 * Shows a full list of service suggestions, handed in through newInstance, in a vertical list,
 * with a toolbar showing the app name and the main floating button hidden.
 */
package com.telvavan.pawpular.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.databinding.LayoutAllSuggestionFragmentBinding;
import com.telvavan.pawpular.model.SuggestionData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.services.ServiceSuggestionAllAdapter;

import java.util.List;

public class AllSuggestionFragment extends BaseFragment {
    /**
     * Set only by newInstance; a fragment built another way passes null to setList.
     */
    private List<SuggestionData> list;
    LayoutAllSuggestionFragmentBinding binding;
    ServiceSuggestionAllAdapter adapter;

    public static AllSuggestionFragment newInstance(List<SuggestionData> list) {

        AllSuggestionFragment fragment = new AllSuggestionFragment();
        fragment.list = list;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.bind(inflater.inflate(R.layout.layout_all_suggestion_fragment,container,false));
        setToolBar();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is kept across view recreation, and setList is called on each creation so a
        // new RecyclerView gets the same data.
        if (adapter == null) {
            adapter = new ServiceSuggestionAllAdapter(activity);
        }
        binding.recyclerView.setAdapter(adapter);
        adapter.setList(list);
    }

    private void setToolBar() {
        try {
            // With no toolbar, only the floating button is hidden. The cast to MainActivity throws
            // inside the try when the host is another activity, and the exception is printed
            // instead.
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.app_name);

            } ((MainActivity) activity).fab.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
