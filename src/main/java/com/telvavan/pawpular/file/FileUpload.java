/*
 * Uploads user posts one at a time from a shared static queue, always working on the document at
 * its head. Each job runs on a background dispatch queue: a video that still needs trimming is
 * first shortened or re-encoded, then the post JSON is sent to the server, and a success response
 * hands the media to CreatePostFragment for upload. saveAwsUrltoServer later records the uploaded
 * file name against the id from that first response and can share the post link to Facebook or
 * Twitter. Every finish (success, failure or cancel) goes through notifyOperation on the UI
 * thread, which removes the document, runs cleanup and starts the next queued one.
 */
package com.telvavan.pawpular.file;

import android.net.Uri;
import android.os.Environment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.netcompss.loader.LoadJNI;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.ui.BaseActivity;
import com.telvavan.pawpular.ui.fragments.CreatePostFragment;
import com.telvavan.pawpular.ui.video.MediaController;
import com.telvavan.pawpular.ui.video.OnTrimVideoListener;
import com.telvavan.pawpular.ui.video.TrimVideoUtils;
import com.telvavan.pawpular.ui.video.VideoEditedInfo;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FacebookUtil;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.JsonRequestMaker;
import com.telvavan.pawpular.util.NotificationCenter;
import com.telvavan.pawpular.util.RequestUtil;
import com.telvavan.pawpular.util.TwitterUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FileUpload {
    /**
     * Each upload job's first step is posted here, off the UI thread.
     */
    private volatile DispatchQueue fileLoaderQueue = new DispatchQueue("fileUploadQueue");
    /**
     * Static and shared by all callers; index 0 is the document being processed, and entries leave
     * it only through notifyOperation with succeed, failed or cancelled.
     */
    private static ArrayList<DocumentObject> loadingOperationQueue = new ArrayList<>();
    private static volatile FileUpload Instance = null;
    /**
     * Set before a job is posted and cleared in postUploadOperation, so a new uploadFile call only
     * starts work when nothing is in flight.
     */
    private boolean isUploading;
    /**
     * The four state codes passed to notifyOperation.
     */
    public static final int start = 0;
    public static final int succeed = 1;
    public static final int failed = 2;
    public static final int cancelled = 3;
    private RequestUtil mRequestUtil;
    /**
     * Filled from the first server response for the current document; shareLink is used for social
     * sharing and id is sent back by saveAwsUrltoServer.
     */
    String shareLink;
    private String id;
    private String encripted_id;
    DocumentObject mDocumentObject;
    BaseActivity activity;
    /**
     * Lazily creates the single instance; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static FileUpload getInstance() {
        FileUpload localInstance = Instance;
        if (localInstance == null) {
            synchronized (FileLoader.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new FileUpload();
                }
            }
        }
        return localInstance;
    }

    /**
     * adds file into list
     */
    public void uploadFile(final DocumentObject documentObject, BaseActivity activity) {
        // Null documents are ignored without any notification.
        if (documentObject == null) {
            return;
        }
        mDocumentObject = documentObject;
        this.activity = activity;

        // When offline the document is not queued at all; only a connectionfailed notification is
        // posted on the UI thread.
        if (!ApplicationLoader.isOnline()) {
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance().postNotificationName(NotificationCenter.connectionfailed));
            return;
        }
        System.out.println("hi");
        // The duplicate check uses equals, so the same document queued twice is processed once.
        if (!loadingOperationQueue.contains(documentObject)) {
            loadingOperationQueue.add(documentObject);

        }
        // If an upload is already running, the document waits; postUploadOperation picks it up
        // when the current one ends.
        if (!isUploading) {
            startUploadingfromQueue();
        }
    }

    /**
     * sends file to server from list in background thread
     */
    private void startUploadingfromQueue() {

        // With nothing queued, isUploading is left false and the uploader goes idle.
        if (loadingOperationQueue.isEmpty()) {
            return;
        }
        // Set before posting so a second call arriving before the job runs does not post a second
        // job.
        isUploading = true;
        fileLoaderQueue.postRunnable(() -> {
            // The job takes the head of the list, not necessarily the document just passed to
            // uploadFile.
            final DocumentObject object = loadingOperationQueue.get(0);
            notifyOperation(start,object);
            try {
                // isTrimmed other than 1 means the video still needs processing; documents without
                // videoEditedInfo, such as images, go straight to the server.
                if (object.videoEditedInfo != null && object.videoEditedInfo.isTrimmed != 1) {
                    //trimming is not complete
                    trimVideo(object);
                } else {
                    // otherwise don't trim
                    uploadServer(object);
                }
            } catch (final Exception e) {
                // Any exception while trimming or starting the request counts as a failure, which
                // removes the document and moves the queue on.
                FileLog.e(e);
                notifyOperation(failed, object);
            }
        });
    }

    /**
     * call on background thread
     */
    private void uploadServer(final DocumentObject mDocumentObject) {
        try {
            // One RequestUtil is reused across uploads, so it is reset before each new request is
            // built.
            if (mRequestUtil == null) {
                mRequestUtil = new RequestUtil();
            }
            mRequestUtil.reset();
            RequestUtil.RequestVars vars = mRequestUtil.builder();
            vars.setDataString(mDocumentObject.json);
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String s) {
                    super.onRequestSuccess(s);
                    // Records whether the media upload was started; every other path (non-200
                    // code, missing result, parse error) ends in failed below.
                    boolean handedOff = false;
                    try {
                        Gson gson = new GsonBuilder().create();
                        // Expects a shape like
                        // {"response":{"code":200,"result":{"sharelink":..,"enc_id":..,"id":..},"message":..}}.
                        JsonObject mJsonObject = gson.fromJson(s, JsonObject.class);
                        if (mJsonObject.has("response")) {
                            JsonObject mJsonObject1 = mJsonObject.get("response").getAsJsonObject();
                            if (mJsonObject1.has("code")) {
                                int code = mJsonObject1.get("code").getAsInt();
                                if (code == 200) {
                                    if (mJsonObject1.has("result")) {
                                        JsonObject result = mJsonObject1.getAsJsonObject("result");
                                        // A missing key makes Gson's get return null, so
                                        // getAsString throws; the catch below then lets the failed
                                        // path run.
                                        shareLink = result.get("sharelink").getAsString();
                                        encripted_id = result.get("enc_id").getAsString();
                                        //to update key
                                        id = result.get("id").getAsString();
                                        // to send image or video to aws server
                                        CreatePostFragment mCreatePostFragment = new CreatePostFragment();
                                        // A null videoUrl marks the document as an image.
                                        if (mDocumentObject.videoUrl == null) {
                                            mCreatePostFragment.uploadImage(encripted_id, mDocumentObject);
                                        } else {
                                            mCreatePostFragment.uploadVideo(encripted_id, mDocumentObject);
                                        }
                                        // From here this method reports no outcome; the document
                                        // stays at the queue head until a later notifyOperation
                                        // call, such as the ones in saveAwsUrltoServer.
                                        handedOff = true;
                                    }
                                }
                                // The server message is toasted whatever the code, including on
                                // success.
                                if (mJsonObject1.has("message")) {
                                    AndroidUtilities.showToast(mJsonObject1.get("message").getAsString());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        FileLog.e(ex);
                    }
                    if (!handedOff) {
                        notifyOperation(failed, mDocumentObject);
                    }
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A failed request removes the document and starts the next one via
                    // notifyOperation.
                    notifyOperation(failed, mDocumentObject);
                }
            });
            mRequestUtil.sendRequest();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * start=0, succeed=1, failed=2, cancelled=3
     */
    private void notifyOperation(int state, DocumentObject object) {
        // All handling runs on the UI thread; start only posts a notification, while the other
        // three states remove the document, run cleanup that starts the next upload, then post
        // their notification.
        AndroidUtilities.runOnUIThread(() -> {
            switch (state) {
                case start:
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.poststart);
                    break;
                case succeed:
                    // Removal must come before postUploadOperation so startUploadingfromQueue sees
                    // the next document at index 0.
                    loadingOperationQueue.remove(object);
                    postUploadOperation(object);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.postsucceed);
                    break;
                case failed:
                    loadingOperationQueue.remove(object);
                    postUploadOperation(object);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.postfailed);
                    break;
                case cancelled:
                    loadingOperationQueue.remove(object);
                    postUploadOperation(object);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.postcancelled);
                    break;
            }
        });
    }

    /**
     * call on success or failure
     */
    private void postUploadOperation(final DocumentObject object) {
        // deletable is set only when a trimmed or converted copy was written; then every file
        // directly inside the named folder under the public Pictures directory is deleted.
        if(object.deletable) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Tuurnt2.0");
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }
        }
        // Clearing the flag and restarting picks up the next queued document, or leaves the
        // uploader idle when the list is empty.
        isUploading = false;
        startUploadingfromQueue();
    }

    /**
     * for trimming video
     */
    private void trimVideo(final DocumentObject finalMDocumentObject) {
        // A null document returns without notifying, so no state change is posted for it.
        if (finalMDocumentObject == null) {
            return;
        }
        final VideoEditedInfo mVideoEditedInfo = finalMDocumentObject.videoEditedInfo;
        // Every processing path writes its output to this freshly generated path unless a callback
        // replaces it.
        mVideoEditedInfo.resultPath = AndroidUtilities.generateVideoPath().getAbsolutePath();
        boolean isHDAvailable;
        // hdOn 0 means HD is off; any other value means on.
        if (mVideoEditedInfo.hdOn == 0) {
            isHDAvailable = false;
        } else {
            isHDAvailable = true;
        }
        File video = new File(mVideoEditedInfo.originalPath);
        // Together the two tests pass only for a videoDuration above 12000, so a value of 10000
        // takes the else branch and the original file is uploaded unchanged.
        if (mVideoEditedInfo.videoDuration > 7000 && mVideoEditedInfo.videoDuration > 12000) {
            //check video with certain duration.
            if (!isHDAvailable && mVideoEditedInfo.estimatesizehdon >= 40) {
                //here change resolution is not available
                if (processEditVideoFFmpeg(finalMDocumentObject)) {
                    // video upload to server with fixed size
                    finalMDocumentObject.videoUrl = mVideoEditedInfo.resultPath;
                    // Marking it deletable lets postUploadOperation clear the output folder after
                    // the upload ends.
                    finalMDocumentObject.deletable = true;
                    uploadServer(finalMDocumentObject);
                } else {
                    notifyOperation(failed, finalMDocumentObject);
                }
            } else {// fixed size with fixed resolution
                try {
                    // Each callback ends in either uploadServer or notifyOperation, so the queue
                    // always advances; onTrimStarted does nothing.
                    TrimVideoUtils.startTrim(video, mVideoEditedInfo.resultPath,
                            mVideoEditedInfo.startTime, mVideoEditedInfo.endTime, new OnTrimVideoListener() {
                                @Override
                                public void onTrimStarted() {


                                }

                                @Override
                                public void getResult(final Uri uri) {
                                    // The listener's Uri string replaces the generated result
                                    // path.
                                    mVideoEditedInfo.resultPath = uri.toString();
                                    finalMDocumentObject.videoUrl = mVideoEditedInfo.resultPath;
                                    finalMDocumentObject.deletable = true;
                                    uploadServer(finalMDocumentObject);
                                }

                                @Override
                                public void cancelAction() {
                                    //on cancel post will not be added
                                    notifyOperation(cancelled, finalMDocumentObject);
                                }

                                @Override
                                public void onError(final String message) {
                                    // When trimming reports an error, MediaController converts the
                                    // video instead, and the upload fails only if that also fails.
                                    FileLog.e(message);

                                    // fall back to converting with MediaController
                                    if (MediaController.getInstance().convertVideo(mVideoEditedInfo)) {
                                        finalMDocumentObject.videoUrl = mVideoEditedInfo.resultPath;
                                        finalMDocumentObject.deletable = true;
                                        uploadServer(finalMDocumentObject);
                                    } else {
                                        notifyOperation(failed, finalMDocumentObject);
                                    }

                                }
                            });
                } catch (Exception e) {
                    // If startTrim itself throws, the FFmpeg path is tried as a last resort.
                    FileLog.e(e);
                    // on failure old method to trim video with ffmpeg
                    if(processEditVideoFFmpeg(finalMDocumentObject)){
                        // video upload to server with fixed size
                        finalMDocumentObject.videoUrl = mVideoEditedInfo.resultPath;
                        finalMDocumentObject.deletable = true;
                        uploadServer(finalMDocumentObject);
                    } else {
                        notifyOperation(failed, finalMDocumentObject);
                    }

                }
            }
        } else {
            // video with less duration will be uploaded on server without reducing size
            finalMDocumentObject.videoUrl = mVideoEditedInfo.originalPath;
            // The source file is not marked deletable, so postUploadOperation deletes nothing
            // after this upload.
            finalMDocumentObject.deletable = false;
            uploadServer(finalMDocumentObject);
        }
    }

    /**
     * video trim logic is here
     * @return return ture when success
     */
    private boolean processEditVideoFFmpeg(final DocumentObject object) {
        try {// start time should me in secs
            // FFmpeg's work folder is the app's private files directory, with a trailing slash.
            String workFolder = ApplicationLoader.applicationContext.getFilesDir().getAbsolutePath() + "/";
            LoadJNI vk = new LoadJNI();
            // Success means only that load returned without throwing; any Throwable, including an
            // UnsatisfiedLinkError from the native library, yields false.
            vk.load(getCommandForVideoEdit(object.videoEditedInfo), workFolder, LoadJNI.getVideokitLibPath(ApplicationLoader.applicationContext), true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * get command array for FFmpeg
     */
    private String[] getCommandForVideoEdit(final VideoEditedInfo mVideoEditedInfo) {
        // endTime is passed to FFmpeg as the -to end point, not as a length.
        long start = mVideoEditedInfo.startTime;
        long duration = mVideoEditedInfo.endTime;
        // -1 means unset and becomes 0; other values are truncated from milliseconds to whole
        // seconds, so startTime 2500 and endTime 9800 give -ss 2 -to 9.
        long startMs = start == -1 ? 0 : TimeUnit.MILLISECONDS.toSeconds(start);
        long durationMs = duration == -1 ? 0 : TimeUnit.MILLISECONDS.toSeconds(duration);
        // -y overwrites any existing output; video is MPEG-4 at the stored bitrate, audio is
        // stereo at 48000 bits per second and 22050 Hz.
        return new
                String[]{"ffmpeg", "-y", "-i", mVideoEditedInfo.originalPath, "-strict", "experimental", "-ss",
                String.valueOf(startMs), "-to", String.valueOf(durationMs),
                "-vcodec", "mpeg4", "-b", String.valueOf(mVideoEditedInfo.bitrate), "-ab", "48000", "-ac", "2", "-ar", "22050",
                mVideoEditedInfo.resultPath};
    }


    /**
     * call after aws uploading success
     */

    public void saveAwsUrltoServer(final String fileName,String finalType) {
        try {
            // Assumes the queue head is the document whose first response set id and shareLink;
            // with an empty list the exception is caught below and nothing is notified.
            final DocumentObject document = loadingOperationQueue.get(0);
            // A local RequestUtil is used, so the shared field from uploadServer is left
            // untouched.
            RequestUtil mRequestUtil = new RequestUtil();
            mRequestUtil.reset();
            RequestUtil.RequestVars mVars = mRequestUtil.builder();
            mVars.setMethod(Request.Method.POST);
            mVars.setUrl(AndroidUtilities.URL);
            // The payload carries the action name, the uploaded file name, the post id from
            // uploadServer, the type "post" and the file type.
            JsonObject mJsonObject = JsonRequestMaker.saveawsUrltoServer("updateawsfileurl", fileName, id, "post",finalType);
            mVars.setDataString(mJsonObject.toString());
            mRequestUtil.setRequestDelegate(new RequestUtil.SimpleRequestDelegate() {
                @Override
                public void onRequestSuccess(String s) {
                    try {
                        JsonObject jsonObject = new GsonBuilder().create().fromJson(s, JsonObject.class);
                        // A response without "response" throws and ends in the failed branch of
                        // the catch.
                        JsonObject mJsonObject = jsonObject.get("response").getAsJsonObject();
                        if (mJsonObject.has("code")) {
                            int code = mJsonObject.get("code").getAsInt();
                            if (code == 200) {
                                // Sharing happens only on code 200 with a known link, to Facebook
                                // and/or Twitter according to the document's flags.
                                if (shareLink != null) {
                                    // everything is ok go for sharing
                                    if (document.isFb) {
                                        FacebookUtil.PublishToFeedInBackground(null, shareLink, null, null, null);
                                    }
                                    if (document.isTwit) {
                                        TwitterUtil.getInstance(ApplicationLoader.applicationContext, false).onSubmit(shareLink);
                                    }
                                }
                            } else {
                                // Any response that parses is reported as succeed below whatever
                                // its code; a non-200 code also runs runCommon first.
                                runCommon();
                            }
                        }
                        notifyOperation(succeed, document);
                    } catch (Exception e) {
                        runCommon();
                        e.printStackTrace();
                        notifyOperation(failed, document);
                    }
                }

                @Override
                public void runCommon() {
                    super.runCommon();
                }

                @Override
                public void onRequestFailed(VolleyError error) {
                    super.onRequestFailed(error);
                    // A request or connection failure runs the shared delegate handling and then
                    // marks the document as failed.
                    runCommon();
                    notifyOperation(failed, document);
                }

                @Override
                public void connectionFailed() {
                    // A connection failure runs the same shared handling and marks the document
                    // failed, like a failed request.
                    super.connectionFailed();
                    runCommon();
                    notifyOperation(failed, document);
                }
            });
            mRequestUtil.sendRequest();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
