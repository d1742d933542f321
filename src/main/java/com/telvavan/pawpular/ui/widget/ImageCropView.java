/*
 * A crop view in which the picture moves through its own Matrix while the square frame stays
 * fixed. setImageFilePath decodes a downsampled bitmap, onSizeChanged sizes the frame to 90% of
 * the shorter side, and resetImage fits the picture to the frame once both are known. Drag and
 * pinch gestures change the matrix, and keepCropCovered then scales and shifts the picture back so
 * no empty space shows inside the frame. onDraw darkens the area outside the frame and draws the
 * grid, and getCroppedImage maps the frame back through the inverted matrix to cut the bitmap.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Shows a picture under a centred square crop frame. The picture can be dragged and pinched but
 * always covers the frame; getCroppedImage returns the part inside it. The grid modes are
 * GRID_OFF, GRID_ON or GRID_ON_TOUCH for the frame border and for the inner thirds lines.
 */
public class ImageCropView extends AppCompatImageView {

    private static final int GRID_OFF = 0;
    private static final int GRID_ON = 1;
    private static final int GRID_ON_TOUCH = 2;
    /**
     * Upper limit, in pixels, on the decoded bitmap's longer side; inSampleSize keeps doubling
     * until the bitmap fits under it.
     */
    private static final int MAX_IMAGE_SIDE = 2048;

    /**
     * Maps bitmap pixels to view coordinates. Every gesture changes it and then applies it to the
     * view with setImageMatrix.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * The crop frame in view coordinates, set in onSizeChanged and empty until the view has a
     * size.
     */
    private final RectF cropRect = new RectF();
    /**
     * Reused rectangle for the picture's on-screen bounds in keepCropCovered.
     */
    private final RectF imageRect = new RectF();
    private final Paint overlayPaint = new Paint();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private int gridOuterMode = GRID_ON;
    private int gridInnerMode = GRID_OFF;
    /**
     * True from a down event until the up or cancel, so GRID_ON_TOUCH lines show only while a
     * finger is on the view.
     */
    private boolean touching;
    private float lastX, lastY;

    public ImageCropView(Context context) {
        super(context);
        // The MATRIX scale type makes the view draw the bitmap through imageMatrix exactly, which
        // the gesture handling depends on.
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(Color.argb(150, 0, 0, 0));
        gridPaint.setColor(Color.WHITE);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Scaling around the pinch focus keeps the point under the fingers in place. If
                // zooming out would make the picture smaller than the frame, keepCropCovered
                // undoes the excess.
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepCropCovered();
                return true;
            }
        });
    }

    public void setGridOuterMode(int mode) {
        gridOuterMode = mode;
        invalidate();
    }

    public void setGridInnerMode(int mode) {
        gridInnerMode = mode;
        invalidate();
    }

    /**
     * Decodes the file scaled down so that its longer side is at most MAX_IMAGE_SIDE.
     */
    public void setImageFilePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For a 5000x3000 file: 5000 > 2048 gives 2, 2500 > 2048 gives 4, and 1250 fits, for a
        // bitmap of about 1250x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // decodeFile returns null for a file it cannot decode; then resetImage returns early and
        // touches go unhandled.
        bitmap = BitmapFactory.decodeFile(path, options);
        setImageBitmap(bitmap);
        // resetImage is called here and in onSizeChanged because either the bitmap or the view
        // size can arrive last.
        resetImage();
    }

    /**
     * The picture under the crop frame, in the decoded picture's pixels.
     */
    public Bitmap getCroppedImage() {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        // Works on a copy, so mapRect leaves cropRect unchanged.
        RectF source = new RectF(cropRect);
        // With a scale of 1.2, the 900px frame maps back to 750 bitmap pixels, because the inverse
        // divides by the scale.
        inverse.mapRect(source);
        // Rounding can step a pixel outside the bitmap, so the origin is clamped to 0 and the size
        // to what is left from that origin.
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(source.height()));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A 1080x1920 view gives a side of 972 and a frame from (54, 474) to (1026, 1446).
        float side = Math.min(w, h) * 0.9f;
        cropRect.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        resetImage();
    }

    /**
     * Scales the picture to just cover the crop frame, centred on it.
     */
    private void resetImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        // Taking the larger ratio makes the picture's shorter side match the frame: a 1250x750
        // bitmap and a 900px frame give max(0.72, 1.2) = 1.2, so 1500x900 on screen.
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        // Moves the scaled picture so its centre lands on the frame's centre; in the example
        // above, the extra 600px of width hangs 300px past each side.
        imageMatrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2,
                cropRect.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(imageMatrix);
    }

    /**
     * Scales up a picture that became smaller than the frame and moves it back over any uncovered
     * edge.
     */
    private void keepCropCovered() {
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(imageRect);
        // A factor above 1 means the picture is narrower or shorter than the frame. Scaling around
        // the frame's centre by that factor makes it cover the frame in both directions again.
        float grow = Math.max(cropRect.width() / imageRect.width(), cropRect.height() / imageRect.height());
        if (grow > 1f) {
            imageMatrix.postScale(grow, grow, cropRect.centerX(), cropRect.centerY());
            // The bounds are measured again because the scaling moved the edges that the shift
            // below uses.
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(imageRect);
        }
        float dx = 0, dy = 0;
        // The picture is now at least as large as the frame, so at most one side on each axis can
        // be uncovered, and an if/else is enough.
        if (imageRect.left > cropRect.left) {
            dx = cropRect.left - imageRect.left;
        } else if (imageRect.right < cropRect.right) {
            dx = cropRect.right - imageRect.right;
        }
        if (imageRect.top > cropRect.top) {
            dy = cropRect.top - imageRect.top;
        } else if (imageRect.bottom < cropRect.bottom) {
            dy = cropRect.bottom - imageRect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, returning false leaves the touch unhandled.
        if (bitmap == null) {
            return false;
        }
        // Every event goes to the scale detector first, so it can follow pinches across all
        // pointers.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped while a pinch is running or more than one finger is down.
                // lastX and lastY still follow the finger, so the first single-finger move
                // afterwards does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCropCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one finger lifts, the reference point moves to another finger that stays
                // down, which again prevents a jump on the next move.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // Redraws after every event so GRID_ON_TOUCH lines appear and disappear with the finger.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Darkens everything outside the frame.
        canvas.drawRect(0, 0, getWidth(), cropRect.top, overlayPaint);
        // The top and bottom bands span the full width while the side bands cover only the frame's
        // height, so the four rectangles never overlap and the darkening is even.
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, overlayPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, overlayPaint);
        if (showGrid(gridOuterMode)) {
            canvas.drawRect(cropRect, gridPaint);
        }
        if (showGrid(gridInnerMode)) {
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 place the lines at one third and two thirds of the frame.
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
        }
    }

    private boolean showGrid(int mode) {
        // GRID_OFF, or any other value, draws nothing.
        return mode == GRID_ON || (mode == GRID_ON_TOUCH && touching);
    }
}
