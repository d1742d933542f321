/*
 * Robolectric tests of DoubleClickListener: each test calls onClick directly, advances the main
 * looper's clock with idleFor between taps, then checks which callback ran.
 */
package com.telvavan.pawpular.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DoubleClickListenerTest {

    /**
     * JUnit makes a new instance for every test, so both counts start at zero.
     */
    private int single;
    private int dbl;

    private DoubleClickListener listener() {
        return new DoubleClickListener() {
            @Override
            public void onSingleClick(View v) {
                single++;
            }

            @Override
            public void onDoubleClick(View v) {
                dbl++;
            }
        };
    }

    @Test
    public void twoTapsMakeOneDoubleTapAndNoSingleTap() {
        View view = new View(RuntimeEnvironment.getApplication());
        DoubleClickListener l = listener();
        l.onClick(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // A second tap 300 ms after the first must form one double tap. The long idle afterwards
        // lets any delayed single-tap report run, so zero singles means none was left queued.
        l.onClick(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, dbl);
        assertEquals(0, single);
    }

    @Test
    public void oneTapIsReportedAfterTheWait() {
        View view = new View(RuntimeEnvironment.getApplication());
        DoubleClickListener l = listener();
        l.onClick(view);
        // The lone tap is unreported at 500 ms and reported by 900 ms, so the wait for a second
        // tap ends within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, single);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, single);
        assertEquals(0, dbl);
    }
}
