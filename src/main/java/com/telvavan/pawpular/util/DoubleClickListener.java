/*
 * Splits taps on a view into single and double clicks. A first tap arms a delayed single-click
 * callback, and a second tap within 800 ms cancels it and fires the double-click callback instead.
 */
package com.telvavan.pawpular.util;

import android.os.Handler;
import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME_DELTA = 800;//milliseconds

    private long lastClickTime = 0;
    private View view;
    /**
     * new Handler() binds to the Looper of the thread that constructs it, so the listener must be
     * created on a thread that has one.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onSingleClick(view);
        }
    };

    private void runTimer() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, DOUBLE_CLICK_TIME_DELTA);
    }

    @Override
    public void onClick(View v) {
        view = v;
        long clickTime = System.currentTimeMillis();
        // Example: taps at 1000 and 1500 ms differ by 500, which is under 800, so the double click
        // fires. Resetting lastClickTime to 0 makes a third tap start a fresh single-click wait.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            handler.removeCallbacks(runnable);
            lastClickTime = 0;
            onDoubleClick(view);
        } else {
            runTimer();
            lastClickTime = clickTime;

        }
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
