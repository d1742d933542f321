/*
 * Lets a photo be zoomed and panned by changing a single Matrix, imageMatrix. The pinch detector
 * and the double tap go through zoomBy, and single-finger moves translate the matrix directly.
 * Both end in keepInBounds, which maps the picture's bounds through the matrix and shifts the
 * picture back into place. zoom tracks the scale relative to the fitted picture, and fitImage
 * resets both whenever the drawable or view size changes. canScrollHorizontally reads the same
 * mapped bounds so an enclosing pager can tell when an edge is reached.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * ImageView for full-screen photos: the picture starts fitted to the view, pinch zooms it up to
 * MAX_ZOOM, a drag pans it while zoomed and a double tap toggles between fitted and zoomed in.
 * A touch listener set by the caller is told of every event after the view has handled it.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * Measured against the fitted size, so 3 means three times the fitted picture.
     */
    private static final float MAX_ZOOM = 3f;
    /**
     * Applied only from the fitted state, so a double tap always lands at zoom 2.5.
     */
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private float zoom = 1f;
    /**
     * Last position of the dragging finger, so each move translates by the step since the previous
     * event.
     */
    private float lastX, lastY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private OnTouchListener userTouchListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With any other scale type the view would ignore setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the previous scale event, so multiplying it into
                // zoom keeps the running total.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The caller's listener may take the double tap for itself by returning true.
                if (doubleTapListener != null && doubleTapListener.onDoubleTap(e)) {
                    return true;
                }
                if (isZoomed()) {
                    fitImage();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
        super.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Panning is skipped while fitted, during a pinch and with more than one
                    // finger, so a pinch does not also drag the picture.
                    if (isZoomed() && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                        imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                        keepInBounds();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // The finger that stays down continues the drag from where it is.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    // If index 0 lifts, index 1 remains; if any other finger lifts, index 0
                    // remains and becomes the drag reference.
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                    break;
            }
            // The caller's return value is ignored; this listener always consumes the event, so
            // every later event of the gesture arrives here.
            if (userTouchListener != null) {
                userTouchListener.onTouch(v, event);
            }
            return true;
        });
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // Stored for forwarding, so the internal listener installed through
        // super.setOnTouchListener stays in place.
        userTouchListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * While zoomed, the pager around the view only gets the swipe once the picture's edge is
     * reached.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!isZoomed() || !mapImageRect()) {
            return false;
        }
        // A negative direction asks whether picture lies past the left edge. The one-pixel margin
        // absorbs float rounding, so a picture resting exactly on its edge lets the pager take the
        // swipe.
        return direction < 0 ? imageRect.left < -1 : imageRect.right > getWidth() + 1;
    }

    private void fitImage() {
        zoom = 1f;
        Drawable drawable = getDrawable();
        // Before layout the width is 0, so only zoom is reset; onSizeChanged fits the picture once
        // the size is known.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        // Scales to fit, keeping the aspect ratio, and centres: a 2000×1000 picture in a 1000×1000
        // view becomes 1000×500 with its top at 250.
        imageMatrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamped to 1..MAX_ZOOM. At zoom 2 a factor of 2 gives 3, not 4, and the matrix is scaled
        // by 3 / 2 = 1.5 around the focus point.
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        if (newZoom == 1f) {
            // Reaching 1 refits from scratch instead of scaling back, so rounding from many small
            // steps cannot leave the fitted picture off-centre.
            fitImage();
            return;
        }
        imageMatrix.postScale(newZoom / zoom, newZoom / zoom, focusX, focusY);
        zoom = newZoom;
        keepInBounds();
    }

    /**
     * Centres a side of the picture that is smaller than the view, and otherwise stops it from
     * being dragged past its edges.
     */
    private void keepInBounds() {
        if (!mapImageRect()) {
            return;
        }
        float dx = 0, dy = 0;
        if (imageRect.width() <= getWidth()) {
            // For a view 1000 wide and a picture 600 wide at left 100, dx is 200 - 100 = 100,
            // which centres it; a wider picture at left 50 gets dx = -50.
            dx = (getWidth() - imageRect.width()) / 2 - imageRect.left;
        } else if (imageRect.left > 0) {
            dx = -imageRect.left;
        } else if (imageRect.right < getWidth()) {
            dx = getWidth() - imageRect.right;
        }
        if (imageRect.height() <= getHeight()) {
            dy = (getHeight() - imageRect.height()) / 2 - imageRect.top;
        } else if (imageRect.top > 0) {
            dy = -imageRect.top;
        } else if (imageRect.bottom < getHeight()) {
            dy = getHeight() - imageRect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    private boolean mapImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(imageRect);
        return true;
    }
}
