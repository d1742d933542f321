/*
 * Draws a vertical wheel of strings and turns touch input into a fractional position that onDraw
 * renders around the centre row. Drags move position directly through the gesture detector. A
 * fling or a finger lift hands off to settleTo, which animates to a whole index, wraps it into the
 * list's range and tells the LoopScrollListener. Drawing, touch handling and the setters all share
 * position, the settle animator and the canLoop flag. Whenever looping is off, clamp keeps
 * position inside the list.
 */
package com.telvavan.pawpular.ui.widget.popupview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: a column of texts scrolled by dragging or flinging, VISIBLE_ITEMS at a time, the
 * one between the two lines being the selection. With looping on, the list wraps around.
 */
public class LoopView extends View {

    /**
     * Rows in the measured height; onDraw paints one more row beyond this on each side so rows
     * sliding in appear before they reach the edge.
     */
    private static final int VISIBLE_ITEMS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    /**
     * Row height in pixels, always 2.2 times the text size: 18 sp at a scaled density of 2 is 36
     * px text and 79.2 px rows.
     */
    private float itemHeight;
    private List<String> dataList = new ArrayList<>();
    private boolean canLoop = true;
    /**
     * Index of the item at the centre; fractional while the wheel moves.
     */
    private float position;
    private ValueAnimator settleAnimator;
    private LoopScrollListener loopListener;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(18 * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = 18 * scaledDensity * 2.2f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any settle in progress, and its cancel flag then keeps it from
                // reporting a selection.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous minus the current finger y, so dragging up by one row
                // height adds 1 to position and brings the next item to the centre.
                position = clamp(position + distanceY / itemHeight);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling carries on for about a quarter of a second's worth of its speed.
                settleTo(Math.round(clamp(position - velocityY * 0.25f / itemHeight)));
                return true;
            }
        });
    }

    public void setLoopListener(LoopScrollListener listener) {
        loopListener = listener;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        // A new list may be shorter, so the position is snapped to a whole index and, when looping
        // is off, pulled back inside the list.
        position = clamp(Math.round(position));
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        position = clamp(initPosition);
        invalidate();
    }

    /**
     * Text size in sp; the rows grow with it.
     */
    public void setTextSize(float sp) {
        float px = sp * getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextSize(px);
        itemHeight = px * 2.2f;
        // A new layout pass is needed because the measured height is derived from itemHeight.
        requestLayout();
        invalidate();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Turning looping off may leave the position beyond either end, so it is clamped again.
        position = clamp(position);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Seven rows plus padding; resolveSize gives way to an exact or smaller height from the
        // parent.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The two lines sit half a row above and below the centre and frame the selected row.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        // Rows are laid out around the nearest whole index, four on each side, at offsets taken
        // from the fractional position so they slide smoothly.
        int center = Math.round(position);
        for (int i = center - VISIBLE_ITEMS / 2 - 1; i <= center + VISIBLE_ITEMS / 2 + 1; i++) {
            if (!canLoop && (i < 0 || i >= size)) {
                continue;
            }
            // At position 2.3, item 2 sits 0.3 rows above the centre and item 3 sits 0.7 rows
            // below it.
            float distance = i - position;
            float y = centerY + distance * itemHeight;
            // Items fade towards the top and bottom edges.
            float fade = Math.max(0f, 1f - Math.abs(distance) / (VISIBLE_ITEMS / 2f + 1));
            textPaint.setColor(Math.abs(distance) < 0.5f ? Color.BLACK : Color.GRAY);
            // setAlpha must come after setColor, because setColor also replaces the alpha with the
            // colour's own.
            textPaint.setAlpha((int) (255 * fade));
            // Wraps the row index into the list: with 5 items, row -1 shows item 4 and row 6 shows
            // item 1.
            String text = dataList.get(((i % size) + size) % size);
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so a fling on ACTION_UP has already started its settle and the
        // check below skips the snap.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && (settleAnimator == null || !settleAnimator.isRunning())) {
            // A lift or cancel without a fling snaps to the nearest row: position 2.6 settles on
            // 3.
            settleTo(Math.round(position));
        }
        // While the finger is down the parent may not take the gesture over, so a scrolling
        // container cannot steal vertical drags; the hold is released on up or cancel.
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        return true;
    }

    /**
     * Animates the wheel to the given item and then reports it.
     */
    private void settleTo(int target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // With looping on, the target may lie outside the list, such as -1; onAnimationEnd wraps
        // it.
        settleAnimator = ValueAnimator.ofFloat(position, target);
        // Duration starts at 150 ms and adds 60 ms per row travelled, up to 600 ms: 0.4 rows takes
        // 174 ms, 5 rows 450 ms, and 7.5 or more rows 600 ms.
        settleAnimator.setDuration((long) Math.min(600, 150 + 60 * Math.abs(target - position)));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // Set by cancel, which is followed by onAnimationEnd; the flag stops an interrupted
            // settle from reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled || dataList.isEmpty()) {
                    return;
                }
                int size = dataList.size();
                // Wrapping, such as -1 to 4 in a list of 5, keeps both the reported index and the
                // stored position within 0 to size - 1.
                int selected = ((target % size) + size) % size;
                position = selected;
                invalidate();
                if (loopListener != null) {
                    loopListener.onItemSelect(selected);
                }
            }
        });
        settleAnimator.start();
    }

    /**
     * Without looping the wheel stops at the first and last items.
     */
    private float clamp(float value) {
        // With looping on there are no ends, and an empty list has no bounds, so the value is
        // returned as it is.
        if (canLoop || dataList.isEmpty()) {
            return value;
        }
        // With 5 items, -0.7 becomes 0 and 4.6 becomes 4.
        return Math.max(0, Math.min(dataList.size() - 1, value));
    }
}
