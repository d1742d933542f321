/*
 * Lets a signed-in user set a new password. Two masked fields each have an eye button that
 * switches between hidden and visible text. The send button hides the keyboard, checks the entries
 * with validateData and only then posts them through changePassword. The request body comes from
 * JsonRequestMaker and goes as a POST to AndroidUtilities.URL through a fresh RequestUtil, and the
 * delegate shows the server's message. A code of 200 closes the screen and, when the login is
 * remembered, stores the new password in preferenceStore. The toolbar is set up before the views
 * are wired, with the drawer locked and the floating button hidden.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

public class ChangePasswordFragment extends BaseFragment {


    /**
     * Both fields are read as typed and neither value is trimmed, so spaces count toward the
     * six-character minimum.
     */
    TypefaceEditText edConfirmPassword;
    TypefaceEditText edPassword;
    TypefaceButton btnSend;

    /**
     * The selected state of each eye button is the only record of whether its field currently
     * shows plain text.
     */
    private ImageButton show_passwd,con_show_passwd;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setToolbar casts activity to MainActivity to hide its fab, so this fragment must be
        // hosted by that activity.
        setToolbar();
        initView(view);
    }

    private void initView(final View view) {
        edPassword = (TypefaceEditText) view.findViewById(R.id.edPassword);
        edConfirmPassword = (TypefaceEditText) view.findViewById(R.id.edConfirmPassword);
        show_passwd = (ImageButton) view.findViewById(R.id.show_passwd);
        con_show_passwd = (ImageButton) view.findViewById(R.id.con_show_passwd);
        edConfirmPassword = (TypefaceEditText) view.findViewById(R.id.edConfirmPassword);
        btnSend = (TypefaceButton) view.findViewById(R.id.btnSend);
        // Both fields are read at tap time. A request is sent only when validateData returns true;
        // otherwise validateData has already shown a toast and moved focus.
        btnSend.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(view);
            final    String newPassword = edPassword.getText().toString();
            final    String confirmNewPassword = edConfirmPassword.getText().toString();

            if (validateData(newPassword, confirmNewPassword)) {
                changePassword(newPassword, confirmNewPassword);
            }
        });
        // 145 shows the password as plain text, 129 masks it
        show_passwd.setOnClickListener(v -> {
            // Both branches flip the selection and swap the icon in the same way, so taps
            // alternate: the first selects and shows the hide icon, the next deselects and shows
            // the show icon.
            if (!show_passwd.isSelected()) {
                show_passwd.setSelected(!show_passwd.isSelected());
                show_passwd.setImageResource(show_passwd.isSelected() ? R.drawable.hide_password : R.drawable.show_password);
            } else {
                show_passwd.setSelected(!show_passwd.isSelected());
                show_passwd.setImageResource(show_passwd.isSelected() ? R.drawable.hide_password : R.drawable.show_password);
            }
            // Changing the input type is what switches the field's masking, and the selected state
            // chooses which of the two variants is applied.
            if (show_passwd.isSelected()) {
                edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                edPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        // This is the same toggle for the confirmation field, kept separate so one field can be
        // revealed while the other stays masked.
        con_show_passwd.setOnClickListener(v -> {
            if (!con_show_passwd.isSelected()) {
                con_show_passwd.setSelected(!con_show_passwd.isSelected());
                con_show_passwd.setImageResource(con_show_passwd.isSelected() ? R.drawable.hide_password : R.drawable.show_password);
            } else {
                con_show_passwd.setSelected(!con_show_passwd.isSelected());
                con_show_passwd.setImageResource(con_show_passwd.isSelected() ? R.drawable.hide_password : R.drawable.show_password);
            }
            if (con_show_passwd.isSelected()) {
                edConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                edConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    private void changePassword (final String newPassword, final String confirmNewPassword) {
        final JsonObject jsonObject= JsonRequestMaker. createResetPasswordRequest(newPassword, confirmNewPassword);
        // A null body means there is nothing to send, and the method returns before the progress
        // dialog starts.
        if (jsonObject == null) {
            return;
        }
        try {
            AndroidUtilities.startProgressDialog(activity);
            final RequestUtil mRequestUtil = new RequestUtil();
            // reset clears earlier settings before builder returns the vars object that the next
            // three calls fill.
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setMethod(Request.Method.POST);
            vars.setUrl(AndroidUtilities.URL);
            vars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    LoginresponseInfo resetPassword = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");
                    // The toast shows the server's message whatever its code, and a null result
                    // shows nothing.
                    if (resetPassword != null) {
                        AndroidUtilities.showToast(resetPassword.getMessage());
                        // Only code 200 leaves the screen. The remembered password is then
                        // replaced so a saved login keeps matching the server. Any other code
                        // keeps the user on the form.
                        if (resetPassword.getCode() == 200) {
                            onBackPressed();
                            if (preferenceStore.getIsRemembered()) {
                                preferenceStore.setRememberedPassword(newPassword);
                            }
                        }
                    }
                }


                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // Request failures show a generic server-issue toast instead of a server
                    // message.
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    // runCommon stops the progress dialog here as well as in onRequestSuccess.
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }
            });
        } catch (Exception e) {

            // Any exception while setting up or sending the request is only printed, and no toast
            // is shown.
            e.printStackTrace();
        }
    }


    /**
     * Checks run in order and stop at the first failure, each showing its own toast and focusing
     * the field to correct. "" fails as empty, "abc12" (5 chars) fails as too short, and "abcdef"
     * against "abcdeg" fails as a mismatch with focus on the confirm field. "abcdef" typed twice
     * returns true.
     */
    private boolean validateData(final String newPassword, final String confirmNewPassword) {


        if (TextUtils.isEmpty(newPassword)) {
            Toast.makeText(activity, R.string.please_enter_password, Toast.LENGTH_SHORT)
                    .show();
            AndroidUtilities.requestFocus(activity, edPassword);
            return false;
        } else if (newPassword.length() < 6) {
            Toast.makeText(activity, R.string.password_shoould_be_greater, Toast.LENGTH_SHORT)
                    .show();
            AndroidUtilities.requestFocus(activity, edPassword);
            return false;
        } else if (!newPassword.equals(confirmNewPassword)) {
            Toast.makeText(activity, R.string.password_do_not_match, Toast.LENGTH_SHORT)
                    .show();
            AndroidUtilities.requestFocus(activity, edConfirmPassword);
            return false;
        }

        return true;

    }


    /**
     * Locks the drawer, then shows only the back button and the reset-password title once
     * hideToolbarChildren has hidden the rest. The fab is hidden even when toolbar is null.
     */
    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
           backBtn.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.reset_password);

        }
          ((MainActivity) activity).fab.setVisibility(View.GONE);



    }

}
