/*
 * A custom view that lets the user choose a time range of a video with two draggable thumbs and
 * shows a playback pointer inside that range. The full screen width stands for MAX_SEC seconds,
 * and this scale sets where the thumbs start, how far apart they must stay, and how pixel
 * positions become time values. init and setVideoPath place the thumbs from the video duration.
 * Touch events move the selected thumb, and notifySeekBarValueChanged then clamps both thumbs and
 * sends their pixel positions to the single listener. videoPlayingProgress turns a playback time
 * into the pointer offset that onDraw draws from the left thumb.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.FileLog;

/**
 * Seekbar with a left and a right thumb for selecting a range of a video,
 * plus a pointer showing the current playback position.
 */
public class VideoRangeSeekbar extends View {

    private Bitmap thumbSlice;
    private Bitmap videoPointer;
    private int screenWidth;
    /**
     * Touch selection states; SELECT_THUMB_NON makes move events change nothing until the next
     * ACTION_DOWN picks a thumb.
     */
    private static final int SELECT_THUMB_NON = -1;
    private static final int SELECT_THUMB_LEFT = 0;
    private static final int SELECT_THUMB_RIGHT = 1;
    private int thumbLeftX;
    private int thumbRightX;
    private int selectedThumb;
    private Rect srcRect;
    private Paint paint;
    private int progressColor;
    private int thumbHeight;
    private int thumbWidth;
    private OnSeekbarChangeListener seekbarChangeListener;
    /**
     * The minimum gap (5 seconds of screen width) and the right-edge bound that
     * notifySeekBarValueChanged uses for clamping.
     */
    private int maxDifferenceThumbPosition;
    private int minDifferenceThumbPosition;
    private String videoPath;

    /**
     * Number of seconds the full screen width stands for; every pixel-to-time conversion divides
     * by it.
     */
    private int MAX_SEC = 12;
    private int progresslineHeight = 3;
    private int thumbPadding;

    private boolean isVideoPlaying;
    private int videoPointerX;

    private int scrolledsec;
    private int leftThumbCurrentSeconds;
    /**
     * Video duration in whole seconds, or 0 while unknown.
     */
    private long videoLength;
    private boolean blocked;

    public VideoRangeSeekbar(Context context) {
        this(context, null);
    }

    public VideoRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        thumbSlice = BitmapFactory.decodeResource(getResources(), R.drawable.video_lft_slt);
        videoPointer = BitmapFactory.decodeResource(getResources(), R.drawable.ic_feed_player_current_position);
        progressColor = getResources().getColor(R.color.seconday_progress);
        thumbPadding = getResources().getDimensionPixelOffset(R.dimen.thumb_margin);

