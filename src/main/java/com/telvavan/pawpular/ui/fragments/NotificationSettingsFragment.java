/*
 * Shows eight notification switches, each set from the value cached in PreferenceStore, and sends
 * every toggle to the server as an app-settings POST. initView ties each switch to a server key,
 * and its listener calls setupnotification with that key and 1 or 0. The new value is written back
 * to PreferenceStore only when the server answers with code 200, so the cache follows what the
 * server accepted. Any other outcome only shows a toast. The store is fetched in onCreate, before
 * onViewCreated reads it to set up the switches.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class NotificationSettingsFragment extends BaseFragment {

    private SwitchCompat toggleButtonLikeNotification, toggleButtonCommentNotification, toggleButtonSharePostNotification,
            toggleButtonFollowNotification, toggleButtonWalkNotification, toggleFriendNewPostNotSettings, toggleButtonFunnyNotification,
            toggleButtonTagNotification;
    /**
     * Read when the switches are set up and written in the success callback; it also supplies the
     * user id and session id sent with every request.
     */
    private PreferenceStore preferenceStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceStore = PreferenceStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolBar();
        initView(view);
    }

    private void initView(View view) {
        toggleButtonLikeNotification = (SwitchCompat) view.findViewById(R.id.toggleButtonLikeNotification);
        // The checked state is set before the listener is attached, so restoring the cached value
        // fires no request. Reversing these two calls would post every stored setting back to the
        // server each time the screen opens. Any stored value other than 1 shows the switch off.
        toggleButtonLikeNotification.setChecked(preferenceStore.getlikenotif() == 1);
        toggleButtonLikeNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Sends 1 for on and 0 for off. The key must match one of the keys tested in
            // setupnotification's success handler, or the cache is never updated for it.
            setupnotification("like_notif", isChecked ? 1 : 0);
        });         // FUNNY NOTIFICATION

        toggleButtonFunnyNotification = (SwitchCompat) view.findViewById(R.id.toggleButtonFunnyNotification);
        toggleButtonFunnyNotification.setChecked(preferenceStore.getfunnynotif() == 1);
        toggleButtonFunnyNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setupnotification("funny_notif", isChecked ? 1 : 0);
        });
        // COMMENT NOTIFICATION

        toggleButtonCommentNotification = (SwitchCompat) view.findViewById(R.id.toggleButtonCommentNotification);
        toggleButtonCommentNotification.setChecked(preferenceStore.getcommentnotif() == 1);
        toggleButtonCommentNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setupnotification("comment_notif", isChecked ? 1 : 0);
        });
        // TAG NOTIFICATION

        toggleButtonTagNotification = (SwitchCompat) view.findViewById(R.id.toggleButtonTagNotification);
        toggleButtonTagNotification.setChecked(preferenceStore.gettagnotif() == 1);
        toggleButtonTagNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setupnotification("tag_notif", isChecked ? 1 : 0);
        });

        //    SHARE POST NOTIFICATION
        toggleButtonSharePostNotification = (SwitchCompat) view.findViewById(R.id.toggleButtonSharePostNotification);
        toggleButtonSharePostNotification.setChecked(preferenceStore.getsharepostnotif() == 1);
        toggleButtonSharePostNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setupnotification("share_post_notif", isChecked ? 1 : 0);
        });
        // FOLLOW NOTIFICATION

        toggleButtonFollowNotification = (SwitchCompat) view.findViewById(R.id.toggleButtonFollowNotification);
        toggleButtonFollowNotification.setChecked(preferenceStore.getfollownotif() == 1);
        toggleButtonFollowNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setupnotification("follow_notif", isChecked ? 1 : 0);
        });
        // WALK NOTIFICATION

        toggleButtonWalkNotification = (SwitchCompat) view.findViewById(R.id.toggleButtonWalkNotification);
        toggleButtonWalkNotification.setChecked(preferenceStore.getwalknotif() == 1);
        toggleButtonWalkNotification.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The walk switch sends the key event_notif, which the success handler maps back to
            // setwalknotif.
            setupnotification("event_notif", isChecked ? 1 : 0);
        });

        toggleFriendNewPostNotSettings = (SwitchCompat) view.findViewById(R.id.toggleFriendNewPostNotSettings);
        toggleFriendNewPostNotSettings.setChecked(preferenceStore.getNewPostNotification() == 1);
        toggleFriendNewPostNotSettings.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The friend-new-post switch uses post_notif, which is stored through
            // setNewPostNotification.
            setupnotification("post_notif", isChecked ? 1 : 0);
        });
    }

    /**
     * Hides every toolbar child first, then shows only the title layout, the title text and the
     * back button again, and keeps the slider hidden.
     */
    private void setToolBar() {
        hideToolbarChildren();
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(getString(R.string.notification_settings));
        backBtn.setVisibility(View.VISIBLE);
        slider.setVisibility(View.GONE);
        toolbarTitleLayout.setVisibility(View.VISIBLE);
        lockDrawer(true);
    }

    /**
     * Posts one setting change. It builds the app-settings JSON from the user id, session id, key
     * and value, sends it to AndroidUtilities.URL, and on a 200 reply stores keyVal in the
     * matching preference. For example, turning the tag switch off calls
     * setupnotification("tag_notif", 0). A 200 reply then runs settagnotif(0), while any other
     * code shows setting_error and leaves the stored value unchanged, although the switch itself
     * stays off.
     */
    private void setupnotification(String key, int keyVal) {
        try {

            RequestUtil mRequestUtil = new RequestUtil();
            new JsonRequestMaker();
            JSONObject params = JsonRequestMaker.appsettings(preferenceStore.getId(), preferenceStore.getSessionId(), key, keyVal);
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(params.toString());

            // The delegate is set before the one sendRequest call, so the call reports back to it.
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    ResponseData responsedata = mRequestUtil.deserialize(response, ResponseData.class, "response");
                    // Keys are compared ignoring case, and a given key matches at most one branch.
                    // A key that matches no branch is accepted by the server but not cached.
                    if (responsedata.getCode() == 200) {
                        if (key.equalsIgnoreCase("like_notif")) {
                            preferenceStore.setlikenotif(keyVal);
                        }
                        if (key.equalsIgnoreCase("comment_notif")) {
                            preferenceStore.setcommentnotif(keyVal);
                        }
                        if (key.equalsIgnoreCase("share_post_notif")) {
                            preferenceStore.setsharepostnotif(keyVal);
                        }
                        if (key.equalsIgnoreCase("follow_notif")) {
                            preferenceStore.setfollownotif(keyVal);
                        }
                        if (key.equalsIgnoreCase("event_notif")) {
                            preferenceStore.setwalknotif(keyVal);
                        }
                        if (key.equalsIgnoreCase("post_notif")) {
                            preferenceStore.setNewPostNotification(keyVal);
                        }
                        if (key.equalsIgnoreCase("funny_notif")) {
                            preferenceStore.setfunnynotif(keyVal);
                        }
                        if (key.equalsIgnoreCase("tag_notif")) {
                            preferenceStore.settagnotif(keyVal);
                        }
                    } else {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.setting_error));
                    }
                }

                // A Volley error and a failed connection each show their own message after the
                // base delegate's handling has run.
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
        }
    }

}
