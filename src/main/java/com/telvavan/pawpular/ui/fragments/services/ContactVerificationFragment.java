/*
 * Shows a screen for verifying a contact by inflating the contact verification layout, binding its
 * inputs and buttons, and registering the fragment as the click listener for five of them.
 * setToolBar runs from onCreateView, before the layout is inflated. onViewCreated then calls
 * initView, which binds every field before setListener uses them. Text watchers chain the four
 * one-character code fields so focus moves forward as each is filled. The done button is the one
 * click acted on: it removes fragments through the host activity and then posts a refresh
 * notification.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.NotificationCenter;

public class ContactVerificationFragment extends BaseFragment implements View.OnClickListener {

    public static ContactVerificationFragment newInstance(String param1, String param2) {
        return new ContactVerificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before inflation because it touches only the host's toolbar and floating button,
        // not this fragment's views.
        setToolBar();
        return inflater.inflate(R.layout.fragment_contact_verification, container, false);
    }

    private TypefaceEditText edMobile;
    private TypefaceTextView sendOtpTextView;
    private LinearLayout googleVerifyButton;
    private LinearLayout facebookVerifyButton;
    private TypefaceEditText edFirstDigit;
    private TypefaceEditText edSecondDigit;
    private TypefaceEditText edThirdDigit;
    private TypefaceEditText edFourthDigit;
    private TypefaceTextView verifyButton;
    private TypefaceButton btnDone;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Each lookup casts to the widget type the layout declares, so a type mismatch in the layout
     * throws ClassCastException here. setListener comes last because it dereferences these fields,
     * and it would throw NullPointerException if any lookup returned null.
     */
    private void initView(View view) {
        this.edMobile = (TypefaceEditText) view.findViewById(R.id.edMobile);
        this.sendOtpTextView = (TypefaceTextView) view.findViewById(R.id.sendOtpTextView);
        this.edFirstDigit = (TypefaceEditText) view.findViewById(R.id.edFirstDigit);
        this.edSecondDigit = (TypefaceEditText) view.findViewById(R.id.edSecondDigit);
        this.edThirdDigit = (TypefaceEditText) view.findViewById(R.id.edThirdDigit);
        this.edFourthDigit = (TypefaceEditText) view.findViewById(R.id.edFourthDigit);
        this.verifyButton = (TypefaceTextView) view.findViewById(R.id.verifyButton);
        this.facebookVerifyButton = (LinearLayout) view.findViewById(R.id.facebookVerifyButton);
        this.googleVerifyButton = (LinearLayout) view.findViewById(R.id.googleVerifyButton);
        this.btnDone = (TypefaceButton) view.findViewById(R.id.btnDone);

        setListener();
    }

    private void setListener() {
        btnDone.setOnClickListener(this);
        sendOtpTextView.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        facebookVerifyButton.setOnClickListener(this);
        googleVerifyButton.setOnClickListener(this);

        // Focus moves on once a field holds exactly one character. For example, typing 7 in the
        // first field gives length 1 and sends focus to the second. Deleting back to length 0 does
        // not move focus backwards.
        edFirstDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    edSecondDigit.requestFocus();
                }
            }
        });

        edSecondDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    edThirdDigit.requestFocus();
                }
            }
        });

        // The fourth field has no watcher, so after the third digit focus stays on the fourth
        // field and the chain ends there.
        edThirdDigit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    edFourthDigit.requestFocus();
                }
            }
        });

    }

    /**
     * handel tool bar title
     */
    private void setToolBar() {
        // The toolbar steps are skipped when toolbar is null, but the fab is always hidden. The
        // cast requires the host activity to be a MainActivity and throws ClassCastException
        // otherwise.
        lockDrawer(true);
        if (toolbar != null) {
            hideToolbarChildren();
            toolbar.setVisibility(View.VISIBLE);
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            toolbarTitle.setVisibility(View.VISIBLE);
            toolbarTitle.setText(R.string.verify_your_contact);
        }
        ((MainActivity) activity).fab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Of the five views registered in setListener, only btnDone has a case. A click from any
        // other registered view leaves the switch without any action.
        switch (v.getId()) {
            case R.id.btnDone:
                // Fragments are removed from the activity first, and then
                // refreshDataServiceProviderData is posted to the NotificationCenter instance so
                // listeners registered for that name are notified.
                activity.removeFragments(4);
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.refreshDataServiceProviderData);
                break;
        }
    }
}
