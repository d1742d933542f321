/*
 * Receives an image or video shared from another app and posts it, with a title the user types,
 * through the upload service. onCreate checks login, then handleIntent resolves the shared stream.
 * An image is compressed and written to a new file whose path is kept in path; a video keeps its
 * resolved file path in videoPath. For a video, processOpenVideo reads the MP4 boxes to fill the
 * duration, rotation, size and bitrate fields, and updateVideoInfo turns the trimmer's range into
 * start and end times and size estimates. Pressing share builds a DocumentObject and a JSON
 * request from those fields and hands them to FileUpload; upload events come back through
 * NotificationCenter and close the screen.
 */
package com.telvavan.pawpular.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.MediaBox;
import com.coremedia.iso.boxes.MediaHeaderBox;
import com.coremedia.iso.boxes.SampleSizeBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.googlecode.mp4parser.util.Matrix;
import com.googlecode.mp4parser.util.Path;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.file.FileUpload;
import com.telvavan.pawpular.storage.PreferenceStore;
import com.telvavan.pawpular.ui.video.MediaController;
import com.telvavan.pawpular.ui.video.VideoEditedInfo;
import com.telvavan.pawpular.ui.widget.SwsVideoTrimmer;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.AsyncSetImage;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Acts as the click handler for the cancel and share buttons and as a NotificationCenter observer
 * for upload events.
 */
