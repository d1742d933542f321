/*
 * A DialogFragment that shows banner_dialog_layout with no title bar and no window background, and
 * passes each of its three buttons to a BannerDialogListener set by the caller. A tap does
 * something only after the listener is set. The fragment never dismisses itself, so closing is
 * left to the listener's methods.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telvavan.pawpular.R;

/**
 * Invites a user who offers no services to register as a service provider. Each of its three
 * choices goes to the BannerDialogListener, which also closes the dialog.
 */
public class BannerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * When this is null, taps on the buttons are ignored.
     */
    private BannerDialogListener bannerDialogListener;

    public void setBannerDialogListener(BannerDialogListener bannerDialogListener) {
        this.bannerDialogListener = bannerDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window feature has to be requested before the dialog gets its content, which is why
        // it is requested here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background removes the default dialog frame, so the layout's own
        // background sets the visible shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.banner_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.register_button).setOnClickListener(this);
        view.findViewById(R.id.remind_later_button).setOnClickListener(this);
        view.findViewById(R.id.not_interested_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap does nothing, and the dialog stays open.
        if (bannerDialogListener == null) {
            return;
        }
        // Any other id matches no case and does nothing.
        switch (view.getId()) {
            case R.id.register_button:
                bannerDialogListener.register();
                break;
            case R.id.remind_later_button:
                bannerDialogListener.remindMeLater();
                break;
            case R.id.not_interested_button:
                bannerDialogListener.notInterested();
                break;
        }
    }

    public interface BannerDialogListener {

        void register();

        void remindMeLater();

        void notInterested();
    }
}
