/*
 * Wraps a ShutterButton and a circular progress bar inflated from a layout, and turns the button's
 * press events into calls on a ShutterCellDelegate. A long press starts a scale animation on the
 * progress bar, and the delegate hears shutterLongPressed only if that animation ends while the
 * button is still held and the view is attached. Release hides the bar and is forwarded at once,
 * as is cancel. The flags buttonLongPressed and isDetached are shared by the button callbacks, the
 * animation listener and the attach lifecycle, and longPressEnabled gates the whole long-press
 * path.
 */
package com.telvavan.pawpular.ui.widget;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.AndroidUtilities;

public class ShutterCell extends FrameLayout {


    private CircleProgressBar progressBar;
    private ShutterButton button;
    private Animation scaleAnimation;

    public void setDelegate(ShutterCellDelegate delegate) {
        this.mDelegate = delegate;
    }

    private ShutterCellDelegate mDelegate;
    /**
     * Used only as the progress bar's maximum, so values passed to setProgress are measured
     * against 20000.
     */
    private int duration = 20000;
    private boolean animationInProgress;
    private boolean isDetached;
    /**
     * Set on long press and cleared on release, then read when the animation ends, so letting go
     * early suppresses the delegate's shutterLongPressed.
     */
    private boolean buttonLongPressed;
    private boolean longPressEnabled=true;

    public interface ShutterCellDelegate {

        void shutterLongPressed();

        void shutterReleased();

        void shutterCancel();
    }

    public ShutterCell(@NonNull Context context) {
        this(context, null, 0);
    }

    public ShutterCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShutterCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }


    /**
     * Shows the bar when the scale animation begins; on end, reports the long press only if a
     * delegate exists, the view is attached and the button is still held.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            animationInProgress = true;
            progressBar.setVisibility(VISIBLE);

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            animationInProgress = false;
            if(mDelegate!=null&&!isDetached&&buttonLongPressed){
                mDelegate.shutterLongPressed();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void init() {

        // Inflating with attachToRoot true returns this cell, so the lookups below search its own
        // children.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.shutter_cell,this,true);
        progressBar = view.findViewById(R.id.cameraProgressBar);
        button = view.findViewById(R.id.shutterButton);
        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.circular_scale_animation);
        scaleAnimation.setAnimationListener(animationListener);

        button.setDelegate(new ShutterButton.ShutterButtonDelegate() {
            @Override
            public void shutterLongPressed() {
                // When disabled the press sets no flag and starts nothing, so neither the
                // animation nor the delegate is reached.
                if(!longPressEnabled)
                    return;
                buttonLongPressed=true;
                // Without the audio permission the delegate is told at once instead of running the progress animation
                if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M || ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
                    progressBar.startAnimation(scaleAnimation);
                }
                else if(mDelegate!=null) mDelegate.shutterLongPressed();

            }

            @Override
            public void shutterReleased() {
                buttonLongPressed=false;
                if(mDelegate!=null) mDelegate.shutterReleased();
                // Hiding the bar does not stop a running animation, but because buttonLongPressed
                // is now false, its end no longer reaches the delegate.
                progressBar.setVisibility(INVISIBLE);
            }

            @Override
            public void shutterCancel() {
                if(mDelegate!=null) mDelegate.shutterCancel();
            }
        });


        progressBar.setProgress(0);
        progressBar.setStartPositionInDegrees(270);
        progressBar.setMaxProgress(duration);
        progressBar.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
        progressBar.setWidthProgressBarLine(AndroidUtilities.dp(4));
        progressBar.setOnProgressViewListener(new OnProgressViewListener() {
            @Override
            public void onProgressUpdate(float progress) {
            }

            @Override
            public void onFinish() {
                // Rewinds the bar once it reports finishing, so the next press starts from empty.
                progressBar.setProgress(0);

            }
        });


    }

    /**
     * Writes the same flag as setLongPressEnabled.
     */
    public void setEnableLongPressed(boolean longPressed){
        longPressEnabled=longPressed;
    }

    public ShutterButton.State getState(){
        return button.getState();
    }

    public void setState(ShutterButton.State state,boolean animation){
        button.setState(state,animation);
    }

    public void setLongPressEnabled(boolean longPress){
        this.longPressEnabled=longPress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetached = false;

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared again on reattach; while detached, no long presses reach the delegate.
        isDetached = true;
        // Resets and hides the bar so a reattached cell shows no leftover progress.
        progressBar.setProgress(0);
        progressBar.setVisibility(INVISIBLE);
        super.onDetachedFromWindow();
    }

    /**
     * The value is on the scale set from duration in init.
     */
    public void setProgress(int pressDuration) {
        if(progressBar!=null)
            progressBar.setProgress(pressDuration);
    }
}
