/*
 * A process-wide singleton that runs camera hardware work on a background DispatchQueue and keeps
 * its bookkeeping on the UI thread. initCamera must run first: it fills cameraInfos, whose entries
 * CameraSession objects carry, and open, close, takePicture and the video methods all act on the
 * Camera held in session.cameraInfo.camera. Opening and listing run on the queue, while
 * takePicture and recordVideo act on the caller's thread against whatever camera is already open.
 * Only one recording is tracked at a time, through the recorder, recordedFile and
 * onVideoTakeCallback fields, which stopVideoRecording clears.
 */
package com.telvavan.pawpular.ui.camera;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DispatchQueue;
import com.telvavan.pawpular.util.FileLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Owns the device cameras (android.hardware.Camera): lists them, opens and closes them on its own
 * queue, takes pictures and records videos. Callbacks run on the UI thread.
 */
public class CameraController {

    public interface CameraInitCallback {
        /**
         * success is false when listing threw before finding any camera or the device reports
         * none.
         */
        void onCameraInit(boolean success);
    }

    public interface VideoTakeCallback {
        /** thumb is a frame of the recorded video, or null. */
        void onFinishVideoRecording(Bitmap thumb);
    }

    /**
     * Camera listing, open, the asynchronous close and thumbnail extraction run on this queue
     * rather than on the calling thread.
     */
    private final DispatchQueue cameraQueue = new DispatchQueue("cameraQueue");
    private final ArrayList<CameraInfo> cameraInfos = new ArrayList<>();
    /**
     * Becomes true only after a listing found at least one camera.
     */
    private boolean cameraInitied;
    /**
     * Set in initCamera and cleared in its UI-thread block, so initCamera should be called on the
     * UI thread for these two flags to be read consistently.
     */
    private boolean loadingCameras;
    private CameraInitCallback onCameraInitCallback;

    private MediaRecorder recorder;
    private String recordedFile;
    private VideoTakeCallback onVideoTakeCallback;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CameraController Instance = null;

