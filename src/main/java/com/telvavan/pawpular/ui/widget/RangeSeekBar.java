/*
 * Keeps two ints, selectedMin and selectedMax, that the setters clamp so ABSOLUTE_MIN <=
 * selectedMin <= selectedMax <= ABSOLUTE_MAX. Touch handling picks a thumb on down, feeds x
 * positions through xToValue into those setters on move, and reports to the listener only on up or
 * cancel. onDraw maps both values back with valueToX, then draws the track, the active segment,
 * the thumbs and the number labels. Sizes come from density once, in the constructor.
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
 * Bar with two thumbs selecting a whole-number range between ABSOLUTE_MIN and ABSOLUTE_MAX, the
 * values written above the thumbs. The listener hears the range when a drag ends.
 */
public class RangeSeekBar extends View {

    /**
     * The whole selectable range; valueToX and xToValue both scale between these two ends.
     */
    private static final int ABSOLUTE_MIN = 0;
    private static final int ABSOLUTE_MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * The thumb radius is 10 dp; the touch area is twice this, and the track is inset by it.
     */
    private final float thumbRadius;
    private final float lineHeight;
    private final float textSize;
    /**
     * Starts as the full range, with both thumbs at the ends.
     */
    private int selectedMin = ABSOLUTE_MIN;
    private int selectedMax = ABSOLUTE_MAX;
    private int textAboveThumbsColor = Color.DKGRAY;
    private int activeColor = Color.rgb(30, 111, 217);
    /**
     * 0 none, 1 the min thumb, 2 the max thumb.
     */
    private int pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, int minValue, int maxValue);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        lineHeight = 3 * density;
        // The label size uses scaledDensity, so it follows the user's font scale, while the other
        // sizes use plain density.
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTextAboveThumbsColorResource(int colorResId) {
        textAboveThumbsColor = getResources().getColor(colorResId);
        // The track segment and thumb rings take the same color as the labels.
        activeColor = textAboveThumbsColor;
        invalidate();
    }

    public int getSelectedMinValue() {
        return selectedMin;
    }

    public void setSelectedMinValue(int value) {
        // Clamped to [ABSOLUTE_MIN, selectedMax]: with the max at 60, a value of 75 gives 60 and a
        // value of -5 gives 0.
        selectedMin = Math.max(ABSOLUTE_MIN, Math.min(value, selectedMax));
        invalidate();
    }

    public int getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMaxValue(int value) {
        // Clamped to [selectedMin, ABSOLUTE_MAX]: with the min at 40, a value of 30 gives 40 and a
        // value of 120 gives 100.
        selectedMax = Math.min(ABSOLUTE_MAX, Math.max(value, selectedMin));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit the bar asks for 200 dp; otherwise it takes the offered size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        // The height is the label band, a 4 dp gap, the thumb diameter and the padding. At density
        // 2 this is 28 + 8 + 40 = 76 px plus padding, and resolveSize lets an exact or at-most
        // parent limit win.
        int height = (int) (textSize + 4 * density + 2 * thumbRadius + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track's center line sits below the label band and the gap, one thumb radius down,
        // matching the height worked out in onMeasure.
        float lineY = getPaddingTop() + textSize + 4 * density + thumbRadius;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        // The full gray track is drawn first, then the active color between the thumbs on top of
        // it.
        canvas.drawRect(left(), lineY - lineHeight / 2, right(), lineY + lineHeight / 2, paint);
        paint.setColor(activeColor);
        canvas.drawRect(minX, lineY - lineHeight / 2, maxX, lineY + lineHeight / 2, paint);

        for (float x : new float[]{minX, maxX}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, lineY, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(activeColor);
            // The ring's 2 dp stroke is centered one dp inside the radius, so its outer edge lines
            // up with the white fill.
            canvas.drawCircle(x, lineY, thumbRadius - density, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textAboveThumbsColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The label baseline sits one text size below the top padding; each label is centered on
        // its thumb.
        float textY = getPaddingTop() + textSize;
        canvas.drawText(String.valueOf(selectedMin), minX, textY, paint);
        canvas.drawText(String.valueOf(selectedMax), maxX, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, touches are not consumed, so they pass on to the parent.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken. When the thumbs overlap, a touch left of them takes the
                // min thumb and one right of them the max thumb.
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // A touch more than two thumb radii from both thumbs is declined, so the parent
                // can scroll with it.
                if (Math.min(toMin, toMax) > 2 * thumbRadius) {
                    return false;
                }
                pressedThumb = toMin < toMax || (toMin == toMax && x < valueToX(selectedMin)) ? 1 : 2;
                // The parent is kept from taking over the gesture once a thumb is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == 1) {
                    // The setters clamp the value, so dragging the min thumb past the max thumb
                    // stops at the max value.
                    setSelectedMinValue(xToValue(x));
                } else if (pressedThumb == 2) {
                    setSelectedMaxValue(xToValue(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel also reports the current range, the same as lifting the finger.
                pressedThumb = 0;
                setPressed(false);
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
                }
                return true;
        }
        return false;
    }

    private float left() {
        // The ends of the track are inset by the thumb radius, so thumbs at the ends are not
        // clipped.
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(int value) {
        // A linear map from value to x. With a width of 440 px, no padding and a 20 px radius,
        // left is 20 and right is 420, so the value 25 gives 20 + 400 * 25 / 100 = 120.
        return left() + (right() - left()) * (value - ABSOLUTE_MIN) / (ABSOLUTE_MAX - ABSOLUTE_MIN);
    }

    private int xToValue(float x) {
        // The inverse of valueToX: x = 120 gives a fraction of 0.25 and the value 25. Past either
        // end the fraction goes below 0 or above 1, and the setters then clamp the result.
        float fraction = (x - left()) / (right() - left());
        return Math.round(ABSOLUTE_MIN + fraction * (ABSOLUTE_MAX - ABSOLUTE_MIN));
    }
}
