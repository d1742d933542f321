/*
 * Builds a titleless, transparent-background alert from a custom layout with a message, an
 * optional title and OK and cancel buttons. Callers pass the click listener to the constructor and
 * must call setInstance before the dialog is shown, because onCreateDialog copies the title,
 * message and OK label into the views once. OK notifies the listener and then dismisses; cancel
 * only dismisses.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telvavan.pawpular.R;

public class AlertMessageDialog extends DialogFragment {
    public TypefaceButton ok_button;
    public TypefaceButton cancel_button;
    private TypefaceTextView titleText;
    private TypefaceTextView subTitle;
    private ProgressDialog pDialog;
    private String msg;
    private String title;
    private String okButtonText;
    private Context context;
    private boolean isShowOk = false;

    public interface OkButtonClickedListener {
        void OkButtonClicked();
    }

    OkButtonClickedListener listener;

    public AlertMessageDialog() {
    }

    public AlertMessageDialog(Context context, OkButtonClickedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the alert has lost its text and listener, so it closes.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        pDialog = new ProgressDialog(getActivity());
        Dialog dialog = new Dialog(getActivity());
        // The no-title feature has to be requested before setContentView adds content, or the
        // window throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.setContentView(R.layout.alert_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the dialog's area do not close it.
        dialog.setCanceledOnTouchOutside(false);
        titleText = (TypefaceTextView) dialog.findViewById(R.id.title);
        subTitle = (TypefaceTextView) dialog.findViewById(R.id.subTitle);
        cancel_button = (TypefaceButton) dialog.findViewById(R.id.cancel_button);
        ok_button = (TypefaceButton) dialog.findViewById(R.id.ok_button);

        subTitle.setText(msg);
        ok_button.setText(okButtonText);

        // A null or empty title hides the title view entirely rather than leaving a blank line, so
        // the message becomes the first text shown.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
        cancel_button.setOnClickListener((view) -> {
            this.dismiss();
        });
        ok_button.setOnClickListener((view) -> {
            // The listener runs before dismissal, so it is called while the dialog is still
            // showing.
            listener.OkButtonClicked();
            this.dismiss();
        });
        return dialog;
    }

    /**
     * Stores the texts that onCreateDialog reads; a call after the dialog has been created does
     * not change its views.
     */
    public void setInstance(String title, String msg, String okButtonText) {
        this.title = title;
        this.msg = msg;
        this.okButtonText = okButtonText;
    }

    public void isShowwOkfromEvent(boolean isShowOk) {
        this.isShowOk = isShowOk;
    }


}
