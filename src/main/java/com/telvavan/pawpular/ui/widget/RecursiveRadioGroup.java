/*
 * After inflation, every RadioButton in the view tree below this layout is collected, however
 * deeply it is nested, and each gets a shared check handler. When a button becomes checked, the
 * handler unchecks all the others and then reports the checked button's id to the group listener.
 * The list is built once, so buttons added after inflation take no part.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * LinearLayout that makes the RadioButtons anywhere inside it, also those nested in rows, act as
 * one radio group: checking one unchecks the others and reports its id.
 */
public class RecursiveRadioGroup extends LinearLayout {

    /**
     * Filled once, in onFinishInflate, in depth-first layout order.
     */
    private final List<RadioButton> radioButtons = new ArrayList<>();
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Set while the other buttons are being unchecked, so their callbacks return at once.
     */
    private boolean updating;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(RecursiveRadioGroup group, int checkedId);
    }

    public RecursiveRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after the XML children exist, so the whole tree can be walked here.
        collectRadioButtons(this);
    }

    private void collectRadioButtons(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                radioButtons.add(button);
                // This replaces any listener set on the button earlier, and a listener set on it
                // later would cut the button out of the group.
                button.setOnCheckedChangeListener(this::onButtonChecked);
            } else if (child instanceof ViewGroup) {
                collectRadioButtons((ViewGroup) child);
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        // Unchecking never reports, so each user check produces exactly one report.
        if (!isChecked || updating) {
            return;
        }
        updating = true;
        for (RadioButton other : radioButtons) {
            if (other != button) {
                other.setChecked(false);
            }
        }
        updating = false;
        if (onCheckedChangeListener != null) {
            // A button without an id reports View.NO_ID, which is -1.
            onCheckedChangeListener.onCheckedChanged(this, button.getId());
        }
    }
}
