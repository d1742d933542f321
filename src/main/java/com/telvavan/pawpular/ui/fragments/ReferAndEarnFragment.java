/*
 * Shows the refer-and-earn screen and shares the text of the userCode view through the system
 * share sheet when the share button is tapped. onViewCreated runs setToolBar before initView:
 * setToolBar shows the back button and the screen title in the activity's toolbar and hides the
 * activity's floating action button.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceButton;

public class ReferAndEarnFragment extends BaseFragment implements View.OnClickListener {
    private TypefaceButton btn_share;
    private TextView userCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_refer_earn, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar();
        initView(view);
    }

    private void initView(View view) {
        userCode  = (TextView)view.findViewById(R.id.userCode);
        btn_share = (TypefaceButton)view.findViewById(R.id.btn_share);
        btn_share.setOnClickListener(this);
    }

    private void setToolBar() {

        lockDrawer(false);
        if (toolbar!=null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.app_name);
            toolbarTitle.setText(activity.getResources().getString(R.string.refer_earn));
        }

        ((MainActivity)activity).fab.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        // Whatever userCode currently displays is sent as plain text with ACTION_SEND.
        // createChooser makes the user pick the target app each time instead of using a default.
        if (view.getId() == R.id.btn_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, userCode.getText().toString());
            activity.startActivity(Intent.createChooser(sendIntent,"Share"));
        }
    }
}
