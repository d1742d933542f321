/*
 * Shows the app settings screen: a mobile-data toggle that writes straight to PreferenceStore, and
 * rows that open notification settings, the privacy policy, the terms, or an issue report form, or
 * log the user out. onClick dispatches by view id. The policy and terms rows share
 * TermsPolicyFragment and differ only in the string argument.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;

public class ApplicationSettingsFragment extends BaseFragment implements View.OnClickListener {

  private RelativeLayout frameLayout;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_application_settings, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setToolBar();
    view.findViewById(R.id.flNotificationSettings).setOnClickListener(this);
    view.findViewById(R.id.flPrivacyPolicy).setOnClickListener(this);
    view.findViewById(R.id.flTermsAndConditions).setOnClickListener(this);
    view.findViewById(R.id.flReportIssue).setOnClickListener(this);
    view.findViewById(R.id.logoutButton).setOnClickListener(this);

    ToggleButton togBtn = view.findViewById(R.id.togBtn);
    // The toggle starts from the stored preference, and each change is saved at once, with no
    // confirm step.
    togBtn.setChecked(PreferenceStore.getInstance().isMobileData());
    togBtn.setOnCheckedChangeListener((compoundButton, b) ->
        PreferenceStore.getInstance().setMobileData(b));
  }

  private void setToolBar() {
    lockDrawer(false);
    if (toolbar != null) {
      toolbar.setVisibility(View.VISIBLE);
      hideToolbarChildren();
      toolbarTitleLayout.setVisibility(View.VISIBLE);
      backBtn.setVisibility(View.VISIBLE);
      toolbarTitle.setVisibility(View.VISIBLE);
      toolbarTitle.setText(R.string.app_name);
      // The later setText wins, so the title shown is the app settings string.
      toolbarTitle.setText(getResources().getString(R.string.app_settings));
    }
    ((MainActivity)activity).fab.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.flNotificationSettings:
        BaseFragment fragment = new NotificationSettingsFragment();
        activity.replaceFragment(fragment);
        break;
      case R.id.flPrivacyPolicy:
        openTermsPolicyScreen(getString(R.string.Privacy_Policy));
        break;
      case R.id.flTermsAndConditions:
        openTermsPolicyScreen(getString(R.string.terms_of_policy));
        break;
      case R.id.flReportIssue:
        openReportIssueScreen();
        break;
      // Logout is delegated to MainActivity, so this screen needs MainActivity as its host; the
      // fab line in setToolBar makes the same cast.
      case R.id.logoutButton:
        ((MainActivity) activity).logout();
        break;
    }
  }

  private void openReportIssueScreen() {
    BaseFragment fragment = new ContactusFragment();
    Bundle bundle = new Bundle();
    // Both flags are set true for this entry; the keys are spelled as here, including
    // isRepostIssue, and the reading side has to use the same spellings.
    bundle.putBoolean("fromSettings", true);
    bundle.putBoolean("isRepostIssue", true);
    fragment.setArguments(bundle);
    activity.replaceFragment(fragment);
  }

  /**
   * Puts the given string under the key termspolicy, e.g. the Privacy_Policy text for the privacy
   * row.
   */
  private void openTermsPolicyScreen(String str) {
    BaseFragment fragment = new TermsPolicyFragment();
    Bundle bundle = new Bundle();
    bundle.putString("termspolicy", str);
    fragment.setArguments(bundle);
    activity.replaceFragment(fragment);
  }
}
