/*
 * Records finger strokes in two lists, the paths and their colours, which share indexes. A touch
 * down opens a new path in the current pen colour, moves extend that path, and onDraw replays
 * every path in order. undo removes the last entry from both lists together, which keeps them
 * aligned.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent layer for drawing over a picture with a finger. Each stroke keeps the pen colour
 * it was drawn with, and undo removes the latest stroke.
 */
public class DrawingView extends View {

    private final List<Path> paths = new ArrayList<>();
    /**
     * Same size and order as paths: entry i is the pen colour of paths.get(i), so a later
     * setPenColor does not recolour earlier strokes.
     */
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int penColor = Color.BLACK;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Strokes are 4dp wide, with round joins and caps so that corners and stroke ends look
        // smooth.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void undo() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            colors.remove(colors.size() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawPath(paths.get(i), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true for the down event is what makes the view receive the move events
            // that follow.
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                colors.add(penColor);
                break;
            case MotionEvent.ACTION_MOVE:
                // This is always the path opened by the latest down event.
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            // Up, cancel and extra-finger events need no redraw, but they are still consumed.
            default:
                return true;
        }
        invalidate();
        return true;
    }
}
