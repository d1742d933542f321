/*
 * Shows the background-check result after payment. The optional "isBgCheckSuccess" argument picks
 * the status line: "3" shows the failed message, and anything else, including no arguments at all,
 * shows the pending message. The description lines never change.
 */
package com.telvavan.pawpular.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;

public class BackGroundPending extends BaseFragment {
    private TextView tvReson, tvSubDescription, tvdescription;
    /**
     * Default when there are no arguments, as when BackGroundCheck opens this screen with a plain
     * constructor.
     */
    private String isBgCheck = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        if (getArguments() != null) {
            // If the arguments lack this key, getString returns null, which also leads to the
            // pending text.
            isBgCheck = getArguments().getString("isBgCheckSuccess");
        }
        return inflater.inflate(R.layout.fragment_backgound_pending, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview(view);
    }

    private void initview(View view) {
        tvdescription = (TextView) view.findViewById(R.id.tvdescription);
        tvSubDescription = (TextView) view.findViewById(R.id.tvSubDescription);
        tvReson = (TextView) view.findViewById(R.id.tvReson);
        tvdescription.setText("Your first months free subscription starts after your background check has been verified!");
        tvSubDescription.setText("*First months of subscription is free. After completing your first months, you will be charged $9.99 USD per month.");
        if ("3".equals(isBgCheck)) {
            tvReson.setText("Your background check is failed.");
        } else {
            tvReson.setText("Your background check is pending");
        }
    }

    /**
     * Same toolbar setup as BackGroundCheck, but titled with R.string.subscription; it also hides
     * MainActivity's fab.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.subscription);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
