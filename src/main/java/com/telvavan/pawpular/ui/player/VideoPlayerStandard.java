/*
 * Adds the feed's overlay controls to VideoPlayer. init finds the thumbnail, start button, mute
 * button, spinner and title by id and wires taps to them. Each onState override first lets the
 * base class act, then calls showControls to set which of thumbnail, start button and spinner are
 * visible, so the overlay follows the player's state. Mute and like are not acted on here; they go
 * to listeners the host sets, and setMute only swaps the mute icon after the base call.
 */
package com.telvavan.pawpular.ui.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.ProportionalImageView;

/**
 * The feed's video view: a thumbnail with a play button until the video plays, a spinner while it
 * loads and a mute button. A tap plays or pauses, a double tap likes the post.
 */
public class VideoPlayerStandard extends VideoPlayer {

    public interface MuteUnMuteListener {
        void onMuteUnMute();
    }

    public interface LikeListener {
        void onLike();
    }

    /**
     * Public, so code outside this class can load a picture into it; it is visible in the normal,
     * preparing, complete and error states.
     */
    public ProportionalImageView thumbImageView;
    private ImageView startButton;
    private ImageView muteButton;
    private ProgressBar loadingProgressBar;
    private TextView titleTextView;
    /**
     * Either listener may be null; each tap checks before calling, so with no listener set the tap
     * does nothing.
     */
    private MuteUnMuteListener muteUnMuteListener;
    private LikeListener likeListener;

    public VideoPlayerStandard(Context context) {
        super(context);
    }

    public VideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_player_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImageView = findViewById(R.id.thumb);
        startButton = findViewById(R.id.start);
        muteButton = findViewById(R.id.player_mute);
        loadingProgressBar = findViewById(R.id.loading);
        titleTextView = findViewById(R.id.video_title);

        // The start button and a confirmed single tap on the view both go to togglePlay, so they
        // behave the same.
        startButton.setOnClickListener(v -> togglePlay());
        muteButton.setOnClickListener(v -> {
            if (muteUnMuteListener != null) {
                muteUnMuteListener.onMuteUnMute();
            }
        });
        final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                togglePlay();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (likeListener != null) {
                    likeListener.onLike();
                }
                return true;
            }
        });
        // The listener returns the detector's result, so events the detector consumes do not reach
        // the view's own onTouchEvent.
        setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));
    }

    public void setMuteUnMuteListener(MuteUnMuteListener muteUnMuteListener) {
        this.muteUnMuteListener = muteUnMuteListener;
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void setUp(String url, int screen, String title) {
        super.setUp(url, screen, title);
        // The title is set in every screen mode but shown only for SCREEN_WINDOW_FULLSCREEN; in
        // the feed it is GONE and takes no space.
        titleTextView.setText(title);
        titleTextView.setVisibility(screen == SCREEN_WINDOW_FULLSCREEN ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMute(boolean mute) {
        super.setMute(mute);
        // The icon shows the current state: sound_off while muted, sound_on otherwise.
        muteButton.setImageResource(mute ? R.drawable.sound_off : R.drawable.sound_on);
    }

    @Override
    protected void onStateNormal() {
        super.onStateNormal();
        showControls(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void onStatePreparing() {
        super.onStatePreparing();
        // While preparing, the start button is replaced by the spinner over the thumbnail.
        showControls(View.VISIBLE, View.GONE, View.VISIBLE);
    }

    @Override
    protected void onStatePlaying() {
        super.onStatePlaying();
        showControls(View.GONE, View.GONE, View.GONE);
    }

    @Override
    protected void onStatePause() {
        super.onStatePause();
        // The thumbnail stays hidden on pause, so the video area is not covered and only the start
        // button shows.
        showControls(View.GONE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void onStateAutoComplete() {
        super.onStateAutoComplete();
        showControls(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void onStateError() {
        super.onStateError();
        showControls(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    /**
     * Arguments are View visibility constants, in the order thumbnail, start button, spinner.
     */
    private void showControls(int thumb, int start, int loading) {
        thumbImageView.setVisibility(thumb);
        startButton.setVisibility(start);
        loadingProgressBar.setVisibility(loading);
    }
}
