/*
 * Reads the video's metadata in readVideo before anything else, since videoDuration sets the range
 * of both seek bars and the size, rotation and bitrate fields are read back only when Next builds
 * the VideoEditedInfo. Both bars share one listener, hold positions in milliseconds and keep the
 * start at or below the end. Next rejects an empty part, stops playback, attaches the edit to the
 * DocumentObject it was given and passes that same object on.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.video.VideoEditedInfo;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;

import java.io.FileOutputStream;
import java.util.Locale;

/**
 * Lets the user choose the part of a gallery video to post. The first frame is written to the
 * document's imageUrl as the post thumbnail; Next stores the choice in videoEditedInfo (times in
 * milliseconds, -1 for the untouched start or end) and opens CreatePostFragment, whose upload
 * trims the video.
 */
public class EditVideoFragment extends BaseFragment {

    private DocumentObject documentObject;
    private VideoView videoView;
    private SeekBar seekBarStart, seekBarEnd;
    private TextView tvStartTime, tvEndTime;
    /**
     * Filled once by readVideo. A value that is missing or unreadable in the metadata stays 0, and
     * videoDuration is in milliseconds as the retriever reports it.
     */
    private int videoDuration, originalWidth, originalHeight, rotationValue, bitrate;

    /**
     * The document is set on the instance, like CreatePostFragment, so it is not restored after
     * the fragment is recreated.
     */
    public static EditVideoFragment newInstance(DocumentObject documentObject) {
        EditVideoFragment fragment = new EditVideoFragment();
        fragment.documentObject = documentObject;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lockDrawer(true);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }
        return inflater.inflate(R.layout.fragment_edit_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = view.findViewById(R.id.videoView);
        seekBarStart = view.findViewById(R.id.seekBarStart);
        seekBarEnd = view.findViewById(R.id.seekBarEnd);
        tvStartTime = view.findViewById(R.id.tvStartTime);
        tvEndTime = view.findViewById(R.id.tvEndTime);

        // Must run before setMax below, which reads videoDuration. The player is started even if
        // readVideo failed.
        readVideo();
        videoView.setVideoPath(documentObject.videoUrl);
        videoView.start();

        seekBarStart.setMax(videoDuration);
        seekBarEnd.setMax(videoDuration);
        // The end bar starts at the far right, so the first choice is the whole video, which
        // createVideoEditedInfo turns into -1 at both ends.
        seekBarEnd.setProgress(videoDuration);
        showTimes();
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The start never passes the end, and the other way round.
                if (seekBar == seekBarStart && progress > seekBarEnd.getProgress()) {
                    // setProgress here re-enters onProgressChanged with the clamped value, which
                    // passes the check, so the recursion stops after one step.
                    seekBar.setProgress(seekBarEnd.getProgress());
                } else if (seekBar == seekBarEnd && progress < seekBarStart.getProgress()) {
                    seekBar.setProgress(seekBarStart.getProgress());
                }
                showTimes();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Whichever bar was released, playback jumps to the chosen start, so the preview
                // begins there.
                videoView.seekTo(seekBarStart.getProgress());
            }
        };
        seekBarStart.setOnSeekBarChangeListener(listener);
        seekBarEnd.setOnSeekBarChangeListener(listener);

        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            // If readVideo could not read a duration, both bars have max 0, so this check rejects
            // every tap.
            if (seekBarEnd.getProgress() <= seekBarStart.getProgress()) {
                AndroidUtilities.showToast("Please select a longer part of the video");
                return;
            }
            videoView.stopPlayback();
            documentObject.videoEditedInfo = createVideoEditedInfo();
            activity.replaceFragment(CreatePostFragment.newInstance(documentObject));
        });
    }

    /**
     * Reads size, rotation, bitrate and duration, and saves the first frame as the thumbnail.
     */
    private void readVideo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(documentObject.videoUrl);
            // parse turns a missing or non-numeric value into 0 instead of throwing, so one bad
            // key does not stop the others from being read.
            videoDuration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            originalWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            originalHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            rotationValue = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            bitrate = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            // Reached only after every metadata field is set, so a failure while grabbing or
            // writing the frame loses only the thumbnail. getFrameAtTime(0) takes the sync frame
            // nearest the start.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                // Overwrites the file at imageUrl. Try-with-resources closes the stream even when
                // compress fails, and 90 is the JPEG quality out of 100.
                try (FileOutputStream out = new FileOutputStream(documentObject.imageUrl)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private VideoEditedInfo createVideoEditedInfo() {
        int start = seekBarStart.getProgress();
        int end = seekBarEnd.getProgress();
        VideoEditedInfo info = new VideoEditedInfo();
        info.originalPath = documentObject.videoUrl;
        info.videoDuration = videoDuration;
        // A start of exactly 0 and an end equal to the full duration become -1. For example, with
        // a 30,000 ms video, 0 to 30,000 gives -1 and -1, while 0 to 29,999 gives -1 and 29,999.
        info.startTime = start == 0 ? -1 : start;
        info.endTime = end == videoDuration ? -1 : end;
        info.rotationValue = rotationValue;
        info.originalWidth = originalWidth;
        info.originalHeight = originalHeight;
        info.resultWidth = originalWidth;
        info.resultHeight = originalHeight;
        info.bitrate = bitrate;
        // Estimated size of the chosen part in whole megabytes, from the bitrate in bits per second.
        info.estimatesizehdon = (int) ((long) bitrate / 8 * (end - start) / 1000 / 1024 / 1024);
        info.hdOn = 1;
        return info;
    }

    private void showTimes() {
        tvStartTime.setText(formatTime(seekBarStart.getProgress()));
        tvEndTime.setText(formatTime(seekBarEnd.getProgress()));
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        // Minutes are not folded into hours: 125,400 ms is 125 s and shows "02:05", while
        // 3,725,000 ms shows "62:05". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the player when the view goes away, including when Next was never pressed.
        videoView.stopPlayback();
    }
}