        // Thumb size comes from the decoded bitmap, so the touch hit zones follow the drawable's
        // pixel size.
        thumbWidth = thumbSlice.getWidth();
        thumbHeight = thumbSlice.getHeight();
        srcRect = new Rect(0, 0, thumbWidth, thumbHeight);
        setThumbPositions();
    }

    /**
     * Places the right thumb at the video's length on the 12-second scale. For example, with
     * screenWidth 1080 an 8-second video gives 720 - thumbPadding, any video under 5 seconds gives
     * 450, and 0 or anything over 12 gives full width minus padding. The minimum gap is always
     * 1080*5/12 = 450.
     */
    private void setThumbPositions() {
        if (thumbLeftX == 0) {
            thumbLeftX = thumbPadding;
        }
        if (thumbRightX == 0) {
            thumbRightX = screenWidth - thumbPadding;
        }

        if (videoLength == 0) {
            thumbRightX = screenWidth - thumbPadding;
        } else if (videoLength <= MAX_SEC) {
            if (videoLength < 5) {
                thumbRightX = screenWidth * 5 / MAX_SEC;
            } else {
                thumbRightX = (int) (((screenWidth * videoLength) / MAX_SEC) - thumbPadding);
            }
        } else {
            thumbRightX = screenWidth - thumbPadding;
        }
        minDifferenceThumbPosition = screenWidth * 5 / MAX_SEC;
        maxDifferenceThumbPosition = thumbRightX;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
        getVideoLength();
        setThumbPositions();
        invalidate();
    }

    /**
     * The duration metadata is in milliseconds and is truncated to whole seconds, so "8700"
     * becomes 8. Any failure, including a missing duration, is logged and leaves videoLength
     * unchanged.
     */
    public long getVideoLength() {
        if (videoPath != null) {
            MediaMetadataRetriever retriever;
            try {
                retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                String metaLength = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                videoLength = (long) (Long.parseLong(metaLength) / 1000F);
            } catch (Exception e) {
                e.printStackTrace();
                FileLog.e(e);
            }
        }
        return videoLength;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The pointer is placed relative to the left thumb and pulled back so that its right edge
        // never goes past the right thumb.
        int videoPointerDrawX = thumbLeftX + videoPointerX;
        if (videoPointerDrawX + videoPointer.getWidth() > thumbRightX) {
            videoPointerDrawX = thumbRightX - videoPointer.getWidth();
        }
        // The pointer is shifted up by two thirds of its height, so it hangs over the top edge of
        // the view.
        canvas.drawBitmap(videoPointer, videoPointerDrawX, -2 * videoPointer.getHeight() / 3, paint);
        if (!blocked) {
            canvas.drawBitmap(thumbSlice, srcRect, new RectF(thumbLeftX, 0, thumbLeftX + thumbWidth, getHeight()), paint);
            canvas.drawBitmap(thumbSlice, srcRect, new RectF(thumbRightX - thumbWidth, 0, thumbRightX, getHeight()), paint);
        }
        // Thin 3-pixel bars at the top and bottom edges frame the selected span; the area outside
        // the span is then dimmed with translucent black.
        paint.setColor(progressColor);
        canvas.drawRect(new Rect(thumbLeftX, 0, thumbRightX, progresslineHeight), paint);
        canvas.drawRect(new Rect(thumbLeftX, getHeight() - 3, thumbRightX, getHeight()), paint);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawRect(new Rect(0, 0, thumbLeftX, getHeight()), paint);
        canvas.drawRect(new Rect(thumbRightX, 0, getWidth(), getHeight()), paint);
        paint.setColor(progressColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When blocked, touches are ignored and the thumbs are hidden. The method still returns
        // true, so the gesture stays with this view.
        if (!blocked) {
            int x = (int) event.getX();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touches on or left of the left thumb pick it, touches on or right of the
                    // right thumb pick that one, touches in between pick the closer thumb.
                    if (x >= thumbLeftX - thumbWidth && x <= thumbLeftX + thumbWidth) {
                        selectedThumb = SELECT_THUMB_LEFT;
                    } else if (x < thumbLeftX - thumbWidth) {
                        selectedThumb = SELECT_THUMB_LEFT;
                    } else if (x >= thumbRightX - thumbWidth && x <= thumbRightX + thumbWidth) {
                        selectedThumb = SELECT_THUMB_RIGHT;
                    } else if (x > thumbRightX + thumbWidth) {
                        selectedThumb = SELECT_THUMB_RIGHT;
                    } else if ((x - thumbLeftX + thumbWidth) < ((thumbRightX - thumbWidth) - x)) {
                        selectedThumb = SELECT_THUMB_LEFT;
                    } else if ((x - thumbLeftX + thumbWidth) > ((thumbRightX - thumbWidth) - x)) {
                        selectedThumb = SELECT_THUMB_RIGHT;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    selectedThumb = SELECT_THUMB_NON;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Dragging a thumb onto the other thumb's inner edge drops the selection, so
                    // the thumbs cannot pass each other within one gesture.
                    if (((x <= thumbLeftX + thumbWidth) && selectedThumb == SELECT_THUMB_RIGHT) || ((x >= thumbRightX - thumbWidth) && selectedThumb == SELECT_THUMB_LEFT)) {
                        selectedThumb = SELECT_THUMB_NON;
                    }
                    if (selectedThumb == SELECT_THUMB_LEFT) {
                        thumbLeftX = x;
                    } else if (selectedThumb == SELECT_THUMB_RIGHT) {
                        thumbRightX = x;
                    }
                    break;
            }
            // This runs for every action, DOWN and UP included, so clamping and listener calls
            // also happen on a simple tap.
            notifySeekBarValueChanged();
        }
        return true;
    }

    /**
     * The clamps run in a fixed order. With screenWidth 1080, padding 20 and the right thumb at
     * 1040, dragging the left thumb to 800 moves it back to 1040 - 450 = 590. The right thumb is
     * capped at maxDifferenceThumbPosition - 20, and both thumbs are floored at the padding.
     */
    private void notifySeekBarValueChanged() {
        if (thumbLeftX > thumbRightX - minDifferenceThumbPosition) {
            thumbLeftX = thumbRightX - minDifferenceThumbPosition;
        }

        if (thumbRightX > maxDifferenceThumbPosition - thumbPadding) {
            thumbRightX = maxDifferenceThumbPosition - thumbPadding;
        }

        if (thumbRightX < thumbLeftX + minDifferenceThumbPosition) {
            thumbRightX = thumbLeftX + minDifferenceThumbPosition;
        }

        if (thumbLeftX < thumbPadding) {
            thumbLeftX = thumbPadding;
        }

        if (thumbRightX < thumbPadding) {
            thumbRightX = thumbPadding;
        }

        invalidate();

        // When the span is below the minimum gap, the listener is not called. The clamped
        // positions are still kept and drawn.
        if (thumbRightX - thumbLeftX < minDifferenceThumbPosition) {
            return;
        }

        if (seekbarChangeListener != null) {
            seekbarChangeListener.onSeekbarValueChange(thumbLeftX, thumbRightX);
        }
    }

    public void setLeftThumbCurrentSeconds(int leftThumbCurrentSeconds) {
        this.leftThumbCurrentSeconds = leftThumbCurrentSeconds;
    }

    /**
     * Scales the left thumb's offset from the padding by 12000 per screen width and adds the base
     * value. With width 1080, padding 20 and the thumb at 290, this gives 0 + 270*12000/1080 =
     * 3000.
     */
    public long getLefThumbSeconds() {
        return thumbLeftX < thumbPadding ? leftThumbCurrentSeconds : leftThumbCurrentSeconds + ((thumbLeftX - thumbPadding) * (MAX_SEC * 1000)) / screenWidth;
    }

    /**
     * Adds the scaled span to the left value. With the left thumb at 290 and the right at 740,
     * 450*12000/1080 = 5000, so the result is 8000.
     */
    public long getRightThumbSeconds() {
        return ((thumbRightX - thumbLeftX) * (MAX_SEC * 1000)) / screenWidth + getLefThumbSeconds();
    }

    public void removeVideoStatusThumb() {
        isVideoPlaying = false;
        invalidate();
    }

    public void setIsBlocked(boolean isblocked) {
        this.blocked = isblocked;
        invalidate();
    }

    public void videoPlayingProgress(int videoCurrentSeconds) {
        isVideoPlaying = true;
        videoPointerX = calculateCorrds(videoCurrentSeconds);
        invalidate();
    }

    /**
     * Converts the absolute time distance from the left value plus scrolledsec back into pixels.
     * For example, with a current time of 5000, a left value of 3000 and scrolledsec 0, this gives
     * 2000*1080/12000 = 180.
     */
    private int calculateCorrds(int videoCurrentSeconds) {
        return (int) ((((Math.abs(videoCurrentSeconds - (getLefThumbSeconds() + scrolledsec))) * screenWidth) / (MAX_SEC * 1000)));

    }

    /**
     * Offset that is only read by calculateCorrds, where it shifts the pointer's reference time.
     */
    public void setScrolledSecScalebar(int scrolledsec) {
        this.scrolledsec = scrolledsec;

    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    public void addOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.seekbarChangeListener = listener;
    }

    public interface OnSeekbarChangeListener {
        /**
         * Receives clamped pixel x positions, not times; callers convert them with the getters
         * above.
         */
        void onSeekbarValueChange(int thumbLeftX, int thumbRightX);
    }
}
