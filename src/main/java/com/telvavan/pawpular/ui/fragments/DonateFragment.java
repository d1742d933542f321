/*
 * Shows a screen of four donation buttons, each of which opens a fixed donation web page inside
 * the app through FinestWebView. While the screen is shown, the shared toolbar carries a back
 * button and the donate title, and MainActivity's floating action button is hidden. onDestroyView
 * puts the toolbar back to the app title with the slider visible.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.thefinestartist.finestwebview.FinestWebView;

public class DonateFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.donate_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar();
        view.findViewById(R.id.wwfBtn).setOnClickListener(this);
        view.findViewById(R.id.rspcaBtn).setOnClickListener(this);
        view.findViewById(R.id.hsiBtn).setOnClickListener(this);
        view.findViewById(R.id.mfaBtn).setOnClickListener(this);
    }

    /**
     * The cast assumes MainActivity is the host. hideToolbarChildren runs first, so only the title
     * layout, back button and title are shown again.
     */
    private void setToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.donate);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wwfBtn:
                // Every case disables the tapped button around the call to show and enables it
                // again straight after; an id not listed here does nothing.
                v.setClickable(false);
                new FinestWebView.Builder(activity).show("https://support.worldwildlife.org/site/SPageServer?pagename=main_monthly&s_src=AWE1707OQ18299A01409RX&_ga=2.259179466.116704495.1494013931-360228095.1494013842");
                v.setClickable(true);
                break;
            case R.id.hsiBtn:
                v.setClickable(false);
                new FinestWebView.Builder(activity).show("https://hsi.netdonor.net/ea-action/action?ea.client.id=104&ea.campaign.id=17381&ea.tracking.id=website&_ga=2.248248000.691137729.1516767368-1970283166.1505269910");
                v.setClickable(true);
                break;
            case R.id.mfaBtn:
                v.setClickable(false);
                new FinestWebView.Builder(activity).show("https://www.mercyforanimals.org/give");
                v.setClickable(true);
                break;
            case R.id.rspcaBtn:
                v.setClickable(false);
                new FinestWebView.Builder(activity).show("https://www.rspca.org.uk/getinvolved/donate/online");
                v.setClickable(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (toolbar != null) {
            // Restores the shared toolbar for the main screen: back button hidden, app title set,
            // slider shown.
            backBtn.setVisibility(View.GONE);
            toolbarTitle.setText(R.string.pawpular);
            slider.setVisibility(View.VISIBLE);
        }
        super.onDestroyView();
    }
}
