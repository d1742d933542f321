/*
 * Lets the user send a message to the poster of an adoption listing. newInstance stores the
 * Adoption in the arguments and onCreate reads it back. initView then fills in the poster's name,
 * username and image and the pet title, and retitles the toolbar. Pressing send posts the pet
 * title as subject, the typed message, the poster's id, and the stored user id and session id
 * through RequestUtil. On a 200 reply the screen toasts and goes back, and onBackPressed restores
 * the mail button and the pet-details title that initView changed.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Adoption;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.widget.ProgressHUD;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.GlideUtils;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class ContactuserFragment extends BaseFragment {
    private ImageView profileimg;
    private TextView postedbyusername, postedbyname, petname;
    private TextView edContent;
    private Button btnSend;
    private Adoption adoption;
    /**
     * Held in a field so that the request callbacks and the catch block can dismiss the spinner
     * shown when sending.
     */
    private ProgressHUD progressHUD;
    private PreferenceStore mPreferenceStore;

    /**
     * Puts the listing into the arguments as a Serializable under "ADOPTION", the key onCreate
     * reads back.
     */
    public static ContactuserFragment newInstance(Adoption adoption) {

        Bundle args = new Bundle();

        args.putSerializable("ADOPTION", adoption);

        ContactuserFragment fragment = new ContactuserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceStore = PreferenceStore.getInstance();

        // getArguments is used without a null check, so the fragment needs arguments such as those
        // from newInstance. If the key is absent, adoption stays null, and initView's first getter
        // call on it would throw.
        Bundle bundle = getArguments();
        if (bundle.containsKey("ADOPTION")) {
            adoption = (Adoption) bundle.getSerializable("ADOPTION");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }


    private void initView(View view) {
        // The mail button is hidden and the title replaced here. onBackPressed reverses both
        // changes.
        mailBtn.setVisibility(View.GONE);
        hideToolbarChildren();
        toolbarTitleLayout.setVisibility(View.VISIBLE);
        toolbarTitle.setText(activity.getResources().getString(R.string.contact_user));

        profileimg = (ImageView) view.findViewById(R.id.profileimg);
        postedbyusername = (TextView) view.findViewById(R.id.postedbyusername);
        postedbyname = (TextView) view.findViewById(R.id.postedbyname);
        petname = (TextView) view.findViewById(R.id.petname);
        edContent = (TextView) view.findViewById(R.id.edContent);

        // The header is filled from the listing, with pic_user passed to GlideUtils as the default
        // drawable for the poster's image.
        postedbyname.setText(adoption.getPostedbyname());
        postedbyusername.setText(adoption.getPostedbyusername());
        petname.setText(adoption.getTitle());
        GlideUtils.loadcircleImage(adoption.getPostedbyimage(), profileimg, R.drawable.pic_user);

        btnSend = (Button) view.findViewById(R.id.btnSend);
        btnSend.setOnClickListener(onClicklistner);

    }

    View.OnClickListener onClicklistner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The subject is the displayed pet title, not user input. The enter_title toast
            // therefore appears only when the listing's title is empty.
            String subject = petname.getText().toString();
            String content = edContent.getText().toString();
            if (subject.isEmpty()) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_title));
            } else if (content.isEmpty()) {
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_message));
            } else {
                try {
                    RequestUtil mRequestUtil = new RequestUtil();
                    progressHUD = ProgressHUD.getInstance(getActivity()).show();
                    JsonRequestMaker jsonRequestMaker = new JsonRequestMaker();
                    JSONObject jsonObject;
                    // The body carries the sender's id and session id, the poster's id from the
                    // listing, the subject and the message.
                    jsonObject = jsonRequestMaker.contactuser(
                            mPreferenceStore.getId(),
                            mPreferenceStore.getSessionId(),
                            adoption.getPostedbyid(),
                            subject,
                            content);

                    mRequestUtil.reset();
                    RequestUtil.RequestVars requestVars = mRequestUtil.builder();
                    requestVars.setMethod(Request.Method.POST);
                    requestVars.setUrl(AndroidUtilities.URL);
                    requestVars.setDataString(jsonObject.toString());
                    mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                        @Override
                        public void onRequestSuccess(String response) {
                            // The spinner is dismissed only while it is still showing. Every
                            // outcome below uses the same check.
                            if (progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            ResponseData data = mRequestUtil.deserialize(response,  ResponseData.class,"response");

                            if (data.getCode() == 200) {

                                // On success, both the toast and the back navigation run on the UI
                                // thread. This leaves the screen and restores the toolbar through
                                // onBackPressed.
                                activity.runOnUiThread(() -> {
                                    AndroidUtilities.showToast(activity.getResources().getString(R.string.message_sent));
                                    onBackPressed();
                                });
                            } else {
                                AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
                            }
                        }

                        // A server error and a lost connection each dismiss the spinner and show
                        // their own toast. The screen stays open with the typed message.
                        @Override
                        public void onRequestFailed(VolleyError error) {
                            super.onRequestFailed(error);
                            if (progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                        }

                        @Override
                        public void connectionFailed() {
                            super.connectionFailed();
                            if (progressHUD.isShowing()) {
                                progressHUD.dismiss();
                            }
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                        }
                    });
                    mRequestUtil.sendRequest();
                } catch (Exception e) {
                    if (progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
                }
            }
        }
    };


    /**
     * Runs the base back handling first, then restores the mail button and sets the title to the
     * pet-details string.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mailBtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText(activity.getResources().getString(R.string.petdetails));
    }
}
