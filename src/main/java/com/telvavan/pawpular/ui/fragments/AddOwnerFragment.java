/*
 * Shows a username field and sends one POST to AndroidUtilities.URL for each Save tap made with a
 * non-empty name. The request body is built by JsonRequestMaker from the username, the stored user
 * and session ids in preferenceStore, and the pet id. A progress dialog shows from just before
 * sending until runCommon, which every delegate outcome calls before anything else.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

/**
 * Adds another owner to the pet given by the "petId" argument, by username. On success the pet
 * profile is told to reload through NotificationCenter.refreshData and the screen closes.
 */
public class AddOwnerFragment extends BaseFragment {

    private EditText edUsername;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar and host screen are set up here, before the layout is inflated.
        setToolBar();
        return inflater.inflate(R.layout.fragment_add_owner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edUsername = view.findViewById(R.id.edUsername);
        view.findViewById(R.id.btnSave).setOnClickListener(v -> {
            // Trimmed, so a name made only of spaces counts as empty and gets the toast instead of
            // a request.
            String userName = edUsername.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.please_enter_username));
            } else {
                AndroidUtilities.hideKeyboard(edUsername);
                addOwner(userName);
            }
        });
    }

    /**
     * Hides the other toolbar children and shows only the back button and title, skipping those
     * steps when there is no toolbar; the floating button is hidden only when the host is
     * MainActivity.
     */
    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.registered_owner);
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }
    }

    private void addOwner(String userName) {
        // With no arguments the pet id is null, and it is still passed on to the request maker.
        String petId = getArguments() != null ? getArguments().getString("petId") : null;
        JSONObject jsonObject = JsonRequestMaker.createAddOwnerRequest(userName, preferenceStore.getId(), preferenceStore.getSessionId(), petId);
        RequestUtil mRequestUtil = new RequestUtil();
        // Each tap makes a fresh RequestUtil, which is reset before its builder is taken and
        // filled in.
        mRequestUtil.reset();
        RequestUtil.RequestVars requestVars = mRequestUtil.builder();
        requestVars.setMethod(Request.Method.POST);
        requestVars.setUrl(AndroidUtilities.URL);
        requestVars.setDataString(jsonObject.toString());
        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                runCommon();
                try {
                    // The reply must be JSON containing a "response" object; anything else goes to
                    // the catch and shows the server_issue toast.
                    JSONObject responseObject = new JSONObject(response).getJSONObject("response");
                    // optInt gives 0 when "code" is missing or not a number, so only an explicit
                    // 200 refreshes the profile and closes this screen.
                    if (responseObject.optInt("code") == 200) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshData);
                        onBackPressed();
                    }
                    // The server's message says whether the owner was added or why not.
                    if (responseObject.has("message")) {
                        AndroidUtilities.showToast(responseObject.getString("message"));
                    }
                } catch (Exception e) {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                // The dialog is stopped in every outcome before its toast is shown.
                runCommon();
                AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
            }

            @Override
            public void connectionFailed() {
                runCommon();
                // A lost connection gets its own internet_error message, while a failed request
                // gets server_issue.
                AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
            }

            @Override
            public void runCommon() {
                AndroidUtilities.stopProgressDialog(activity);
            }
        });
        // Started before sendRequest, so the dialog is already showing when any delegate callback
        // calls runCommon to stop it.
        AndroidUtilities.startProgressDialog(activity);
        mRequestUtil.sendRequest();
    }
}
