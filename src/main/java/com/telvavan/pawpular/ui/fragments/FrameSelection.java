/*
 * Lets the user pick a cover frame from a video before creating a post. onCreate queues a job that
 * samples ten evenly spaced frames into a shared array. The seek bar shows the chosen frame, and
 * Next saves it as a PNG and opens CreatePostFragment with a clone of the document. The seek bar
 * stays hidden behind a progress bar until two things have both happened: the frames are ready and
 * the fragment has resumed. doneFetching checks both flags and is called after each event, so
 * whichever comes last reveals it.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.widget.TypefaceButton;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FrameSelection extends BaseFragment {
    /**
     * Set only through newInstance, not from fragment arguments; it supplies videoUrl and purpose
     * and receives imageUrl.
     */
    private DocumentObject mdocument;
    private ImageView imageView;
    private ProgressBar progressBar;
    private DispatchQueue framefetcher = new DispatchQueue("frame");
    private SeekBar frameSeek;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back:
                    onBackPressed();
                    break;
                case R.id.actionBtn:
                    // Clicks are disabled while the bitmap is written and navigation starts, then
                    // enabled again afterwards.
                    view.setClickable(false);
                    if (mdocument.purpose == DocumentObject.createpost) {
                        // The progress is clamped to the last slot, so a progress of 12 would pick
                        // frames[9].
                        Bitmap bitmap = frames[frameSeek.getProgress() < 10 ? frameSeek.getProgress() : 9];
                        if (bitmap != null) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality argument of 100 does not change the
                            // saved image.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            InputStream inputStream = new ByteArrayInputStream(byteArray);
                            File savePath = AndroidUtilities.generatePicturePath();
                            try {
                                AndroidUtilities.copyFile(inputStream, savePath);
                                // imageUrl changes only when the write succeeds; a null frame or a
                                // failed copy leaves its earlier value.
                                mdocument.imageUrl = savePath.getAbsolutePath();
                            } catch (IOException io) {
                                io.printStackTrace();
                            }
                        }
                        DocumentObject object = null;
                        try {
                            object = (DocumentObject) mdocument.clone();
                        } catch (CloneNotSupportedException e) {
                            FileLog.e(e);
                        }
                        // The clone, not mdocument itself, is handed on, so the next screen
                        // receives a separate DocumentObject instance.
                        activity.replaceFragment(CreatePostFragment.newInstance(object));
                    }
                    view.setClickable(true);
                    break;
            }
        }
    };
    /**
     * Ten fixed slots, filled by frameRunnable and read by the seek bar listener and the Next
     * button; a slot that was not filled stays null.
     */
    private Bitmap[] frames = new Bitmap[10];
    private long videoLength;
    private boolean isResumed;
    private boolean bitmapFetched;
    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(getContext(), Uri.parse(mdocument.videoUrl));
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // The duration metadata is in milliseconds while getFrameAtTime takes
                // microseconds, hence the factor of 1000: a 5000 ms clip gives 5,000,000.
                videoLength = (long) (Double.parseDouble(time) * 1000);
                for (int i = 0; i < 10; i++) {
                    // Frame i is taken at i tenths of the length: for 5,000,000 µs, i = 3 gives
                    // 1,500,000 µs, and the last sample is at nine tenths, not at the end.
                    frames[i] = retriever.getFrameAtTime((long) ((videoLength * i) / 10f));
                }
                // The flag is set and checked on the UI thread, where onResume also runs, so
                // doneFetching sees both flags from the same thread.
                AndroidUtilities.runOnUIThread(() -> {
                    bitmapFetched = true;
                    doneFetching();
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public FrameSelection() {
        // Required empty public constructor

    }

    public static FrameSelection newInstance(DocumentObject document) {
        FrameSelection selection = new FrameSelection();
        selection.mdocument = document;
        return selection;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmapFetched = false;
        // Fetching starts in onCreate, before any view exists, so the frames may arrive before or
        // after onResume.
        framefetcher.postRunnable(frameRunnable);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frame_selection_layout, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.BLACK);
        TypefaceTextView title = toolbar.findViewById(R.id.title);
        title.setText("Cover Page");
        TypefaceButton actionbtn = toolbar.findViewById(R.id.actionBtn);
        actionbtn.setText("Next");
        progressBar = view.findViewById(R.id.progressBar);
        imageView = view.findViewById(R.id.videoFrame);
        frameSeek = view.findViewById(R.id.frameSeek);
        progressBar.setVisibility(View.VISIBLE);
        if (frames != null) {
            if (frames.length == 0) {
                frameSeek.setEnabled(false);
                frameSeek.setVisibility(View.GONE);
            }
        }
        frameSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress values of 10 or more, and slots that are still null, leave the current
                // image unchanged.
                if (i < 10 && frames[i] != null) {
                    imageView.setImageBitmap(frames[i]);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        view.findViewById(R.id.back).setOnClickListener(clickListener);
        view.findViewById(R.id.actionBtn).setOnClickListener(clickListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // If the frames are already in, this reveals the seek bar; otherwise the UI callback from
        // frameRunnable does it later.
        doneFetching();
    }

    private void doneFetching() {
        if (bitmapFetched && isResumed) {
            // frameSeek is null until onCreateView runs, so a result arriving earlier is only
            // recorded in bitmapFetched.
            if (frameSeek != null) {
                frameSeek.setEnabled(true);
                frameSeek.setVisibility(View.VISIBLE);
                // Changing the progress fires onProgressChanged, which shows frames[1]; if the
                // progress is already 1, no change event fires.
                frameSeek.setProgress(1);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
