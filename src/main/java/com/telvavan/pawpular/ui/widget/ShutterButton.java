/*
 * Turns touches into delegate calls. ACTION_DOWN schedules the longPressed runnable and marks the
 * button pressed, and ACTION_UP removes the runnable and reports a release. Leaving the bounds or
 * a cancelled gesture reports shutterCancel instead. pressed makes exactly one release or cancel
 * follow each press, while state only changes how the centre is drawn.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Camera shutter: a white ring around a white disc, the disc turning into a red dot while
 * recording. A tap ends in shutterReleased; holding for LONG_PRESS_TIME first calls
 * shutterLongPressed, and releasing later calls shutterReleased. Moving the finger off the button
 * calls shutterCancel.
 */
public class ShutterButton extends View {

    /**
     * Milliseconds, as postDelayed takes them.
     */
    private static final int LONG_PRESS_TIME = 800;

    public enum State {
        DEFAULT,
        RECORDING
    }

    public interface ShutterButtonDelegate {
        void shutterLongPressed();

        void shutterReleased();

        void shutterCancel();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ShutterButtonDelegate delegate;
    private State state = State.DEFAULT;
    private boolean pressed;
    /**
     * Posted on each press and removed on release or cancel, so it only fires while the finger is
     * still down.
     */
    private final Runnable longPressed = () -> {
        if (delegate != null) {
            delegate.shutterLongPressed();
        }
    };

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(ShutterButtonDelegate delegate) {
        this.delegate = delegate;
    }

    public State getState() {
        return state;
    }

    /**
     * animated gives the change a short scale pulse.
     */
    public void setState(State state, boolean animated) {
        this.state = state;
        if (animated) {
            // Starts the view at 85% size and grows it back to full size over 150 ms.
            setScaleX(0.85f);
            setScaleY(0.85f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The largest circle that fits. For a 100×80 view the radius is 40 and the ring 4.8 wide,
        // drawn at radius 37.6 so its outer edge meets the view edge; the white disc is 30 and the
        // red dot 16.
        float radius = Math.min(cx, cy);
        float ring = radius * 0.12f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius - ring / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        if (state == State.RECORDING) {
            paint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, radius * 0.4f, paint);
        } else {
            // The disc greys while pressed as touch feedback; the RECORDING dot looks the same
            // either way.
            paint.setColor(pressed ? Color.LTGRAY : Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled button does not consume the touch, so no press starts.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // view.
                postDelayed(longPressed, LONG_PRESS_TIME);
                pressed = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressed);
                // After a cancel, pressed is already false, so the lift that follows reports
                // nothing.
                if (pressed) {
                    pressed = false;
                    invalidate();
                    if (delegate != null) {
                        delegate.shutterReleased();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Leaving the view's rectangle by any amount counts as moving off the button.
                if (pressed && (x < 0 || y < 0 || x > getWidth() || y > getHeight())) {
                    cancelPress();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    cancelPress();
                }
                break;
        }
        return true;
    }

    private void cancelPress() {
        // Removing the runnable stops a pending long press; if it has already fired, the delegate
        // gets shutterCancel after shutterLongPressed.
        removeCallbacks(longPressed);
        pressed = false;
        invalidate();
        if (delegate != null) {
            delegate.shutterCancel();
        }
    }
}