public class NativeShareActivity extends BaseActivity implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    private final String image = "image";
    private final String video = "video";
    private SwsVideoTrimmer swsVideoTrimmer;
    private EditText edit_image;
    private Uri receivedUri;
    /**
     * Path of the compressed copy of a shared image. It stays null until postImageToPawpular
     * succeeds, and onCreate uses null here to take the video branch.
     */
    private String path;
    private int x = 0;
    private PreferenceStore preferences;
    public static final int VIDEO = 0;
    public static final int IMAGE = 1;
    /**
     * Resolved file path of a shared video. It starts empty and becomes null when resolution fails
     * or the path is inside the app's data directory; a non-empty value makes the post a video
     * post.
     */
    private String videoPath = "";
    public String typeUrl = "";
    /**
     * Trim bounds read from the trimmer. The value -1 marks an untrimmed edge, and share() keeps
     * -1 while multiplying other values by 1000.
     */
    private long startTime;
    private long endTime;
    /**
     * Holds seconds while processOpenVideo scans the tracks, then is multiplied by 1000 once the
     * scan succeeds.
     */
    private float videoDuration;
    private int rotationValue;
    private int originalWidth;
    private int originalHeight;
    /**
     * Target bitrate in bits per second: rounded down to a multiple of 100000, capped at 900000,
     * and reduced when the frame is scaled down.
     */
    private int bitrate;
    private int resultWidth;
    private int resultHeight;
    private long originalSize;
    private int estimatedSize;
    private long esimatedDuration;
    private long audioFramesSize;
    private long videoFramesSize;
    private int originalBitrate;
    /**
     * Estimated size of the trimmed range in whole megabytes, passed to the upload as
     * estimatesizehdon.
     */
    private int estimatedSizehdon;

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Observers are added before the login check, so the path that calls finish() still
        // reaches the matching removal in onDestroy.
        addObserver();

        setContentView(R.layout.native_share_activity_layout);
        findViewById(R.id.crop_image_layout).setBackgroundColor(Color.argb(0x81, 0x33, 0x33, 0x33));
        edit_image = (EditText) findViewById(R.id.edit_image);
        swsVideoTrimmer = (SwsVideoTrimmer) findViewById(R.id.swsTrimmer);
        TextView shareCancel = (TextView) findViewById(R.id.share_cancel);
        TextView shareImage = (TextView) findViewById(R.id.share_image);
        shareCancel.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        preferences = PreferenceStore.getInstance(this);
        // A logged-out user is sent to MainActivity, and this screen closes without reading the
        // shared content.
        if (!preferences.getIsLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        } else {
            handleIntent();
        }
        // A null path means no image copy was made, so the shared item is handled as a video; a
        // null videoPath or a failed MP4 scan shows an error toast and leaves the screen.
        if (path == null) {

            if (videoPath != null) {
                if (processOpenVideo()) {

                    // Every trimmer seek recomputes the trim times and size estimates kept in the
                    // fields.
                    swsVideoTrimmer.addOnSeekChangeListener(position -> updateVideoInfo());
                    swsVideoTrimmer.setVideoPath(videoPath);
                    swsVideoTrimmer.releaseVideoPlayer();

                    // On API levels below 18 the AVC encoder is looked up and matched by name; any
                    // exception from the lookup is only logged.
                    if (Build.VERSION.SDK_INT < 18) {
                        try {
                            MediaCodecInfo codecInfo = MediaController.selectCodec("video/avc");
                            if (codecInfo == null) {

                            } else {
                                String name = codecInfo.getName();
                                if (name.equals("OMX.google.h264.encoder")) {



                                } else if (name.equals("OMX.ST.VFM.H264Enc")) {


                                } else if (name.equals("OMX.Exynos.avc.enc")) {



                                } else if (name.equals("OMX.MARVELL.VIDEO.HW.CODA7542ENCODER")) {


                                } else if (name.equals("OMX.MARVELL.VIDEO.H264ENCODER")) {


                                } else if (name.equals("OMX.k3.video.encoder.avc")) {


                                } else if (name.equals("OMX.TI.DUCATI1.VIDEO.H264E")) {

                                } else {

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                } else {
                    AndroidUtilities.showToast("There is a problem in opening this video");
                    onBackPressed();
                }
            } else {
                AndroidUtilities.showToast("There is a problem in opening this video");
                onBackPressed();
            }
        }

    }

    private void setViewForImageShare(String path, Bitmap bitmap) {
        this.path = path;
    }

    /**
     * Resolves the shared image to a file path, compresses it and writes the result to a new file
     * whose path becomes this.path. Any failure, including the private-path rejection, shows a
     * toast and closes the screen.
     */
    private void postImageToPawpular(Uri uri) {
        try {

            // Get the Uri of the selected file
            Uri uriAsset = uri;
            // Get the path
            String path = getRealPathFromURI(this, uriAsset);
            // When the content resolver returns no path, the URI's own path component is used as a
            // file path.
            if (path == null) {
                File file = new File(uri.getPath());
                path = file.getAbsolutePath();
            }
            // Paths inside the app's own data directory are refused; the SecurityException is
            // caught below like any other failure.
            if (path != null && isAppPrivatePath(path)) {
                throw new SecurityException("Path not accessible");
            }
            Bitmap finalBitmap = null;
            if (path != null) {
                finalBitmap = new AsyncSetImage(this, null, false).compressImage(path);
                String filePath = AndroidUtilities.writeBitmapToFile(finalBitmap);
                setViewForImageShare(filePath, finalBitmap);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Not Able to share image", Toast.LENGTH_SHORT).show();
            finish();
        }


    }

    /**
     * Builds the request body from three objects: request holds the type and device, userinfo
     * comes from JsonRequestMaker, and requestinfo holds the post fields. The method returns the
     * serialized string.
     */
    private String createPostJson(File file) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "addPost");
        jsonObject.addProperty("devicetype", "A");
        JsonObject object = JsonRequestMaker.getUserInfoRequest();

        JsonObject requestInfo = new JsonObject();

        new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();


        JsonArray petArray = new JsonArray();

        requestInfo.add("tagpets", petArray);

        JsonArray personArray = new JsonArray();
        requestInfo.add("tagpeople", personArray);

        requestInfo.addProperty("postouser", PreferenceStore.getInstance().getId());
        requestInfo.addProperty("posttopet", "0");
        requestInfo.addProperty("title", edit_image.getText().toString());

        // data_type is 1 for a video and 0 for an image, which matches the file that share()
        // chose.
        if (!TextUtils.isEmpty(videoPath)) {
            requestInfo.addProperty("data_type", "1");
        } else {
            requestInfo.addProperty("data_type", "0");
        }
        requestInfo.addProperty("meme", "0");
        // Only the file's name goes into the JSON; the file itself is sent through FileUpload.
        requestInfo.addProperty("data_name", file.getName());
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.add("request", jsonObject);
        jsonObject2.add("userinfo", object);
        jsonObject2.add("requestinfo", requestInfo);
        return jsonObject2.toString();
    }


    /**
     * Reads EXTRA_STREAM from the incoming intent and branches on whether its MIME type contains
     * image or video. An image is processed at once, while a video only has its path resolved
     * here.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.getType().contains(image)) {
                receivedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                if (receivedUri != null) {
                    postImageToPawpular(receivedUri);
                    // typeUrl is set only when a stream URI was present.
                    typeUrl = image;
                }
            } else if (intent.getType().contains(video)) {
                receivedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (receivedUri != null) {
                    videoPath = getRealPathFromURI(this, receivedUri);
                    if (videoPath != null && isAppPrivatePath(videoPath)) {
                        // A private path is discarded, so onCreate reports the video as one it
                        // cannot open.
                        videoPath = null;
                    }
                }
            } else if (intent.getType().contains(image)) {

            }
        }
    }

    /**
     * Canonical paths resolve symlinks and dot segments before comparison. Matching dataDir plus a
     * separator stops a sibling directory whose name merely begins with the data directory's name
     * from counting. For example, a dataDir of /data/data/app rejects /data/data/app/files/a.mp4
     * but not /data/data/app2/a.mp4.
     */
    private boolean isAppPrivatePath(String filePath) {
        try {
            String canonical = new File(filePath).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as private and refused.
            return true;
        }
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the first row's value. A null
     * cursor, a missing column or an empty result all end in an exception and return null, and the
     * cursor is closed in every case.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeObserver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_cancel:
                finish();
                break;
            case R.id.share_image:
                // An empty title blocks sharing. Otherwise the button is made unclickable so that
                // a second tap cannot start another upload.
                if (TextUtils.isEmpty(edit_image.getText().toString())) {
                    Toast.makeText(this, "Please enter title", Toast.LENGTH_SHORT).show();
                    return;
                }
                v.setClickable(false);
                share();
                break;
        }
    }

    /**
     * Packs the shared file, and for a video the trim and encoding fields, into a DocumentObject,
     * then hands it with the JSON body to FileUpload. Progress comes back through
     * didReceivedNotification.
     */
    private void share() {
        DocumentObject documentObject = new DocumentObject();
        if (!TextUtils.isEmpty(videoPath)) {
            documentObject.videoUrl = videoPath;
        }
        if (!TextUtils.isEmpty(path)) {
            documentObject.imageUrl = path;
        }
        File file;
        // A video path takes precedence over an image path when choosing the file named in the
        // JSON.
        if (documentObject.videoUrl == null) {
            file = new File(documentObject.imageUrl);
        } else {
            file = new File(documentObject.videoUrl);
        }
        if (!TextUtils.isEmpty(documentObject.videoUrl)) {
            VideoEditedInfo videoEditedInfo = new VideoEditedInfo();
            // Trim values are scaled by 1000 unless they hold the -1 marker; for example, a
            // startTime of 3 becomes 3000, while -1 stays -1.
            videoEditedInfo.startTime = startTime != -1 ? startTime * 1000 : startTime;
            videoEditedInfo.endTime = endTime != -1 ? endTime * 1000 : endTime;
            videoEditedInfo.videoDuration = (int) videoDuration;
            videoEditedInfo.rotationValue = rotationValue;
            videoEditedInfo.originalWidth = originalWidth;
            videoEditedInfo.originalHeight = originalHeight;
            videoEditedInfo.bitrate = bitrate;
            videoEditedInfo.resultWidth = resultWidth;
            videoEditedInfo.resultHeight = resultHeight;
            videoEditedInfo.originalPath = videoPath;
            videoEditedInfo.estimatesizehdon = estimatedSizehdon;
            videoEditedInfo.hdOn = 1;
            documentObject.videoEditedInfo = videoEditedInfo;
        }
        documentObject.json = createPostJson(file);
        FileUpload.getInstance().uploadFile(documentObject, null);
    }


    private boolean needCompressVideo = true;

    /**
     * Parses the MP4 box tree to fill the duration, rotation, dimension, bitrate and frame-size
     * fields, then runs updateVideoInfo. It returns false when there is no video track, when the
     * file cannot be parsed, or when a non-AVC video would not be resized on both axes.
     */
    private boolean processOpenVideo() {
        try {
            File temp = new File(videoPath);

            originalSize = temp.length();

            IsoFile isoFile = new IsoFile(videoPath);
            // Each trak box is one track. The result of the mp4a lookup is discarded, while the
            // avc1 lookup decides isAvc.
            List<Box> boxes = Path.getPaths(isoFile, "/moov/trak/");

            TrackHeaderBox videoHeaderBox = null;
            Path.getPath(isoFile, "/moov/trak/mdia/minf/stbl/stsd/mp4a/");
            Box boxTest = Path.getPath(isoFile, "/moov/trak/mdia/minf/stbl/stsd/avc1/");
            boolean isAvc = boxTest != null;

            for (Box box : boxes) {
                TrackBox trackBox = (TrackBox) box;
                long sampleSizes = 0;
                long trackBitrate = 0;
                try {
                    MediaBox mediaBox = trackBox.getMediaBox();
                    MediaHeaderBox mediaHeaderBox = mediaBox.getMediaHeaderBox();
                    SampleSizeBox sizeBox2 = mediaBox.getMediaInformationBox().getSampleTableBox().getSampleSizeBox();
                    long[] sizes = sizeBox2.getSampleSizes();
                    // The summed sample sizes give the track's byte count; divided by the duration
                    // in seconds, they give bits per second.
                    for (long size : sizes) {
                        sampleSizes += size;
                    }
                    // videoDuration is overwritten by each track whose boxes parse, so it ends as
                    // the duration of the last such track, whether audio or video.
                    videoDuration = (float) mediaHeaderBox.getDuration() / (float) mediaHeaderBox.getTimescale();
                    trackBitrate = (int) (sampleSizes * 8 / videoDuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TrackHeaderBox headerBox = trackBox.getTrackHeaderBox();
                // Tracks with a width and height count as video, all others as audio. For example,
                // 2,500,000 bytes over 10 s gives 2,000,000 bps, which is already a multiple of
                // 100000 and is then capped to 900000.
                if (headerBox.getWidth() != 0 && headerBox.getHeight() != 0) {
                    originalBitrate = bitrate = (int) (trackBitrate / 100000 * 100000);
                    if (bitrate > 900000) {
                        bitrate = 900000;
                    }
                    videoFramesSize += sampleSizes;
                    videoHeaderBox = headerBox;
                } else {
                    audioFramesSize += sampleSizes;
                }
            }
            if (videoHeaderBox == null) {
                return false;
            }
            // geometry is taken from the last video track
            Matrix matrix = videoHeaderBox.getMatrix();
            // Only exact 90, 180 and 270 matrices set a rotation; any other matrix leaves
            // rotationValue unchanged.
            if (matrix.equals(Matrix.ROTATE_90)) {
                this.rotationValue = 90;
            } else if (matrix.equals(Matrix.ROTATE_180)) {
                this.rotationValue = 180;
            } else if (matrix.equals(Matrix.ROTATE_270)) {
                this.rotationValue = 270;
            }
            originalWidth = (int) videoHeaderBox.getWidth();
            originalHeight = (int) videoHeaderBox.getHeight();
            resultWidth = originalWidth;
            resultHeight = originalHeight;
            // The longer side is scaled to 640, and the bitrate is multiplied by the scale but
            // never by less than 0.5. For 1280x720 the scale is 0.5, giving 640x360; a 900000
            // bitrate becomes 450000, and videoFramesSize becomes 56250 times the duration in
            // seconds.
            if (resultWidth > 640 || resultHeight > 640) {
                float scale = resultWidth > resultHeight ? 640.0f / resultWidth : 640.0f / resultHeight;
                resultWidth *= scale;
                resultHeight *= scale;
                if (bitrate != 0) {
                    bitrate *= Math.max(0.5f, scale);
                    videoFramesSize = (long) (bitrate / 8 * videoDuration);
                }
            }

            // Without an avc1 box, the video is accepted only when both dimensions were reduced.
            if (!isAvc && (resultWidth == originalWidth || resultHeight == originalHeight)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Duration switches from seconds to milliseconds here, and only on success.
        videoDuration *= 1000;
        updateVideoInfo();
        return true;
    }

    /**
     * Recomputes the trim bounds and size estimates from the trimmer's current range and the
     * fields set by processOpenVideo.
     */
    private void updateVideoInfo() {
        // The trim length is rounded up to a whole unit of the trimmer's values.
        esimatedDuration = (long) Math.ceil((swsVideoTrimmer.getTrimEndSec() - swsVideoTrimmer.getTrimStartSec()));

        // For a rotation of 90 or 270, the displayed width and height are swapped.
        int width = this.rotationValue == 90 || this.rotationValue == 270 ? originalHeight : originalWidth;
        int height = this.rotationValue == 90 || this.rotationValue == 270 ? originalWidth : originalHeight;

        String videoDimension;
        // The size scales with the share of the duration that is kept; for example, 10,000,000
        // bytes with half the duration kept gives 5,000,000. The division is floating point
        // because videoDuration is a float.
        estimatedSize = (int) (originalSize * (esimatedDuration / videoDuration));
        startTime = swsVideoTrimmer.getTrimStartSec();
        endTime = swsVideoTrimmer.getTrimEndSec();
        // A start of 0 becomes -1, and so does an end equal to videoDuration * 1000. When
        // videoDuration is 5000 or less, the end is always -1.
        if (startTime == 0) {
            startTime = -1;
        }
        if (endTime == videoDuration * 1000 || videoDuration <= 5000) {
            endTime = -1;
        }
        videoDimension = String.format("%dx%d", width, height);

        int minutes = (int) ((esimatedDuration / 1000) / 60);
        int seconds = (int) Math.ceil((esimatedDuration / 1000) - minutes * 60);

        String videoSize = String.format("%d:%02d, ~%s", minutes, seconds, AndroidUtilities.formatFileSize(estimatedSize));


// used for hdon estimated size, in megabytes
        estimatedSizehdon = (int) (originalSize * (esimatedDuration / videoDuration));
        // Converts bytes to megabytes and truncates; for example, 5,000,000 bytes gives 4.
        estimatedSizehdon = (int) (estimatedSizehdon / 1024f / 1024f);
    }

    /**
     * Subscribes to the four upload events. removeObserver drops the same four, so the singleton
     * keeps no reference to this activity after it is destroyed.
     */
    private void addObserver() {
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.poststart);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.postfailed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.postsucceed);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.postcancelled);
    }

    private void removeObserver() {
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.poststart);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.postfailed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.postsucceed);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.postcancelled);
    }

    /**
     * The start event shows a progress dialog. Failure, success and cancel each close the dialog,
     * show a toast and finish the screen.
     */
    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.poststart)
            AndroidUtilities.startProgressDialog(this);
        else if (id == NotificationCenter.postfailed) {
            AndroidUtilities.showToast("Post Failed");
            AndroidUtilities.stopProgressDialog(this);
            finish();
        } else if (id == NotificationCenter.postsucceed) {
            AndroidUtilities.stopProgressDialog(this);
            AndroidUtilities.showToast("Post Success");
            finish();
        } else if (id == NotificationCenter.postcancelled) {
            AndroidUtilities.stopProgressDialog(this);
            AndroidUtilities.showToast("Post Canceled");
            finish();
        }

    }

}
