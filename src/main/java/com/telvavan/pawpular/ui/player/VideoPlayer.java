/*
 * Two static fields tie all instances together: currentPlayer owns the single MediaPlayer, and
 * fullscreenPlayer is the overlay added by startFullscreen. startVideo releases whichever player
 * is playing and adds a fresh TextureView. The MediaPlayer is created only when that view's
 * surface is ready and this player is still current. prepareAsync then leads to onPrepared, which
 * starts playback. Every state change goes through an onState method, which subclasses override to
 * update their controls and must call super to keep currentState right.
 */
package com.telvavan.pawpular.ui.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.FileLog;

/**
 * A video view playing one url with MediaPlayer on a TextureView. Only one player plays at a time:
 * starting one releases the others. Subclasses give the layout, which holds a FrameLayout
 * R.id.surface_container for the video, and show the state changes.
 */
public abstract class VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 3;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    public static final int CURRENT_STATE_ERROR = 5;

    /** The player that holds the MediaPlayer, if any. */
    private static VideoPlayer currentPlayer;
    /** The player shown over the activity by startFullscreen, if any. */
    private static VideoPlayer fullscreenPlayer;

    protected FrameLayout textureViewContainer;
    protected TextureView textureView;
    protected MediaPlayer mediaPlayer;
    protected String url;
    protected String title;
    protected int currentScreen = SCREEN_WINDOW_NORMAL;
    protected int currentState = CURRENT_STATE_NORMAL;
    protected boolean mute;

    public VideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected abstract int getLayoutId();

    protected void init(Context context) {
        // init runs from the superclass constructors before subclass fields are initialised, so
        // getLayoutId must not rely on those fields.
        View.inflate(context, getLayoutId(), this);
        textureViewContainer = findViewById(R.id.surface_container);
    }

    /**
     * Sets the video for this view; screen is one of the SCREEN_WINDOW_ values and title is shown
     * in full screen. The view returns to its idle state, releasing the video it was playing.
     */
    public void setUp(String url, int screen, String title) {
        // Only the playing player is released; setting up any other view leaves the current
        // playback alone.
        if (currentPlayer == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.currentScreen = screen;
        this.title = title;
        onStateNormal();
    }

    /**
     * Releases every other player and starts preparing this one's video; it plays once ready.
     */
    public void startVideo() {
        // Releases first, including this player if it is current, so a restart begins with a fresh
        // TextureView and MediaPlayer.
        releaseAllVideos();
        // Set before the view is added, because onSurfaceTextureAvailable checks it and does
        // nothing for a player that is not current.
        currentPlayer = this;
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        onStatePreparing();
    }

    /**
     * Pauses a playing video and resumes a paused one.
     */
    protected void togglePlay() {
        if (currentState == CURRENT_STATE_PLAYING) {
            mediaPlayer.pause();
            onStatePause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            mediaPlayer.start();
            onStatePlaying();
        } else if (currentState != CURRENT_STATE_PREPARING) {
            startVideo();
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        // With no MediaPlayer yet, the flag is kept and applied later in
        // onSurfaceTextureAvailable.
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Stops and releases the video of the playing player, if any, which goes back to its idle
     * state.
     */
    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            VideoPlayer player = currentPlayer;
            // Cleared before release: removing the TextureView destroys its surface, and
            // onSurfaceTextureDestroyed then finds no current player instead of releasing again.
            currentPlayer = null;
            player.release();
        }
    }

    /**
     * Closes the full-screen player if one is shown. Returns true when it did, so that the caller
     * does not handle the back press itself.
     */
    public static boolean backPress() {
        if (fullscreenPlayer == null) {
            return false;
        }
        VideoPlayer player = fullscreenPlayer;
        fullscreenPlayer = null;
        // Releases only if the full-screen view is the one playing; otherwise it just removes the
        // view.
        if (currentPlayer == player) {
            releaseAllVideos();
        }
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            parent.removeView(player);
        }
        return true;
    }

    /**
     * Shows a new player of class cls over the whole activity of context and plays url in it until
     * backPress. cls needs a constructor taking a Context.
     */
    public static void startFullscreen(Context context, Class<? extends VideoPlayer> cls, String url, String title) {
        // Closes any earlier full-screen player, so at most one overlay exists.
        backPress();
        try {
            // Created by reflection. A missing Context constructor, or a context that is not an
            // Activity, is caught and logged, and nothing is shown.
            VideoPlayer player = cls.getConstructor(Context.class).newInstance(context);
            player.setBackgroundColor(Color.BLACK);
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            fullscreenPlayer = player;
            player.setUp(url, SCREEN_WINDOW_FULLSCREEN, title);
            player.startVideo();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            textureViewContainer.removeView(textureView);
            textureView = null;
        }
        onStateNormal();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A surface can arrive after another player has taken over; then no MediaPlayer is made.
        if (currentPlayer != this) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setDataSource(url);
            // The Surface wraps this view's texture, so the video draws into the TextureView added
            // by startVideo.
            mediaPlayer.setSurface(new Surface(surface));
            setMute(mute);
            // Prepares without blocking the UI thread; onPrepared or onError follows.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            FileLog.e(e);
            onStateError();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // A player scrolled away or removed stops with its surface.
        if (currentPlayer == this) {
            releaseAllVideos();
        }
        // Returning true lets the system release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        onStatePlaying();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The MediaPlayer is kept after completion; togglePlay from this state starts over through
        // startVideo.
        onStateAutoComplete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        FileLog.e("VideoPlayer", "error " + what + " " + extra + " for " + url);
        onStateError();
        // Returning true marks the error as handled, so onCompletion does not follow it.
        return true;
    }

    protected void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    protected void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    protected void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    protected void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    protected void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    protected void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }
}
