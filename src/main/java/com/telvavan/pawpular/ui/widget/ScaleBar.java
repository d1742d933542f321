/*
 * Draws a horizontal time ruler for a video, with one tick per second and a tall labelled tick
 * every five, and fills the top half with thumbnails taken from the video. setVideoPath reads the
 * duration, sets the tick count to at least MAX_SEC and rebuilds the labels. measureWidth sizes
 * the view so that MAX_SEC ticks span one screen width. onDraw draws the ticks and, once a video
 * is set, starts a chain of AsyncTasks in reloadFrames; each task fetches one scaled frame,
 * appends it to frames and starts the next. destroy and clearFrames recycle the frames and cancel
 * the running task.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.telvavan.pawpular.util.FileLog;

import java.util.ArrayList;
import java.util.List;

public class ScaleBar extends View {

    public static final float DEFAULT_INTERVAL_FACTOR = 1.2f;
    public static final float DEFAULT_MARK_RATIO = 0.7f;
    private float density;
    private Paint mMarkPaint;
    private TextPaint mMarkTextPaint;

    /**
     * the interval factor of the average value
     */
    private float mIntervalFactor = DEFAULT_INTERVAL_FACTOR;

    /**
     * the ratio of the small mark's height to the mark area
     */
    private float mMarkRatio = DEFAULT_MARK_RATIO;

    /**
     * the video length in seconds
     */
    private int mMarkFrame;
    /**
     * Number of one-second ticks; it drives the label list, the measured width and the draw loop,
     * which runs from 0 to mMarkCount inclusive.
     */
    private int mMarkCount = 33;

    /**
     * the width of the big marks
     */
    private int mCenterMarkWidth;

    /**
     * the width of small mark
     */
    private float mMarkWidth;

    /**
     * the spaces between top bounds to the content's bounds
     */
    private float mTopSpace;

    /**
     * the spaces between bottom bounds to the content's bounds
     */
    private float mBottomSpace;

    /**
     * the size of the mark text
     */
    private float mNormalTextSize;

    /**
     * the interval distance between two marks
     */
    private float mIntervalDis;

    private RectF mContentRectF;

    private int mMarkColor;

    private int mMarkTextColor;

    private int mHeight;

    private List<String> mItems;
    private Context context;
    private int screenWidth;
    /**
     * Thumbnails in load order; a frame's index sets its x position in onDraw, and a null entry
     * leaves a gap.
     */
    private ArrayList<Bitmap> frames = new ArrayList<>();

    private int frameWidth;
    private int frameHeight;
    private float framesToLoad;
    private int frameTimeOffset;
    /**
     * Static lock shared by every ScaleBar; it keeps frame extraction and the release in destroy
     * from running at the same time.
     */
    private static final Object sync = new Object();
    private MediaMetadataRetriever mediaMetadataRetriever;
    private AsyncTask<Integer, Integer, Bitmap> currentTask;
    /**
     * Width from the last measure pass, read by ScalebarScrollView to turn a scroll offset into a
     * time.
     */
    private int result;
    private int MAX_SEC = 12;
    /**
     * Video duration in milliseconds, also used to space out the frame timestamps.
     */
    private long videoLength;
    GetVideoLengthListener listener;
    public ScaleBar(Context context) {
        this(context, null);
    }

    public ScaleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getResultWidth() {
        return result;
    }

    private void init(Context context){
        this.context = context;
        density = getResources().getDisplayMetrics().density;
        mCenterMarkWidth = dp2px(1.5f);
        mMarkWidth = density;
        mMarkTextColor = Color.WHITE;
        mMarkColor = Color.WHITE;
        mNormalTextSize = 12 * density;
        mBottomSpace = 5 * density;
        mTopSpace = mBottomSpace;
        // A ratio above 1 would make averageSpace in onDraw negative.
        mIntervalFactor = Math.max(1, mIntervalFactor);
        mMarkRatio = Math.min(1, mMarkRatio);
        mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMarkTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mMarkTextPaint.setTextAlign(Paint.Align.CENTER);
        mMarkTextPaint.setColor(mMarkTextColor);
        mMarkPaint.setColor(mMarkColor);
        mMarkPaint.setStrokeWidth(mCenterMarkWidth);
        mMarkTextPaint.setTextSize(mNormalTextSize);
        // Labels must exist before calcIntervalDis, which measures them with the text paint
        // created above.
        initializeList();
        calcIntervalDis();
        mContentRectF = new RectF();
    }

    private void initializeList(){
        mItems = new ArrayList<>();
        for (int i = 0; i <= mMarkCount; i++){
            mItems.add(convertTime(i));
        }
    }

    /**
     * convert string
     * @param sec : sec
     * @return   10:10
     */
    private String convertTime(int sec){
        // Minutes are blank below one and zero-padded below ten, and seconds always have two
        // digits: 5 gives ":05", 75 gives "01:15", 600 gives "10:00".
        int min = sec/60;
        int second = sec%60;
        String timeText = (min < 10 ? min == 0 ? "" : "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
        return timeText;
    }

    private void calcIntervalDis(){
        if (mMarkTextPaint == null) {
            return;
        }
        // Labels are measured only here, once, from the default list built in init.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Rect mAvgRect = new Rect();
        int maxTextWidth = 0;
        if (mItems != null && mItems.size() > 0) {
            for (String item : mItems) {
                mMarkTextPaint.getTextBounds(item, 0, item.length(), mAvgRect);
                if (mAvgRect.width() > maxTextWidth) {
                    maxTextWidth = mAvgRect.width();
                }
            }
        } else {
            String text = "888888";
            mMarkTextPaint.getTextBounds(text, 0, text.length(), mAvgRect);
            maxTextWidth = mAvgRect.width();
        }

        // The spacing between labelled ticks is at least five seconds' share of the screen: on a
        // 1080 px screen that is 1080 * 5 / 12 = 450, unless a label is wider.
        maxTextWidth = Math.max((screenWidth *5)/ MAX_SEC, maxTextWidth);
        mIntervalDis = mIntervalFactor * maxTextWidth;
        mIntervalDis = maxTextWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        result = this.getSuggestedMinimumWidth();
        if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        // One screen width per MAX_SEC ticks: 1080 / 12 * 33 = 2970 px, with the integer division
        // done first.
        result = screenWidth / MAX_SEC * mMarkCount;
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Twice the text row plus the spaces: at density 2, (10 + 20 + 24) * 2 = 108 px. AT_MOST
        // can only lower this, and EXACTLY can only raise it.
        result = (int) (mBottomSpace + 2 * mTopSpace + mNormalTextSize) * 2;
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        } else if (specMode == MeasureSpec.EXACTLY){
            result = Math.max(result, specSize);
        }

        return result;
    }

    private int dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // onDraw splits mHeight in two: thumbnails go in the top half, ticks and labels in the
            // bottom half.
            mHeight = h;
            mContentRectF.set(0, 0, (mMarkCount - 1) * mIntervalDis, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = 0 * mIntervalDis;
        float markHeight = mHeight/2 - mNormalTextSize;
        // Five ticks per interval makes each tick one second: 450 / 5 = 90 px, the same 90 px per
        // tick that measureWidth uses.
        float interval = mIntervalDis / 5;
        float averageSpace = (1 - mMarkRatio) * markHeight / 2f;
        // Small ticks are inset at both ends by the smaller of the space left by mMarkRatio and
        // half the room beside the stroke, which keeps them shorter than the labelled ticks.
        float lineTopBottom = Math.min((markHeight - mMarkWidth) / 2f, averageSpace);
        for (int i = 0; i <= mMarkCount; i++) {
            float x = startX + i * interval;
            mMarkPaint.setColor(mMarkColor);
            // mItems holds mMarkCount + 1 entries, so get(i) stays in range for every i in the
            // loop.
            if (i % 5 == 0){
                mMarkPaint.setStrokeWidth(mCenterMarkWidth);
                mMarkPaint.setColor(Color.WHITE);
                canvas.drawLine(x, mHeight/2, x, mHeight - 2*mNormalTextSize, mMarkPaint);
                CharSequence mark = mItems.get(i);
                mMarkTextPaint.setColor(mMarkColor);
                mMarkTextPaint.setTextSize(mNormalTextSize);
                canvas.drawText(mark, 0, mark.length(), x, mHeight - mBottomSpace, mMarkTextPaint);
            }else {
                mMarkPaint.setStrokeWidth(mMarkWidth);
                canvas.drawLine(x, mHeight/2 + lineTopBottom, x, mHeight - 2*mNormalTextSize - lineTopBottom, mMarkPaint);
            }
        }

        if(mediaMetadataRetriever != null) {
            int index = 0;
            // Loading starts from a draw, and only when nothing is loaded and no task is running;
            // otherwise the loaded frames are painted left to right, shifted by dp(1).
            if(frames.isEmpty() && currentTask == null){
                reloadFrames(0);
            } else {
                for (Bitmap bitmap : frames) {
                    if (bitmap != null) {
                        canvas.drawBitmap(bitmap, dp(1) + index * frameWidth, 0, null);
                    }
                    index++;
                }
            }
        }
    }

    public void setVideoPath(String path) {
        if (path != null) {
            setVideoPath(Uri.parse(path));
        }
    }

    public void setVideoPath(Uri path) {
        mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, path);
            // A missing duration makes parseLong throw, which falls into the catch before the tick
            // count changes.
            videoLength = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Truncates to whole seconds, so 8700 ms gives 8; mMarkFrame keeps this real count for
            // frame sizing even after mMarkCount is raised.
            mMarkCount = (int) (videoLength / 1000);
            mMarkFrame = mMarkCount;
            // Only videos shorter than MAX_SEC are reported, and the listener gets the real length
            // before the clamp.
            if (mMarkCount < MAX_SEC && listener != null){
                listener.getVideoLength(mMarkCount);
            }

            if (mMarkCount < MAX_SEC)
                mMarkCount = MAX_SEC;
            initializeList();
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVideoLengthListener(GetVideoLengthListener listener){
        this.listener = listener;
    }

    public interface GetVideoLengthListener {
        public int getVideoLength(int countframmeNumber);
    }

    private int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    private void reloadFrames(int frameNum) {
        if (mediaMetadataRetriever == null) {
            return;
        }
        if (frameNum == 0) {
            // Sizes are computed only for frame 0 and reused by the chained calls.
            int height = getMeasuredHeight();
            frameHeight = height / 2 - dp(3);
            // One thumbnail per 4.5 seconds: a 30 s video gives 6.67 frames, frameWidth =
            // ceil(width / 6.67) - dp(2), and frameTimeOffset = 30000 / 6.67 = 4500 ms.
            framesToLoad = mMarkFrame / 4.5f;
            if (mMarkFrame < MAX_SEC){
                frameWidth = (int)Math.ceil((((screenWidth / MAX_SEC) * mMarkFrame) / framesToLoad)) - dp(2) ;
                framesToLoad = framesToLoad-1;
            } else {
                frameWidth = (int) Math.ceil(getMeasuredWidth() / framesToLoad) - dp(2);
            }
            frameTimeOffset = (int) (videoLength / framesToLoad);
        }

        currentTask = new AsyncTask<Integer, Integer, Bitmap>() {

            private int frameNum = 0;

            @Override
            protected Bitmap doInBackground(Integer... objects) {
                frameNum = objects[0];
                if (isCancelled()) {
                    return null;
                }
                Bitmap bitmap = null;
                try {
                    synchronized (sync) {
                        if (mediaMetadataRetriever == null) {
                            return null;
                        }
                        // getFrameAtTime takes microseconds, hence the * 1000 applied to a
                        // millisecond offset.
                        bitmap = mediaMetadataRetriever.getFrameAtTime(frameTimeOffset * frameNum * 1000);
                    }
                    if (isCancelled()) {
                        return null;
                    }
                    if (bitmap != null) {
                        Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, bitmap.getConfig());
                        Canvas canvas = new Canvas(result);
                        float scaleX = frameWidth / (float) bitmap.getWidth();
                        float scaleY = frameHeight / (float) bitmap.getHeight();
                        // The larger scale fills the cell in both directions and centres the
                        // picture, and anything that overflows falls outside the result bitmap: a
                        // 1280x720 frame in a 100x60 cell scales by 60/720 to 106x60 and is drawn
                        // from x = -3.
                        float scale = scaleX > scaleY ? scaleX : scaleY;
                        int w = (int) (bitmap.getWidth() * scale);
                        int h = (int) (bitmap.getHeight() * scale);
                        Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        Rect destRect = new Rect((frameWidth - w) / 2, (frameHeight - h) / 2, (frameWidth - w) / 2 + w, (frameHeight - h) / 2 + h);
                        canvas.drawBitmap(bitmap, srcRect, destRect, null);
                        bitmap.recycle();
                        bitmap = result;
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A cancelled task adds nothing, so a late result cannot refill frames that
                // clearFrames or destroy has emptied.
                if (isCancelled()) {
                    return;
                }
                frames.add(bitmap);
                invalidate();

                // The next frame starts only after this one is stored; with 6.67 frames, indices 0
                // to 6 are loaded.
                if (frameNum + 1 < framesToLoad) {
                    reloadFrames(frameNum + 1);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 11) {
            currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, frameNum, null, null);
        } else {
            currentTask.execute(frameNum, null, null);
        }
    }

    public void destroy() {
        try {
            synchronized (sync) {
                if (mediaMetadataRetriever != null) {
                    mediaMetadataRetriever.release();
                    mediaMetadataRetriever = null;
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // The retriever is released and nulled first, so a task that has not yet taken the lock
        // finds it null and returns.
        for (Bitmap bitmap : frames) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        frames.clear();
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    public void clearFrames() {
        for (Bitmap bitmap : frames) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        frames.clear();
        if (currentTask != null) {
            currentTask.cancel(true);
            currentTask = null;
        }
        // The next onDraw sees an empty list and no task, so it restarts loading from frame 0 and
        // recomputes the sizes.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The retriever is null afterwards, so a reattached view draws only ticks until
        // setVideoPath is called again.
        destroy();
        super.onDetachedFromWindow();
    }
}
