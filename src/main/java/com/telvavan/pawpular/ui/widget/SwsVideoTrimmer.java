/*
 * Video trimming view that stacks a looping VideoView, a scrollable scale bar and a two-thumb
 * range seekbar, and reports the chosen segment as a start and end position. setVideoPath hands
 * one path to all three children and then wires their listeners, so it must run before playback or
 * trimming works. The play window is the seekbar's thumbs shifted by scrolledSec, the offset last
 * reported by the scale bar. A Handler polls the player every 50 ms and seeks back to the left
 * edge once playback passes the right edge, which loops the selection.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.telvavan.pawpular.ui.video.exoplayer.AspectRatioFrameLayout;
import com.telvavan.pawpular.util.AndroidUtilities;

public class SwsVideoTrimmer extends FrameLayout {
    private VideoRangeSeekbar rangeSeekbar;
    private ScalebarScrollView scrollView;
    private static int maxSec = 12;
    private float density;
    private VideoView videoView;
    private StateObserver videoStateObserver=new StateObserver();
    private int scrolledSec;
    private OnSeekChangeListener onSeekChangeListener;
    private String videoPath;


    public SwsVideoTrimmer(@NonNull Context context) {
        this(context,null);
    }

    public SwsVideoTrimmer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SwsVideoTrimmer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        density=getResources().getDisplayMetrics().density;
        videoView=new VideoView(getContext());

        LayoutParams videoParams=new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        videoParams.gravity= Gravity.CENTER;
        AspectRatioFrameLayout aspect=new AspectRatioFrameLayout(getContext());
        aspect.addView(videoView,videoParams);
        addView(aspect,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

        scrollView=new ScalebarScrollView(getContext());
        // The scale bar is 130dp tall at the bottom, and the 65dp seekbar sits 65dp above the
        // bottom, over the scale bar's upper half.
        LayoutParams scrollParams=new LayoutParams(LayoutParams.MATCH_PARENT,AndroidUtilities.dp(130));
        scrollParams.gravity=Gravity.BOTTOM;
        addView(scrollView,scrollParams);

        rangeSeekbar=new VideoRangeSeekbar(getContext());
        LayoutParams seekbarParams=new LayoutParams(LayoutParams.MATCH_PARENT,AndroidUtilities.dp(65));
        seekbarParams.gravity=Gravity.BOTTOM;
        seekbarParams.setMargins(0,0,0,AndroidUtilities.dp(65));
        addView(rangeSeekbar,seekbarParams);


    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // A null path is stored, but the method returns before any child or listener is touched.
        if(this.videoPath==null)
            return;
        rangeSeekbar.setVideoPath(this.videoPath);
        videoView.setVideoPath(this.videoPath);
        scrollView.setVideoPath(this.videoPath);
        initVideoView();
    }


    /**
     * A tap toggles playback. Resuming jumps to the window's left edge instead of the paused spot,
     * then restarts the poller.
     */
    private void performVideoViewClick() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
            videoView.seekTo((int) rangeSeekbar.getLefThumbSeconds()+scrolledSec);
            rangeSeekbar.videoPlayingProgress(videoView.getCurrentPosition());
            videoStateObserver.startVideoProgressObserving();
        }
    }


    private void initVideoView() {

        // Once prepared, the left thumb is reset to 0 and playback jumps to the window start, so
        // it seeks straight to scrolledSec.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            rangeSeekbar.setLeftThumbCurrentSeconds(0);
            videoView.start();
            videoView.seekTo((int) rangeSeekbar.getLefThumbSeconds()+scrolledSec);
            rangeSeekbar.videoPlayingProgress(videoView.getCurrentPosition());
            videoStateObserver.startVideoProgressObserving();
        });
        videoView.setOnCompletionListener(mediaPlayer -> {
            if (videoView.isPlaying()) {
                videoView.seekTo((int) (rangeSeekbar.getLefThumbSeconds()+scrolledSec));
            }
        });
        videoView.setOnErrorListener((mediaPlayer, i, i1) -> {
            return false;
        });

        // Moving a thumb seeks to the new window start at once, and the listener always gets
        // onSeekChange(true), whichever way the thumb moved.
        rangeSeekbar.addOnSeekbarChangeListener((leftThumb, rightThumb) -> {
            videoView.seekTo((int) rangeSeekbar.getLefThumbSeconds()+scrolledSec);
            if(onSeekChangeListener!=null)
                onSeekChangeListener.onSeekChange(true);
        });

        // The new offset is stored for later seeks and trim values, and passed on to the seekbar.
        scrollView.addOnScalebarScrollChangeListener(scrolled -> {
            scrolledSec=scrolled;
            rangeSeekbar.setScrolledSecScalebar(scrolled);
            if(onSeekChangeListener!=null)
                onSeekChangeListener.onSeekChange(true);
        });

        videoView.setOnClickListener(onClickListener);


    }


    private OnClickListener onClickListener=view -> performVideoViewClick();


    // Polls the playback position and jumps back to the left thumb once it passes the right thumb
    private class StateObserver extends Handler {
        /**
         * Keeps at most one poll message pending: a start while one is queued is ignored, and
         * handleMessage clears the flag before deciding whether to schedule another.
         */
        private boolean alreadyStarted = false;

        private Runnable observerWork = () -> startVideoProgressObserving();

        private void startVideoProgressObserving(){
            if (!alreadyStarted) {
                alreadyStarted = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            alreadyStarted = false;
            try {
                rangeSeekbar.videoPlayingProgress(videoView.getCurrentPosition());
                // Keeps polling while the video plays inside the window. Past the right edge, or
                // when paused, it seeks back to the left edge and only re-arms if still playing,
                // so a pause ends the loop until a tap or prepare restarts it.
                if (videoView.isPlaying() && videoView.getCurrentPosition() <=  rangeSeekbar.getRightThumbSeconds()+scrolledSec) {
                    postDelayed(observerWork, 50);
                } else {
                    videoView.seekTo((int) rangeSeekbar.getLefThumbSeconds()+scrolledSec);
                    rangeSeekbar.videoPlayingProgress(videoView.getCurrentPosition());
                    if (videoView.isPlaying()) {
                        videoStateObserver.startVideoProgressObserving();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the player only if it is playing, then drops the scale bar's frames.
     */
    public void releaseVideoPlayer() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        clearFrames();
    }

    public void clearFrames(){
        scrollView.getScaleBar().clearFrames();
    }

    public long getTrimStartSec(){
        // The start is the left thumb plus the scroll offset, with no rounding.
        return rangeSeekbar.getLefThumbSeconds()+scrolledSec;
    }
    public long getTrimEndSec(){
        // The end is truncated to a multiple of 1000 by integer division, e.g. 7450 becomes 7000.
        return (rangeSeekbar.getRightThumbSeconds()+scrolledSec)/1000*1000;
    }

    public interface OnSeekChangeListener{
        void onSeekChange(boolean forward);
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void addOnSeekChangeListener(OnSeekChangeListener onSeekChangeListener){
        this.onSeekChangeListener=onSeekChangeListener;
    }

}
