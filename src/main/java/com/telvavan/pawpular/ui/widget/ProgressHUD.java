/*
 * Wraps one Dialog whose whole content is a BackgroundLayout box holding a spinner, built once in
 * the private constructor. getInstance returns a new, hidden HUD; show displays it and returns the
 * same object, and isShowing and dismiss act on the same dialog. Nothing is shared between
 * instances, so each caller must keep its own HUD to dismiss it.
 */
package com.telvavan.pawpular.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.util.AndroidUtilities;

/**
 * A small spinner in a rounded box over the screen, shown while a request runs. It cannot be
 * cancelled by the user; the caller dismisses it.
 */
public class ProgressHUD {

    /**
     * Owned by this HUD alone; every instance builds its own.
     */
    private final Dialog dialog;

    /**
     * A new HUD for context, not yet shown.
     */
    public static ProgressHUD getInstance(Context context) {
        return new ProgressHUD(context);
    }

    private ProgressHUD(Context context) {
        dialog = new Dialog(context);
        // The title is removed and the window background made transparent, so only the rounded box
        // shows. Because the dialog is not cancelable, the back key and outside touches leave it
        // up.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        BackgroundLayout background = new BackgroundLayout(context);
        background.setGravity(Gravity.CENTER);
        // The radius is passed as a raw 10, while the padding and spinner size go through
        // AndroidUtilities.dp.
        background.setCornerRadius(10);
        int padding = AndroidUtilities.dp(20);
        background.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        background.addView(progressBar, new LinearLayout.LayoutParams(AndroidUtilities.dp(40), AndroidUtilities.dp(40)));
        dialog.setContentView(background);
    }

    /**
     * Shows the HUD and returns it, so that it can be kept for dismissing later.
     */
    public ProgressHUD show() {
        // The guard makes repeated show calls harmless while the HUD is already up.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
