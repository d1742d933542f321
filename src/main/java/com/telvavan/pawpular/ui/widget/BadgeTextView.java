/*
 * Shows a numeric counter badge. The constructor gives it a default look when the layout sets no
 * background, and setBadgeCount both fills the text and switches visibility, so callers pass only
 * the raw count.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import com.telvavan.pawpular.R;

/**
 * Small counter shown over a toolbar button; hidden while the count is zero.
 */
public class BadgeTextView extends TypefaceTextView {

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout that gives no background gets the red round badge with white text.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.badge_background);
            setTextColor(Color.WHITE);
        }
        // Centres the text so one-, two- and three-character values such as "7", "42" and "99+"
        // all sit in the middle of the badge.
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the count, capped as "99+", or hides the badge for zero and below.
     */
    public void setBadgeCount(int count) {
        if (count <= 0) {
            // GONE removes the badge's space from the layout as well as hiding it.
            setVisibility(GONE);
            return;
        }
        // For example, 7 shows "7" and 150 shows "99+".
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }
}
