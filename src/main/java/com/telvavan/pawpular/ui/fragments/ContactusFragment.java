/*
 * Shows a message form that posts either a contact-us message or an issue report to the server.
 * Two argument flags drive it: fromSettings, read in onCreateView, hides the subject field and
 * picks the toolbar title, while isRepostIssue chooses which of the two send methods runs. The
 * send button checks the inputs, then the chosen method builds a JSON body with the stored user id
 * and session id, posts it through RequestUtil and reports the outcome by toast. A progress dialog
 * opens before each request, and every result path closes it, including a thrown exception.
 */
package com.telvavan.pawpular.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.ResponseData;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.RequestUtil;

import org.json.JSONObject;

public class ContactusFragment extends BaseFragment {
    /**
     * Read from the arguments in getData. When true, the subject field and its two divider lines
     * are hidden and the toolbar shows the report-issue title.
     */
    boolean fromSettings;
    PreferenceStore preferenceStore;
    private EditText edSubject, edDisplayname, edContent;
    /**
     * When the button is pressed, this picks hitReportIssueService over hitContactUsService. It
     * stays false when the fragment has no arguments.
     */
    private boolean isRepostIssue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Supplies the user id and session id sent with every request.
        preferenceStore = PreferenceStore.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getData must run before setToolBar, because the title and the drawer lock depend on
        // fromSettings. onViewCreated later reads the same flag.
        getData();
        setToolBar(fromSettings);

        return inflater.inflate(R.layout.fragment_contact_us, container, false);
    }

    /**
     * Copies both flags from the argument bundle. With no bundle both keep their default of false,
     * which gives the contact-us form with a visible subject field.
     */
    private void getData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromSettings = bundle.getBoolean("fromSettings");
            isRepostIssue = bundle.getBoolean("isRepostIssue");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edSubject = view.findViewById(R.id.edSubject);
        edDisplayname = view.findViewById(R.id.edDisplayname);
        edContent = view.findViewById(R.id.edContent);


        if (fromSettings) {
            edSubject.setVisibility(View.GONE);
            view.findViewById(R.id.editline).setVisibility(View.GONE);
            view.findViewById(R.id.editline1).setVisibility(View.GONE);
        } else {
            // Prefills the second field with the e-mail from the stored user-detail JSON. Any
            // exception here, such as stored data that cannot be parsed into UserDetailData, is
            // only logged, and the field stays empty.
            try {
                String userDetail = PreferenceStore.getInstance().getUserDetail();
                Gson gson = new GsonBuilder().create();
                UserDetailData userDetailData = gson.fromJson(userDetail, UserDetailData.class);

                edDisplayname.setText(userDetailData.getEmail());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Button btnSend = view.findViewById(R.id.btnSend);


        btnSend.setOnClickListener(v -> {
            String subject = edSubject.getText().toString();
            String content = edContent.getText().toString();

            // The subject is required only while its field is visible. In the fromSettings layout
            // it is hidden, and its text is sent without a check.
            if (edSubject.getVisibility() == View.VISIBLE) {
                if (subject.isEmpty()) {
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_subject));
                    return;
                }
            }

            // Content is required in both layouts. An empty message stops here with a toast, and
            // no request is made.
            if (content.isEmpty()){
                AndroidUtilities.showToast(activity.getResources().getString(R.string.enter_discription_here));
                return;
            }

            // Only isRepostIssue selects the request variant. It is independent of fromSettings,
            // which changes only the layout and the title.
            if (!isRepostIssue){
                hitContactUsService(subject, content);
            }else{
                hitReportIssueService(subject, content);
            }
        });


    }

    /**
     * Follows the same flow as hitContactUsService. The only difference is the final argument to
     * contactus: true here, false there.
     */
    private void hitReportIssueService(String subject, String content) {
        try {
            RequestUtil mRequestUtil = new RequestUtil();

            AndroidUtilities.startProgressDialog(activity);

            JsonRequestMaker jsonRequestMaker = new JsonRequestMaker();
            JSONObject jsonObject;

            jsonObject = jsonRequestMaker.contactus(
                    preferenceStore.getId(),
                    preferenceStore.getSessionId(),
                    subject,
                    content,
                    true);

            // The request is configured through the builder after reset, and the delegate is
            // attached, before sendRequest fires it.
            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    // The reply is read from its "response" field. A code of 200 counts as sent,
                    // and any other code shows the generic error toast.
                    ResponseData data = mRequestUtil.deserialize(response,  ResponseData.class,"response");

                    if (data.getCode() == 200) {

                        // Only the toast is posted to the UI thread. Both text fields are cleared
                        // directly inside the callback, including the hidden subject field.
                        activity.runOnUiThread(() -> {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.message_sent));
                        });

                        edContent.setText("");
                        edSubject.setText("");
                    } else {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
                    }
                }

                // Server errors and lost connectivity show different toasts. Each handler closes
                // the progress dialog before showing its toast.
                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
        }
    }

    /**
     * Sends the form as a contact-us message with false as the final contactus argument. The
     * request setup and result handling match hitReportIssueService.
     */
    private void hitContactUsService(String subject, String content) {


        try {
            RequestUtil mRequestUtil = new RequestUtil();

            AndroidUtilities.startProgressDialog(activity);

            JsonRequestMaker jsonRequestMaker = new JsonRequestMaker();
            JSONObject jsonObject;

            jsonObject = jsonRequestMaker.contactus(
                    preferenceStore.getId(),
                    preferenceStore.getSessionId(),
                    subject,
                    content, false);

            mRequestUtil.reset();
            RequestUtil.RequestVars requestVars = mRequestUtil.builder();
            requestVars.setMethod(Request.Method.POST);
            requestVars.setUrl(AndroidUtilities.URL);
            requestVars.setDataString(jsonObject.toString());

            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String response) {
                    AndroidUtilities.stopProgressDialog(activity);
                    ResponseData data = mRequestUtil.deserialize(response,  ResponseData.class,"response");

                    // With code 200 the user sees the message_sent toast and both fields are
                    // emptied for a new message. Otherwise the fields keep their text.
                    if (data.getCode() == 200) {

                        activity.runOnUiThread(() -> {
                            AndroidUtilities.showToast(activity.getResources().getString(R.string.message_sent));
                        });

                        edContent.setText("");
                        edSubject.setText("");
                    } else {
                        AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.server_issue));
                }

                @Override
                public void connectionFailed() {
                    super.connectionFailed();
                    AndroidUtilities.stopProgressDialog(activity);
                    AndroidUtilities.showToast(activity.getResources().getString(R.string.internet_error));
                }
            });
            mRequestUtil.sendRequest();
        } catch (Exception e) {
            AndroidUtilities.stopProgressDialog(activity);
            AndroidUtilities.showToast(activity.getResources().getString(R.string.error_message));
        }

    }

    /**
     * Clears the toolbar's children, then shows the title, its layout and the back button. The
     * title is report_issue when fromSettings is true and contact_us otherwise, and the flag is
     * passed to lockDrawer. Hiding the floating button runs even without a toolbar, and it needs
     * the host activity to be a MainActivity, or the cast throws.
     */
    private void setToolBar(boolean fromSettings) {

        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            hideToolbarChildren();
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(fromSettings ? activity.getString(R.string.report_issue) : activity.getResources().getString(R.string.contact_us));
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            lockDrawer(fromSettings);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }
}
