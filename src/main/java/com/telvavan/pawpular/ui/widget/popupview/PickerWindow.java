/*
 * Builds and shows a full-screen popup holding a LoopView of document types, read from one of two
 * string arrays chosen by Builder.isAddress. The Builder collects texts, colours, sizes and the
 * result listener; the constructor loads the list and initView wires up the wheel and buttons.
 * Each settled wheel move stores its index in docTypePosition, and confirm reads that index back
 * to report the type. Both showing and dismissing slide the picker container. The window itself
 * closes only after the slide out has finished.
 */
package com.telvavan.pawpular.ui.widget.popupview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.Arrays;
import java.util.List;

/**
 * Full-screen popup with a bottom wheel of document types, address proofs or identity proofs
 * depending on Builder.isAddress. Like DatePickerPopWin, confirm reports the chosen type through
 * OnDatePickedListener; every settled wheel move is also told to the SelectedDocTypeListener.
 */
public class PickerWindow extends PopupWindow implements View.OnClickListener {

    private final Context mContext;
    private final OnDatePickedListener mListener;
    private final List<String> docTypes;
    private SelectedDocTypeListener selectedDocTypeListener;
    private View contentView;
    private View pickerContainerV;
    private TypefaceTextView cancelBtn;
    private TypefaceTextView confirmBtn;
    private TypefaceTextView nextOrPrevious;
    /**
     * Index of the last reported wheel item. It starts at 0, matching the wheel's initial
     * position, so confirming without moving picks the first type.
     */
    private int docTypePosition;

    public PickerWindow(Builder builder) {
        this.mContext = builder.context;
        this.mListener = builder.listener;
        // Arrays.asList gives a fixed-size list backed by the resource array; the wheel and the
        // confirm handler both read from it by index.
        this.docTypes = Arrays.asList(mContext.getResources().getStringArray(
                builder.isAddress ? R.array.picker_address_proof_types : R.array.picker_id_proof_types));
        initView(builder);
    }

    private void initView(Builder builder) {
        // Inflated without a parent because setContentView makes the popup its container.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_picker_window, null);
        pickerContainerV = contentView.findViewById(R.id.container_picker);
        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        confirmBtn = contentView.findViewById(R.id.btn_confirm);
        nextOrPrevious = contentView.findViewById(R.id.nextOrPrevious);
        LoopView docTypeLoop = contentView.findViewById(R.id.docTypeLoop);

        cancelBtn.setText(builder.textCancel);
        cancelBtn.setTextColor(builder.colorCancel);
        cancelBtn.setTextSize(builder.btnTextSize);
        confirmBtn.setText(builder.textConfirm);
        confirmBtn.setTextColor(builder.colorConfirm);
        confirmBtn.setTextSize(builder.btnTextSize);
        nextOrPrevious.setTextSize(builder.btnTextSize);

        // Looping is turned off before the list is set, so the wheel stops at the first and last
        // types and every reported index is a valid list index.
        docTypeLoop.setCanLoop(false);
        docTypeLoop.setTextSize(builder.viewTextSize);
        docTypeLoop.setDataList(docTypes);
        // Position 0 centres the first type, in step with the initial value of docTypePosition.
        docTypeLoop.setInitPosition(0);
        // The wheel reports only after a settle completes, so the stored index and this callback
        // change on release, not during a drag.
        docTypeLoop.setLoopListener(item -> {
            docTypePosition = item;
            if (selectedDocTypeListener != null) {
                selectedDocTypeListener.setDocType(docTypes.get(item));
            }
        });

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        // The root covers the whole screen, so a click that reaches it closes the popup like
        // cancel.
        contentView.setOnClickListener(this);

        // Focusable with a background, so back presses and outside touches reach the popup.
        setTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(contentView);
        // MATCH_PARENT in both directions makes the window cover the screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setSelectedDocTypeListener(SelectedDocTypeListener listener) {
        selectedDocTypeListener = listener;
    }

    /**
     * Hides the next button whatever value is passed, as in DatePickerPopWin.
     */
    public void setNextVisibilityGone(boolean toShowNext) {
        nextOrPrevious.setVisibility(View.GONE);
    }

    public void showPopWin(Activity activity) {
        // Without an activity there is no decor view to attach to, so nothing is shown.
        if (activity == null) {
            return;
        }
        // The picker slides up from below its final place over 400 ms.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        // The window is shown before the slide starts so the container is attached when its
        // animation begins; the window animation style set in initView applies as well.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        pickerContainerV.startAnimation(trans);
    }

    /**
     * Slides the picker down and closes the window when the slide ends.
     */
    public void dismissPopWin() {
        // Y moves from 0 to the container's own height, so the picker leaves below its place
        // before dismiss() runs in onAnimationEnd.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Closing here rather than at once lets the slide out be seen before the window
                // goes.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        pickerContainerV.startAnimation(trans);
    }

    @Override
    public void onClick(View v) {
        // Cancel and a click on the root both close the popup without calling the listener.
        if (v == contentView || v == cancelBtn) {
            dismissPopWin();
        } else if (v == confirmBtn) {
            // With no listener the popup still closes. Otherwise the type is reported first, then
            // its category id.
            if (mListener != null) {
                // Year, month and day are 0; the type is passed as the description and its
                // 1-based place in the list as the category id.
                mListener.onDatePickCompleted(0, 0, 0, docTypes.get(docTypePosition));
                mListener.categoryId(docTypePosition + 1);
            }
            dismissPopWin();
        }
    }

    /**
     * Each default holds until its setter is called. isAddress defaults to false, which picks the
     * identity proof list.
     */
    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textCancel = "Cancel";
        private String textConfirm = "Confirm";
        private int colorCancel = Color.parseColor("#999999");
        private int colorConfirm = Color.parseColor("#303F9F");
        private int btnTextSize = 16;
        /**
         * Wheel text size in sp; LoopView.setTextSize multiplies it by the scaled density and
         * sizes its rows from the result.
         */
        private int viewTextSize = 25;
        private boolean isAddress;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder btnTextSize(int textSize) {
            this.btnTextSize = textSize;
            return this;
        }

        public Builder viewTextSize(int textSize) {
            this.viewTextSize = textSize;
            return this;
        }

        /**
         * true lists address proofs, false identity proofs.
         */
        public Builder isAddress(boolean isAddress) {
            this.isAddress = isAddress;
            return this;
        }

        public PickerWindow build() {
            return new PickerWindow(this);
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String docType);

        void categoryId(int id);
    }

    public interface SelectedDocTypeListener {
        void setDocType(String docType);
    }
}
