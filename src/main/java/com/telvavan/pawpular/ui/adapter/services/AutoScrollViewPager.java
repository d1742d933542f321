/*
 * One self-reposting runnable drives the paging. Attaching to the window schedules it, each run
 * turns a page and schedules the next run, and detaching cancels it. Every touch event cancels and
 * reschedules it, so a page never turns within INTERVAL of the user touching it.
 */
package com.telvavan.pawpular.ui.adapter.services;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves on to the next page every INTERVAL ms while it is on screen, back to the
 * first after the last. A touch restarts the wait.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Example with 3 pages: from page 1 the next is 2, reached with a smooth scroll.
                // From page 2 the next is 3, which is not below 3, so the pager jumps to page 0
                // without animation.
                setCurrentItem(next < getAdapter().getCount() ? next : 0, next < getAdapter().getCount());
            }
            // It reposts even with 0 or 1 pages, so an adapter that gains pages later starts
            // scrolling without a new attach.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(scrollRunnable, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        removeCallbacks(scrollRunnable);
        // Each event, including every move during a drag, pushes the next turn a full INTERVAL
        // later.
        postDelayed(scrollRunnable, INTERVAL);
        return super.dispatchTouchEvent(ev);
    }
}
