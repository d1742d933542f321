/*
 * Lets a user set a new password after a reset, sending it together with the e-mail and
 * verification code that were passed through newInstance arguments. onCreate reads those
 * arguments, and the send button validates both fields before changePassword posts the request. On
 * a 200 reply the user is logged in: the id, session and profile details go into preferenceStore,
 * the screen moves to home or to adding a pet, and the push token is registered on a background
 * thread. The mRequestUtil field is created in onCreate and used by saveUserDetailData, while each
 * request builds its own RequestUtil.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.User;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class UpdatepasswordFragment extends BaseFragment {

    TypefaceEditText edPassword, edConfirmPassword;
    TypefaceButton btnSend;
    private String verification_code;
    private String email;
    private RequestUtil mRequestUtil;
    /**
     * These are the argument keys shared by newInstance and onCreate.
     */
    public static String CODE = "CODE";
    public static String EMAIL = "EMAIL";


    public static UpdatepasswordFragment newInstance(String verification_code, String email){
        Bundle arg = new Bundle();
        arg.putString(CODE, verification_code);
        arg.putString(EMAIL, email);
        UpdatepasswordFragment updatepasswordFragment = new UpdatepasswordFragment();
        updatepasswordFragment.setArguments(arg);
        return updatepasswordFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestUtil = new RequestUtil();
        Bundle bundle = getArguments();
        // Without arguments, both values stay null and are passed on as null to the request
        // builder.
        if (bundle!=null){
            verification_code =bundle.getString(CODE);
            email =bundle.getString(EMAIL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is set up before inflating, showing only the title layout, back button and
        // reset-password title.
        setToolbar();
        return inflater.inflate(R.layout.fragment_change_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

    }

    private void setToolbar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // All toolbar children are hidden first, so only the three views made visible after
            // this call are shown.
            hideToolbarChildren();
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.reset_password);
        }

        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    private void initView(View view) {
        edPassword = (TypefaceEditText) view.findViewById(R.id.edPassword);
        edConfirmPassword = (TypefaceEditText) view.findViewById(R.id.edConfirmPassword);
        btnSend = (TypefaceButton) view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(v -> {
            AndroidUtilities.hideKeyboard(v);
            String password = edPassword.getText().toString();
            String confirmPassword = edConfirmPassword.getText().toString();
            // The request goes out only when validation passes; validateData shows its own toast
            // and sets focus when it fails.
            if(validateData(password, confirmPassword))
                changePassword(password, confirmPassword);
        });
    }

    private void changePassword(String password, String confirmPassword) {
        // A null request object ends the flow before the progress dialog opens, so no dialog is
        // left showing.
        JsonObject jsonObject =JsonRequestMaker.createupdateResetPasswordRequest(password, confirmPassword, email, verification_code);
        if(jsonObject==null)
            return;
        try {
            AndroidUtilities.startProgressDialog(activity);
            // This local RequestUtil shadows the field, and the callbacks below deserialize
            // through this local one.
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String string) {
                    // The dialog is stopped here on success as well as in runCommon below.
                    AndroidUtilities.stopProgressDialog(activity);
                    // This reads the "response" object of the reply; a null result skips both the
                    // message and the login.
                    LoginresponseInfo loginresponseInfo = mRequestUtil.deserialize(string, LoginresponseInfo.class, "response");

                    if (loginresponseInfo != null) {
                        AndroidUtilities.showToast(loginresponseInfo.getMessage());
                        // Only code 200 logs the user in; any other code just shows the server's
                        // message.
                        if (loginresponseInfo.getCode() == 200) {
                            AndroidUtilities.showToast(loginresponseInfo.getMessage());
                            // Unlike the other deserialize results, user is not checked for null
                            // before its getters are called.
                            User user = mRequestUtil.deserialize(string, User.class, "userlogininfo");

                            // The id, login flag and session are stored before saveUserDetailData
                            // runs, and on failure it clears only the login flag.
                            preferenceStore.setId(user.getUserid());
                            preferenceStore.setIsLogin(true);
                            preferenceStore.setSessionId(user.getSessionid());
                            saveUserDetailData(string);
                            // Token registration gets its own thread and reads the token from
                            // preferences, after navigation has already started.
                            new Thread(() -> registerTokenOnServer(preferenceStore.getGCMToken())).start();
                        }
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(getResources().getString(R.string.server_issue));
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                    AndroidUtilities.stopProgressDialog(activity);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The checks run in order: empty, shorter than 6 characters, then mismatch. The first failure
     * shows a toast, focuses a field and returns false; for example, "abc12" typed in both fields
     * fails the length check.
     */
    private boolean validateData(String password, String confirmPassword) {
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, R.string.please_enter_password, Toast.LENGTH_SHORT).show();
            AndroidUtilities.requestFocus(activity, edPassword);
            return false;
        }
        if (password.length()<6) {
            Toast.makeText(activity, R.string.password_shoould_be_greater, Toast.LENGTH_SHORT).show();
            AndroidUtilities.requestFocus(activity, edPassword);
            return false;
        }
        if (!password.equals(confirmPassword)) {
            Toast.makeText(activity, R.string.confirm_password_is_not_same, Toast.LENGTH_SHORT).show();
            AndroidUtilities.requestFocus(activity, edConfirmPassword);
            return false;
        }

        return true;
    }

    /**
     * Saves the "userdetails" part of the response and then navigates. Any exception inside, such
     * as a non-numeric search radius, skips navigation, undoes the login and shows an error.
     */
    private void saveUserDetailData(String string) {
        // Nothing is saved and no navigation happens if the field is null or the reply is empty.
        if (mRequestUtil != null) {
            if (!TextUtils.isEmpty(string)) {
                UserDetailData userDetailData = mRequestUtil.deserialize(string, UserDetailData.class, "userdetails");
                try {
                    Gson gson = new GsonBuilder()
                            .create();
                    // The whole details object is stored as JSON, and selected fields are then
                    // also stored one by one.
                    String userDetails = gson.toJson(userDetailData);
                    preferenceStore.setUserDetail(userDetails);
                    preferenceStore.setfunnynotif(userDetailData.getFunny_notif());
                    preferenceStore.setcommentnotif(userDetailData.getComment_notif());
                    preferenceStore.settagnotif(userDetailData.getTag_notif());
                    preferenceStore.setfollownotif(userDetailData.getFollow_notif());
                    preferenceStore.setwalknotif(userDetailData.getEvent_notif());
                    preferenceStore.setNewPostNotification(userDetailData.getPost_notif());
                    preferenceStore.setsharepostnotif(userDetailData.getShare_post_notif());
                    preferenceStore.setlikenotif(userDetailData.getLike_notif());
                    preferenceStore.setlat(userDetailData.getUser_lat());
                    preferenceStore.setlng(userDetailData.getUser_long());
                    preferenceStore.setLocation(userDetailData.getLocation());
                    // The search radius arrives as a string, so "10km" would make parseInt throw;
                    // every preference written above this line stays stored.
                    preferenceStore.setradius(Integer.parseInt(userDetailData.getSearch_radius()));
                    // A value of 0 clears the whole back stack and shows HomeFragment plus the
                    // host's dialogs; any other value opens AddPetFragment with fromSignUp set to
                    // true.
                    if (userDetailData.getNewUser() == 0) {
                        activity.removeFragments(getFragmentManager().getBackStackEntryCount());
                        ((MainActivity) getActivity()).replaceFragment(new HomeFragment(), false, false);
                        ((MainActivity) activity).showDialogs();
                    }
                    else {
                        AddPetFragment addPetFragment = new AddPetFragment();
                        Bundle args = new Bundle();
                        args.putBoolean("fromSignUp", true);
                        addPetFragment.setArguments(args);
                        activity.replaceFragment(addPetFragment);
                    }
                    // The pet list is parsed and stored on a background thread with the same Gson,
                    // so it may finish after the new screen is shown.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            PetsData[] myPets = mRequestUtil.deserialize(string, PetsData[].class, "mypets");
                            // A missing "mypets" array leaves the previously stored pets
                            // unchanged.
                            if (myPets != null) {
                                ArrayList<PetsData> pets = new ArrayList<PetsData>(Arrays.asList(myPets));
                                String mypets = gson.toJson(pets);
                                preferenceStore.setMyPets(mypets);
                            }
                        }
                    }).start();

                } catch (Exception e) {
                    // Only the login flag is cleared; the id, session and any details already
                    // written stay in preferences.
                    preferenceStore.setIsLogin(false);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }
            }
        }
    }

    private void registerTokenOnServer(String gcmToken) {
        try {
            // Builds a "registertoken" request carrying the given token; this runs on the thread
            // started after a successful login.
            JsonObject jsonObject = new JsonRequestMaker().registerTokenOnServer("registertoken", gcmToken);
            RequestUtil mRequestUtil = new RequestUtil();
            RequestUtil.RequestVars mRequestVars = mRequestUtil.builder();
            mRequestVars.setMethod(Request.Method.POST);
            mRequestVars.setUrl(AndroidUtilities.URL);
            mRequestVars.setDataString(jsonObject.toString());
            mRequestUtil.sendRequest();
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {

                @Override
                public void onRequestSuccess(String string) {
                    // The server's reply is only logged, and failures are not overridden here, so
                    // nothing is shown to the user.
                    FileLog.e(TAG, string);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
