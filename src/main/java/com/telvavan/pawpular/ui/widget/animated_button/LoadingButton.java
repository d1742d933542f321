/*
 * Stacks a centred label over a hidden indeterminate ProgressBar on a rounded GradientDrawable
 * background. The show methods switch between label and loader, and crossFade is the shared step
 * that cancels running fades before starting new ones. Setters return the button so calls can be
 * chained.
 */
package com.telvavan.pawpular.ui.widget.animated_button;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.ui.widget.TypefaceTextView;

/**
 * Rounded button whose label can give way to a spinning loader while work is in progress. A tap
 * is reported to the LoadingButtonClick listener.
 */
public class LoadingButton extends FrameLayout {

    private final TypefaceTextView label;
    private final ProgressBar loader;
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Milliseconds; 300 unless setAnimationDuration changes it.
     */
    private long animationDuration = 300;
    private LoadingButtonClick buttonClickListener;

    public interface LoadingButtonClick {
        void onLoadingButtonClick();
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 24 dp corners and a 28 dp loader, converted to pixels with the screen density.
        background.setCornerRadius(24 * density);
        setBackground(background);
        label = new TypefaceTextView(context, null);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loader = new ProgressBar(context);
        loader.setIndeterminate(true);
        loader.setVisibility(GONE);
        int loaderSize = (int) (28 * density);
        addView(loader, new LayoutParams(loaderSize, loaderSize, Gravity.CENTER));
        // The tap is reported whether the label or the loader is showing.
        setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onLoadingButtonClick();
            }
        });
    }

    public void setButtonClickListener(LoadingButtonClick listener) {
        buttonClickListener = listener;
    }

    /**
     * Length in ms of the change between label and loader.
     */
    public LoadingButton setAnimationDuration(int duration) {
        animationDuration = duration;
        return this;
    }

    public LoadingButton setButtonColor(int colorResId) {
        // Takes a color resource id, unlike setProgressLoaderColor, which takes a color value.
        background.setColor(getResources().getColor(colorResId));
        return this;
    }

    public LoadingButton setButtonLabel(String text) {
        label.setText(text);
        return this;
    }

    public LoadingButton setButtonLabelColor(int colorResId) {
        label.setTextColor(getResources().getColor(colorResId));
        return this;
    }

    public LoadingButton setProgressLoaderColor(int color) {
        loader.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return this;
    }

    /**
     * Fades the label out and the loader in.
     */
    public void showLoadingButton() {
        crossFade(loader, label);
    }

    /**
     * Puts the label back at once.
     */
    public void showNormalButton() {
        loader.animate().cancel();
        label.animate().cancel();
        loader.setVisibility(GONE);
        // A fade may have left the label fully transparent, so its alpha is restored along with
        // its visibility.
        label.setAlpha(1f);
        label.setVisibility(VISIBLE);
    }

    /**
     * Fades the loader out and the label back in.
     */
    public void showProgressToNormalButton() {
        crossFade(label, loader);
    }

    private void crossFade(View in, final View out) {
        // Cancelling first keeps an earlier fade's end action from hiding a view this call is
        // about to show, as when showLoadingButton is quickly followed by
        // showProgressToNormalButton.
        in.animate().cancel();
        out.animate().cancel();
        // The incoming view starts at alpha 0 and is made VISIBLE before fading in; the outgoing
        // one becomes GONE only when its fade ends.
        in.setAlpha(0f);
        in.setVisibility(VISIBLE);
        in.animate().alpha(1f).setDuration(animationDuration).start();
        out.animate().alpha(0f).setDuration(animationDuration).withEndAction(() -> out.setVisibility(GONE)).start();
    }
}
