/*
 * A custom View that draws a progress ring. The setters store the progress, maximum, start angle
 * and line width and then invalidate, and onDraw draws the full ring in the ring colour with the
 * filled arc on top. setProgress also reports a percentage to an optional OnProgressViewListener
 * and signals when the maximum is reached.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from a start angle as progress grows towards the maximum. The
 * background colour is the colour of the unfilled ring.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int progress;
    private int maxProgress = 100;
    private int startPositionInDegrees = 270;
    /**
     * Stroke width in pixels, starting at 4dp: 12px on a screen with density 3.
     */
    private int lineWidth;
    private int ringColor = Color.LTGRAY;
    private int progressColor = Color.RED;
    private OnProgressViewListener onProgressViewListener;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineWidth = (int) (4 * getResources().getDisplayMetrics().density);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, maxProgress);
        invalidate();
        if (onProgressViewListener != null) {
            // Reports a percentage of the maximum, so progress 50 of 200 reports 25.0.
            onProgressViewListener.onProgressUpdate(this.progress * 100f / maxProgress);
            // onFinish fires on every call at or above the maximum, not just the first.
            if (this.progress >= maxProgress) {
                onProgressViewListener.onFinish();
            }
        }
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * 0 is three o'clock, 270 twelve o'clock.
     */
    public void setStartPositionInDegrees(int degrees) {
        startPositionInDegrees = degrees;
        invalidate();
    }

    public void setWidthProgressBarLine(int width) {
        lineWidth = width;
        invalidate();
    }

    public void setOnProgressViewListener(OnProgressViewListener listener) {
        onProgressViewListener = listener;
    }

    @Override
    public void setBackgroundColor(int color) {
        ringColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // stroke inside the view.
        float inset = lineWidth / 2f;
        arcRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(ringColor);
        canvas.drawOval(arcRect, paint);
        paint.setColor(progressColor);
        // The sweep is a fraction of 360 degrees drawn clockwise from the start angle: 50 of 200
        // sweeps 90 degrees, from twelve o'clock to three o'clock with the default start.
        canvas.drawArc(arcRect, startPositionInDegrees, 360f * progress / maxProgress, false, paint);
    }
}
