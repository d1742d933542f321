/*
 * Asks a user who signed in through a social account to choose a username, then completes the
 * login with it. newInstance packs a user id, session id and suggested name into arguments, which
 * onCreate copies into fields. The view prefills the name, and the send button checks it against a
 * pattern before socialLogin posts it with the device's GCM token. On a 200 reply the returned ids
 * are stored and the login flag is set. saveUserDetailData then saves the profile and notification
 * settings, clears the back stack and opens AddPetFragment, while the pet list is stored on a
 * background thread.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.LoginresponseInfo;
import com.telvavan.pawpular.model.PetsData;
import com.telvavan.pawpular.model.User;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooseusernameFragment extends BaseFragment {
    /**
     * These argument keys must match between newInstance and onCreate.
     */
    private static final String USERNAME = "USERNAME";
    private static final String USERID = "USERID";
    private static final String SESSION_ID = "SESSIONID";
    private EditText edUsername;
    /**
     * A single RequestUtil is created in onCreate and reused by socialLogin and
     * saveUserDetailData.
     */
    private RequestUtil mRequestUtil;
    private String userId, sessionId, username;


    public static ChooseusernameFragment newInstance(final String userId, String sessionId, String username) {
        final Bundle arguments = new Bundle();
        arguments.putString(USERID, userId);
        arguments.putString(SESSION_ID, sessionId);
        arguments.putString(USERNAME, username);

        final ChooseusernameFragment fragment = new ChooseusernameFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getArguments();
        mRequestUtil = new RequestUtil();
        // The three values are read only when USERID is present; otherwise the fields stay null.
        if (extras.containsKey(USERID)) {
            this.sessionId = extras.getString(SESSION_ID);
            this.userId = extras.getString(USERID);
            this.username = extras.getString(USERNAME);
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The toolbar is configured before the layout is inflated, and setToolBar hides the back
        // button, so this screen shows no back arrow.
        setToolBar();
        return inflater.inflate(R.layout.choose_username, container, false);

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        intView(view);


    }

    private void intView(final View view) {
        edUsername = (EditText) view.findViewById(R.id.edUsername);
        // A null suggested name becomes an empty string, and the cursor is placed after the last
        // character.
        String socialUsername = username != null ? username : "";
        edUsername.setText(socialUsername);
        edUsername.setSelection(socialUsername.length());
        Button btnSend = (Button) view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(v -> {
            // The trimmed name must be 4 to 15 letters, digits, underscores or hyphens. "
            // pet_lover " passes as "pet_lover", "abc" is too short, and "pet.lover" fails on the
            // dot.
            if (!edUsername.getText().toString().trim().matches("^[a-zA-Z0-9_-]{4,15}$")) {
                Toast.makeText(activity, R.string.user_name_should_contain, Toast.LENGTH_SHORT)
                        .show();
                AndroidUtilities.requestFocus(activity, edUsername);
            } else {

                socialLogin();
            }
        });
    }

    private void setToolBar() {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            backBtn.setVisibility(View.GONE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.choose_username);


        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);

    }

    private void socialLogin() {
        AndroidUtilities.startProgressDialog(activity);
        // reset clears the previous request's settings because the same RequestUtil is reused on
        // each tap.
        mRequestUtil.reset();
        RequestUtil.RequestVars vars = mRequestUtil.builder();
        vars.setMethod(Request.Method.POST);
        vars.setUrl(AndroidUtilities.URL);
        // The username is trimmed the same way as in the check, so the value sent is the one that
        // passed the pattern.
        vars.setDataString(JsonRequestMaker.chooseusername(userId, sessionId, edUsername.getText().toString().trim(), preferenceStore.getGCMToken()).toString());
        mRequestUtil.sendRequest();


        mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
            @Override
            public void onRequestSuccess(String response) {
                AndroidUtilities.stopProgressDialog(activity);
                LoginresponseInfo responseInfo = mRequestUtil.deserialize(response, LoginresponseInfo.class, "response");

                // Code 200 reads a second object, "userlogininfo", from the same response. Its
                // user id and session id replace the stored ones before the rest of the profile is
                // saved.
                if (responseInfo.getCode() == 200) {

                    User user = mRequestUtil.deserialize(response, User.class, "userlogininfo");

                    preferenceStore.setId(user.getUserid());
                    preferenceStore.setSessionId(user.getSessionid());
                    preferenceStore.setIsLogin(true);
                    saveUserDetailData(response);
                    AndroidUtilities.showToast(responseInfo.getMessage());

                } else {
                    // Other codes show the server's message and keep the user here to try another
                    // name.
                    AndroidUtilities.showToast(responseInfo.getMessage());
                }
            }

            @Override
            public void onRequestFailed(VolleyError error) {
                super.onRequestFailed(error);
                // Each failure path stops the dialog itself, since this delegate does not override
                // runCommon.
                AndroidUtilities.stopProgressDialog(activity);
                AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
            }

            @Override
            public void connectionFailed() {
                super.connectionFailed();
                // A missing connection gets an internet-error toast rather than the server-issue
                // one.
                AndroidUtilities.stopProgressDialog(activity);
                AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
            }
        });


    }

    /**
     * Does nothing when the response is empty or mRequestUtil is null.
     */
    public void saveUserDetailData(final String string) {
        if (mRequestUtil != null && !TextUtils.isEmpty(string)) {
            UserDetailData userDetailData = mRequestUtil.deserialize(string, UserDetailData.class, "userdetails");
            try {
                final Gson gson = new GsonBuilder().create();
                // The whole detail object is stored as JSON, and its notification, location and
                // radius fields are also stored one by one.
                String userDetail = gson.toJson(userDetailData);
                preferenceStore.setUserDetail(userDetail);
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
                // search_radius arrives as a string. A non-numeric value throws
                // NumberFormatException, which the catch below handles after the earlier settings
                // have already been written.
                preferenceStore.setradius(Integer.parseInt(userDetailData.getSearch_radius()));
                // Pops as many entries as the back stack holds, then shows AddPetFragment with
                // fromSignUp set to true.
                activity.removeFragments(getFragmentManager().getBackStackEntryCount());

                AddPetFragment addPetFragment = new AddPetFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSignUp", true);
                addPetFragment.setArguments(bundle);
                activity.replaceFragment(addPetFragment);


                // store the user's pets off the main thread
                Thread thread = new Thread(() -> {


                    // This runs after the fragment switch and shares gson with the calling thread.
                    // A null "mypets" result leaves the stored pet list unchanged.
                    PetsData[] petsData = mRequestUtil.deserialize(string, PetsData[].class, "mypets");

                    if (petsData != null) {

                        List<PetsData> pets = new ArrayList<>(Arrays.asList(petsData));

                        final String myPets = gson.toJson(pets);

                        preferenceStore.setMyPets(myPets);
                    }

                });
                thread.start();
            } catch (Exception e) {
                // Any exception in the block, including from parseInt or a null userDetailData,
                // clears the login flag, while the id and session stored by socialLogin remain.
                preferenceStore.setIsLogin(false);
                AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
            }

        }

    }

}
