/*
 * Wraps AppCompatRatingBar with the small platform rating style and score accessors that pass
 * straight through to the rating.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * Small five-star bar that shows a score such as 3.5.
 */
public class CustomRatingBar extends AppCompatRatingBar {

    public CustomRatingBar(Context context, AttributeSet attrs) {
        // The small rating style is passed as the default style attribute, which gives the bar
        // small stars.
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public void setScore(float score) {
        setRating(score);
    }

    /**
     * This overload lets whole-number scores be passed without a cast; they become the same float
     * rating.
     */
    public void setScore(int score) {
        setRating(score);
    }

    public float getScore() {
        return getRating();
    }
}
