/*
 * Lets a user request a password reset by username and, on success, moves on to a verification
 * screen. onCreateView sets up the shared toolbar before inflating the layout, and onViewCreated
 * binds the username field and the send button. A tap validates the field, builds a JSON body with
 * JsonRequestMaker and posts it through RequestUtil. The response callbacks close the progress
 * dialog opened before the request and report the outcome with a toast. Only a code of 200
 * navigates forward, carrying the typed username and the returned verify code.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {


    TypefaceEditText edUsername;

    public ForgotPasswordFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setToolBar();
        // setToolBar can run before the layout exists because it only touches toolbar views
        // inherited from BaseFragment and the FAB on MainActivity.
        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edUsername = (TypefaceEditText) view.findViewById(R.id.edUsername);
        view.findViewById(R.id.btnSend).setOnClickListener(this);
    }

    private void setToolBar() {
        // The drawer is locked so the side menu cannot be opened here; the FAB is hidden whether
        // or not a toolbar is present.
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.forgot_pass);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden for any click before the id is checked; only btnSend starts work.
        AndroidUtilities.hideKeyboard(v);
        switch (v.getId()) {
            case R.id.btnSend:
                getDataFromField();
                break;
        }
    }

    private void getDataFromField() {
        String username = edUsername.getText().toString();
        if (validateUsername(username)) {
            callApiForForgotPassword(JsonRequestMaker.createForgotPasswordRequest(username));
        }
    }

    private void callApiForForgotPassword(JSONObject forgotPasswordRequest) {
        // Returns before the progress dialog starts, so a null request leaves no dialog to close.
        if (forgotPasswordRequest == null) return;
        try {
            // Each delegate callback below calls stopProgressDialog, so every completed outcome
            // closes this dialog.
            AndroidUtilities.startProgressDialog(activity);
            final RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars var = mRequestUtil.builder();
            var.setMethod(Request.Method.POST);
            var.setUrl(AndroidUtilities.URL);
            var.setDataString(forgotPasswordRequest.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {


                @Override
                public void onParseSuccess(Object result) {
                    super.onParseSuccess(result);
                }

                @Override
                public void onRequestSuccess(String string) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The body is unwrapped from its "response" key; a null result means nothing
                    // is shown beyond closing the dialog.
                    LoginresponseInfo mResponseInfo = mRequestUtil.deserialize(string, LoginresponseInfo.class, "response");

                    if (mResponseInfo != null && mResponseInfo.getCode() == 200) {
                        AndroidUtilities.showToast(mResponseInfo.getMessage());
                        // The username is read again from the field when the response arrives, and
                        // is paired with the verify code from the server.
                        activity.replaceFragment(Verifyforgetpassword.newInstance(edUsername.getText().toString(), mResponseInfo.getVerify_code()));
                    } else if (mResponseInfo != null) {
                        // Any code other than 200 only shows the server's message and keeps the
                        // user on this screen.
                        AndroidUtilities.showToast(mResponseInfo.getMessage());
                    }
                }

                @Override
                public void onRequestFailed(VolleyError volleyError) {
                    super.onRequestFailed(volleyError);
                    AndroidUtilities.stopProgressDialog(activity);
                    // Volley errors and connection failures each get their own fixed message from
                    // resources instead of text from the server.
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateUsername(String username) {
        // Only empty text is rejected, and TextUtils.isEmpty counts "   " as non-empty, so text
        // made only of spaces passes and is sent.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(activity, R.string.please_enter_username, Toast.LENGTH_SHORT).show();
            AndroidUtilities.requestFocus(activity, edUsername);
            return false;
        }

        return true;
    }


}