    public static CameraController getInstance() {
        // The local copy means the fast path reads the volatile field only once.
        CameraController localInstance = Instance;
        if (localInstance == null) {
            synchronized (CameraController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new CameraController();
                }
            }
        }
        return localInstance;
    }

    public void setOnCameraInitCallback(CameraInitCallback callback) {
        onCameraInitCallback = callback;
    }

    /**
     * Lists the device's cameras once and reports the result to the init callback; later calls
     * report success again without listing.
     */
    public void initCamera() {
        // A call made while listing is in progress returns without reporting; the pending result
        // goes to whatever callback is set when the listing finishes.
        if (loadingCameras) {
            return;
        }
        if (cameraInitied) {
            notifyInit(true);
            return;
        }
        loadingCameras = true;
        cameraQueue.postRunnable(() -> {
            ArrayList<CameraInfo> result = new ArrayList<>();
            try {
                // If a lookup throws partway, the cameras already collected are kept and the rest
                // are skipped.
                int count = Camera.getNumberOfCameras();
                for (int a = 0; a < count; a++) {
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    Camera.getCameraInfo(a, info);
                    result.add(new CameraInfo(a, info));
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            // The shared list is changed only on the UI thread, so UI readers of getCameras never
            // see it half filled.
            AndroidUtilities.runOnUIThread(() -> {
                loadingCameras = false;
                cameraInfos.clear();
                cameraInfos.addAll(result);
                // With zero cameras found, the next initCamera call lists them again instead of
                // reporting cached success.
                cameraInitied = !cameraInfos.isEmpty();
                notifyInit(cameraInitied);
            });
        });
    }

    private void notifyInit(boolean success) {
        if (onCameraInitCallback != null) {
            onCameraInitCallback.onCameraInit(success);
        }
    }

    public ArrayList<CameraInfo> getCameras() {
        // Returns the live list, not a copy; the next listing clears and refills it.
        return cameraInfos;
    }

    /**
     * Opens the session's camera with its preview on texture, then runs prepareCallback on the UI
     * thread.
     */
    public void open(final CameraSession session, final SurfaceTexture texture, final Runnable prepareCallback) {
        cameraQueue.postRunnable(() -> {
            CameraInfo info = session.cameraInfo;
            try {
                // An already open camera is reused, so opening the same session again only
                // reconfigures it and restarts the preview.
                if (info.camera == null) {
                    info.camera = Camera.open(info.cameraId);
                }
                // The session is configured before the preview texture is set and the preview
                // starts.
                session.configure();
                info.camera.setPreviewTexture(texture);
                info.camera.startPreview();
                // prepareCallback runs only on success; a failure is only logged, and the caller
                // hears nothing.
                AndroidUtilities.runOnUIThread(prepareCallback);
            } catch (Exception e) {
                FileLog.e(e);
                if (info.camera != null) {
                    // The camera is released and cleared so the next open tries a fresh
                    // Camera.open.
                    info.camera.release();
                    info.camera = null;
                }
            }
        });
    }

    /**
     * Stops the preview and releases the session's camera; with async false the caller waits for
     * it.
     */
    public void close(final CameraSession session, boolean async) {
        Runnable release = () -> {
            // The camera is read when the release runs, not when close is called.
            Camera camera = session.cameraInfo.camera;
            if (camera == null) {
                return;
            }
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            } catch (Exception e) {
                FileLog.e(e);
            }
            // The field is cleared even if release threw, so the next open calls Camera.open
            // again.
            session.cameraInfo.camera = null;
        };
        if (async) {
            cameraQueue.postRunnable(release);
        } else {
            // The synchronous path runs at once on the caller's thread and is not ordered with
            // work still waiting on the queue.
            release.run();
        }
    }

    /**
     * Takes a JPEG into path and runs callback on the UI thread once it is written. Returns false
     * when the session has no open camera, in which case nothing is taken.
     */
    public boolean takePicture(final File path, final CameraSession session, final Runnable callback) {
        final Camera camera = session.cameraInfo.camera;
        if (camera == null) {
            return false;
        }
        try {
            // Only the JPEG callback is given; the shutter and raw callbacks are null.
            camera.takePicture(null, null, (data, camera1) -> {
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(path);
                    // A write failure is only logged, and the callback below still runs, so the
                    // file may be missing or partial when it fires.
                    stream.write(data);
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    }
                }
                try {
                    // The camera leaves preview after taking a picture, so it is restarted here to
                    // bring the live view back.
                    camera1.startPreview();
                } catch (Exception e) {
                    FileLog.e(e);
                }
                if (callback != null) {
                    AndroidUtilities.runOnUIThread(callback);
                }
            });
            // true means the picture was requested, not that it has been written yet.
            return true;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
    }

    /**
     * Starts recording video and sound from the session's camera into path. The callback gets a
     * frame of the video when stopVideoRecording ends the recording without abandoning it.
     */
    public void recordVideo(final CameraSession session, final File path, final VideoTakeCallback callback) {
        final Camera camera = session.cameraInfo.camera;
        if (camera == null) {
            return;
        }
        try {
            // unlock hands the camera to MediaRecorder and must come before setCamera.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // Sources must be set before setProfile, and setProfile before the output file and
            // prepare, or MediaRecorder throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setProfile(CamcorderProfile.get(session.cameraInfo.cameraId, CamcorderProfile.QUALITY_HIGH));
            recorder.setOutputFile(path.getAbsolutePath());
            // The session's JPEG rotation is reused as the video's orientation hint in degrees.
            recorder.setOrientationHint(session.jpegOrientation);
            recorder.prepare();
            recorder.start();
            // The callback and path are stored only after start succeeds, so a failed start leaves
            // no pending result.
            onVideoTakeCallback = callback;
            recordedFile = path.getAbsolutePath();
        } catch (Exception e) {
            FileLog.e(e);
            // This also reconnects the camera, taking back the lock given up by unlock, and
            // restarts its preview.
            releaseRecorder(camera);
        }
    }

    /**
     * Ends the recording. Unless abandon is set, the video take callback then gets a frame of the
     * recorded file on the UI thread.
     */
    public void stopVideoRecording(final CameraSession session, final boolean abandon) {
        // Without an active recording nothing happens and no callback runs.
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when no valid data was recorded, for example right after start. That is
            // logged, and the thumbnail below may then come out null.
            recorder.stop();
        } catch (Exception e) {
            FileLog.e(e);
        }
        releaseRecorder(session.cameraInfo.camera);
        // The callback and path are copied and the fields cleared, so a recording started later
        // cannot receive this result.
        final VideoTakeCallback callback = onVideoTakeCallback;
        final String file = recordedFile;
        onVideoTakeCallback = null;
        recordedFile = null;
        if (!abandon && callback != null) {
            cameraQueue.postRunnable(() -> {
                // The frame is extracted on the queue rather than on the UI thread; it is null
                // when no frame can be read.
                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file, MediaStore.Video.Thumbnails.MINI_KIND);
                AndroidUtilities.runOnUIThread(() -> callback.onFinishVideoRecording(bitmap));
            });
        }
    }

    private void releaseRecorder(Camera camera) {
        if (recorder != null) {
            // reset returns the recorder to its idle state before release frees it.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                // reconnect takes back the camera lock that recordVideo gave up with unlock.
                camera.reconnect();
                camera.startPreview();
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
    }
}
