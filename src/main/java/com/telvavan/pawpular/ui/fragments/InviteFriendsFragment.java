/*
 * Shows the device's phone contacts in a searchable, checkable list and sends an SMS invitation to
 * each checked number. After the view is created, the contacts permission is checked or requested;
 * once it is granted, a background task queries the contacts provider and hands the rows to the
 * adapter, which the search box filters as the text changes. The toolbar send button checks the
 * SMS permission, requesting it under code 1, and otherwise passes the adapter's selected set to
 * sendMessage; the permission callback resumes whichever path was waiting. While the fragment is
 * resumed it also observes contact notifications, whose first argument replaces the adapter data.
 */
package com.telvavan.pawpular.ui.fragments;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.Contacts;
import com.telvavan.pawpular.model.UserDetailData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.adapter.ContactListAdapter;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import java.util.ArrayList;
import java.util.HashSet;

public class InviteFriendsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private RecyclerView contactlistView;
    private LinearLayoutManager mLayoutManager;
    private ContactListAdapter contactListAdapter;
    /**
     * List handed to the adapter when the adapter is built; the background load later reassigns
     * this field to a new list, so the adapter gets fresh rows through setData rather than through
     * this reference.
     */
    private ArrayList<Contacts> contactList;
    private EditText et_search;
    private UserDetailData userDetailData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setToolBar();
        return inflater.inflate(R.layout.contact_list, container, false);

    }

    /**
     * Shows the back button, title, send button and invite-all checkbox, and hides the activity's
     * floating button; any exception here, including a failed cast of the activity, is logged
     * instead of thrown.
     */
    private void setToolBar() {
        try {
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                hideToolbarChildren();
                toolbarTitleLayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                toolbarTitle.setVisibility(View.VISIBLE);

                mailBtn.setImageResource(R.drawable.sent_btn);
                mailBtn.setVisibility(View.VISIBLE);

                inviteAllCheckbox.setVisibility(View.VISIBLE);
                toolbarTitle.setText(R.string.invite);
                // Toggling the checkbox checks or unchecks every row through the adapter; toggles
                // made before the adapter exists are ignored.
                inviteAllCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        if (contactListAdapter != null)
                            contactListAdapter.setAllChecked(true);
                    } else {
                        if (contactListAdapter != null)
                            contactListAdapter.setAllChecked(false);
                    }

                });
            }
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // initView must run before the permission check and the watcher below, because it creates
        // the adapter that the contact load and the filter both use, and it assigns et_search.
        initView(v);
        contactPermisson();
        Gson gson = new GsonBuilder().create();
        // The stored user details are parsed once here; sendMessage reads them later to choose the
        // invitation wording.
        userDetailData = gson.fromJson(preferenceStore.getUserDetail(), UserDetailData.class);
        et_search.addTextChangedListener(new TextWatcher() {


            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-filters with the whole current text, so deleting all characters
                // filters with an empty string.
                contactListAdapter.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    private void initView(View v) {
        contactlistView = (RecyclerView) v.findViewById(R.id.contactlist);
        et_search = (EditText) v.findViewById(R.id.et_search);
        contactlistView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        contactlistView.setLayoutManager(mLayoutManager);
        // The adapter is kept across view recreation of the same fragment instance, so loaded rows
        // and selections survive.
        if (contactListAdapter == null) {
            contactListAdapter = new ContactListAdapter(getActivity(), contactList);
        }
        contactlistView.setAdapter(contactListAdapter);

        if (mailBtn != null) {
            mailBtn.setOnClickListener(v1 -> {
                // Request code 1 marks the SMS request; onRequestPermissionsResult sends the
                // selection that is current when the grant arrives.
                if (ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.SEND_SMS)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.SEND_SMS,
                    }, 1);
                } else {
                    sendMessage(contactListAdapter.getSelectedList());

                }
            });
        }

    }

    private void sendMessage(HashSet<Contacts> selectedList) {
        // A null or empty selection only shows a prompt toast and sends nothing.
        if (selectedList == null || selectedList.size() == 0) {
            AndroidUtilities.showToast(R.string.please_select_a_contact_to_invite);
            return;
        }
        try {

            // This local list shadows the field of the same name and holds only phone numbers, one
            // per selected contact, in the set's iteration order.
            ArrayList<String> contactList = new ArrayList<>();
            for (Contacts contacts : selectedList) {
                contactList.add(contacts.getPhonenumber());
            }
            Intent smsIntent = new Intent(activity.getApplicationContext(), InviteFriendsFragment.class);
            PendingIntent sentPI = PendingIntent.getActivity(activity.getApplicationContext(), 0,
                    smsIntent, 0);
            SmsManager sm = SmsManager.getDefault();
            for (String selected : contactList) {
                // Wording rule: a login flag of "B" always announces the business name; for any
                // other flag the business name is used when it is non-null and non-empty, else the
                // username. For example, a non-"B" account with an empty business name gets the
                // profile message with its username.
                if (userDetailData.getIs_login().equals("B")) {
                    sm.sendTextMessage(selected, null,
                            "My business " + userDetailData.getBusiness_name() + " is now on the Pawpular Pet App. Find me here now https://appurl.io/j2pzexc5", null, null);
                } else {
                    if (userDetailData.getBusiness_name() != null && !userDetailData.getBusiness_name().isEmpty()) {
                        sm.sendTextMessage(selected, null,
                                "My business " + userDetailData.getBusiness_name() + " is now on the Pawpular Pet App. Find me here now https://appurl.io/j2pzexc5", null, null);
                    } else {
                        sm.sendTextMessage(selected, null,
                                "My profile " + userDetailData.getUsername() + " is now on the Pawpular Pet App. Find me here now https://appurl.io/j2pzexc5", null, null);
                    }
                }
            }
            // The toast follows the loop once sendTextMessage has returned for every number; with
            // no sent or delivery intents passed it does not reflect delivery, and an exception
            // part-way skips it and is only logged.
            Toast.makeText(activity.getApplicationContext(), "Message Sent successfully!",
                    Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            FileLog.e(ex);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The observer is registered only between onResume and onPause, so contact notifications
        // posted while paused do not reach this fragment.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.contacts);

    }

    @Override
    public void onPause() {
        super.onPause();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contacts);
    }

    /**
     * On API 23 and higher without READ_CONTACTS it requests the permission with code 0 and waits
     * for the callback; otherwise it loads the contacts right away.
     */
    private void contactPermisson() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                (ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED))) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 0);
        } else {
            getContactData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the contacts request: a grant loads the list, while a denial or a cancelled
        // request with empty results shows a toast.
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContactData();
            } else {
                AndroidUtilities.showToast("Please give Contact Permission");
            }
        }
        // Code 1 is the SMS request: only a grant sends the current selection, and a denial does
        // nothing further.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            sendMessage(contactListAdapter.getSelectedList());
        }
    }

    public void getContactData() {


        // The progress dialog is shown in onPreExecute and dismissed in onPostExecute, both on the
        // main thread, while the provider query runs on a worker thread.
        new AsyncTask<Void, Void, ArrayList<Contacts>>() {

            @Override
            protected ArrayList<Contacts> doInBackground(Void... params) {
                // The field is reassigned from the worker thread before the result is delivered to
                // onPostExecute.
                contactList = getAllContacts();
                return contactList;
            }

            @Override
            protected void onPostExecute(ArrayList<Contacts> contactsList) {
                super.onPostExecute(contactsList);
                if (contactsList != null)
                    contactListAdapter.setData(contactsList);
                AndroidUtilities.stopProgressDialog(activity);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                AndroidUtilities.startProgressDialog(activity);
            }
        }.execute();
    }

    /**
     * Queries phone rows sorted by display name ascending and builds one unchecked Contacts entry
     * per row, holding its number and name.
     */
    private ArrayList<Contacts> getAllContacts() {

        ArrayList<Contacts> contactArrayList = new ArrayList<>();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // These two values bind in order to the two placeholders in the selection string, both
        // compared against the account type column.
        String[] selectionArgs = {"com.google", "Phone"};
        String Account_Type = ContactsContract.RawContacts.ACCOUNT_TYPE;
        String[] PhoneNo = {ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

        Cursor contacts = activity.getContentResolver().query(uri, PhoneNo,
                ContactsContract.Data.HAS_PHONE_NUMBER + " > 0"
                        + " and " + ContactsContract.CommonDataKinds.Phone.TYPE + "="
                        + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                        + " and " + Account_Type
                        + " = ? " +
                        "or " + Account_Type
                        + " = ? ", selectionArgs,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // Iteration runs from the first row until the cursor is past the last; an empty cursor
        // counts as past the last at once, giving an empty list.
        contacts.moveToFirst();
        while (!contacts.isAfterLast()) {

            Contacts contactModel = new Contacts();
            String mobileNum = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            String name = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            int PhoneContactID = contacts.getInt(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            int ContactID = contacts.getInt(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Log.d("con ", "name " + name + "  PhoeContactID " + PhoneContactID + "  ContactID " + ContactID);

            // The cursor advances before the model is filled, which is fine because this row's
            // values were already copied into locals.
            contacts.moveToNext();


            contactModel.setPhonenumber(mobileNum);
            contactModel.setName(name);
            contactModel.setChecked(false);
            // Every contact gets the same fixed image string.
            contactModel.setContactImg("2131231000");
            contactArrayList.add(contactModel);
        }
        contacts.close();
        return contactArrayList;
    }


    /**
     * The first argument is cast to a contacts list and replaces the adapter data, and the
     * progress dialog is dismissed.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        AndroidUtilities.stopProgressDialog(activity);
        contactListAdapter.setData((ArrayList<Contacts>) args[0]);

    }
}
