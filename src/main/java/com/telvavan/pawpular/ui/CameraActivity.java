/*
 * Hosts a camera screen that shows a preview, takes a photo on a tap or records a short video on a
 * long press, then sends the result to a follow-up screen chosen by the purpose of the document
 * passed in the intent. onCreate reads that document, wires the controls and asks the shared
 * CameraController to start; its init callback adds a CameraView, and that view's delegate turns
 * the controls on once the camera is ready. A photo is handed on as a clone of the document to a
 * crop, edit or external crop screen. A recording is driven by a self-reposting 500 ms runnable
 * whose tick count feeds a subject that updates the countdown text. Permission results chain
 * camera (code 0) into storage (code 2), and a crop result with code 3 posts a notification and
 * closes the screen.
 */
package com.telvavan.pawpular.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.mikelau.croperino.Croperino;
import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.camera.Bitmaps;
import com.telvavan.pawpular.ui.camera.CameraController;
import com.telvavan.pawpular.ui.camera.CameraView;
import com.telvavan.pawpular.ui.fragments.AlbumFragment;
import com.telvavan.pawpular.ui.fragments.CreatePostFragment;
import com.telvavan.pawpular.ui.fragments.CropImageFragment;
import com.telvavan.pawpular.ui.fragments.ImageEditFragment;
import com.telvavan.pawpular.ui.video.MediaController;
import com.telvavan.pawpular.ui.widget.ShutterButton;
import com.telvavan.pawpular.ui.widget.ShutterCell;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CameraActivity extends BaseActivity{
    private CameraView cameraView;
    private ImageButton flashButton;
    private ImageButton rotateButton;
    private ImageButton cancelButton;
    private ImageButton galleryButton;
    private TextView timerText;
    /**
     * Output file of the current shot or recording; it is replaced each time a photo or recording
     * starts, and callbacks return early when it is null.
     */
    private File cameraFile;

    private FrameLayout cameraContainerView;

    /**
     * Number of 500 ms ticks since the recording began; it is reset to 0 on each long press.
     */
    private int videoRecordTime;

    /**
     * Holds the return value of takePicture until its callback runs; while it is true, long
     * presses and releases are ignored.
     */
    private boolean takingPhoto;
    private boolean isPictureTaken = false;
    /**
     * The recording tick; nulling this field stops the loop because the runnable returns at once
     * when it finds the field null.
     */
    private Runnable videoRecordRunnable;
    /**
     * Template document from the intent; the screens that follow get clones, so their edits do not
     * reach this copy.
     */
    private DocumentObject mDocumentObject;

    /**
     * Emits the tick count on each tick; the subscription in onCreate turns it into the countdown
     * text.
     */
    private Subject<Integer> mObservable = PublishSubject.create();
    private Disposable disposable;
    /**
     * Creates a new CallbackManager on every call and replaces the stored one, so onActivityResult
     * forwards only to the most recent instance.
     */
    public CallbackManager getCallBackManager() {
        callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }

    private CallbackManager callbackManager;
    /**
     * The "islogo" intent extra, passed on to AlbumFragment and CropImageFragment.
     */
    boolean b_logo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_layout);
        // The callback is registered before initializeCamera runs, so the init result can reach
        // addCameraView.
        CameraController.getInstance().setOnCameraInitCallback(mCameraInitCallback);
        getDocumentData();
        cameraContainerView = findViewById(R.id.cameraContainerView);
        shutterCell = findViewById(R.id.shutterCell);
        rotateButton = findViewById(R.id.rotateButton);
        cancelButton = findViewById(R.id.cancelButton);
        flashButton = findViewById(R.id.flashButton);
        galleryButton = findViewById(R.id.galleryButton);
        timerText = findViewById(R.id.timerText);
        // Shutter, rotate and flash stay disabled until the camera view reports it is ready;
        // cancel and gallery are not included and work at once.
        enableIcons(false);
        flashButton.setOnClickListener(onClickListener);
        rotateButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);
        galleryButton.setOnClickListener(onClickListener);
        initializeCamera();
        shutterCell.setDelegate(new ShutterCell.ShutterCellDelegate() {
            @Override
            public void shutterLongPressed() {
                if(takingPhoto) return;
                // Audio permission is requested with code 1, which onRequestPermissionsResult does
                // not handle, so after granting the user must long-press again to record.
                if (Build.VERSION.SDK_INT >= 23 && ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    return;
                }
                setVisibilityOnRecording(false);
                cameraFile = AndroidUtilities.generateVideoPath();
                videoRecordTime = 0;
                // Ticks every 500 ms; recording is limited to 40 ticks.
                videoRecordRunnable = () -> {
                    if (videoRecordRunnable == null) {
                        return;
                    }
                    videoRecordTime++;
                    mObservable.onNext(videoRecordTime);
                    if (videoRecordTime >= 40) {
                        videoRecordRunnable = null;
                    }
                    if (shutterCell != null) {
                        // Progress is given in milliseconds, e.g. tick 10 sets 10 * 500 = 5000.
                        shutterCell.setProgress(videoRecordTime * 500);
                    }
                    AndroidUtilities.runOnUIThread(videoRecordRunnable, 500);
                };
                // When the controller hands back a bitmap, it is saved as a PNG (the quality
                // argument does not affect PNG) to a new picture path and becomes imageUrl;
                // videoUrl is set whether or not a bitmap came back.
                CameraController.getInstance().recordVideo(cameraView.getCameraSession(), cameraFile, bitmap -> {
                    if (cameraFile != null && CameraActivity.this != null) {
                        if (bitmap != null) {
                            ByteArrayOutputStream bs = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bs);
                            byte[] bytes = bs.toByteArray();
                            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                            File newFile = AndroidUtilities.generatePicturePath();
                            try {
                                AndroidUtilities.copyFile(bis, newFile);
                                mDocumentObject.imageUrl = newFile.getAbsolutePath();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        mDocumentObject.videoUrl = cameraFile.getAbsolutePath();
                        onRecordingFinished();
                    }
                });
                // The first tick is scheduled only after recording has been started.
                AndroidUtilities.runOnUIThread(videoRecordRunnable, 500);
                shutterCell.setState(ShutterButton.State.RECORDING, true);

            }

            @Override
            public void shutterCancel() {
                timerText.setVisibility(View.GONE);
                setVisibilityOnRecording(true);
                // Removes the file that was created for the long press being cancelled.
                cameraFile.delete();
                resetRecordState();
                // The true flag is passed only on cancel; a normal release passes false.
                CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), true);

            }

            @Override
            public void shutterReleased() {
                timerText.setVisibility(View.GONE);
                setVisibilityOnRecording(true);
                // The controls and timer are restored before this check, so a release during a
                // pending photo still resets the UI.
                if(takingPhoto) return;
                // The RECORDING state tells the end of a long press apart from a plain tap.
                if (shutterCell.getState() == ShutterButton.State.RECORDING) {
                    resetRecordState();
                    CameraController.getInstance().stopVideoRecording(cameraView.getCameraSession(), false);
                    shutterCell.setState(ShutterButton.State.DEFAULT, true);
                } else {
                    cameraFile = AndroidUtilities.generatePicturePath();
                    Log.d("checkUrl===", cameraFile.getAbsolutePath());
                    // If the controller does not start a picture, takingPhoto stays false and a
                    // later tap can try again.
                    takingPhoto = CameraController.getInstance().takePicture(cameraFile, cameraView.getCameraSession(), new Runnable() {
                        @Override
                        public void run() {
                            takingPhoto = false;
                            if (cameraFile == null || CameraActivity.this == null) {
                                return;
                            }
                            onPictureTaken();
                        }
                    });
                }
            }
        });
        // For these purposes only photos are allowed, so long press is turned off.
        if (mDocumentObject.purpose == DocumentObject.uploadprofile || mDocumentObject.purpose == DocumentObject.adoptionpost || mDocumentObject.purpose == DocumentObject.documentUpload) {
            shutterCell.setEnableLongPressed(false);
        }
        // Once every pushed fragment is popped and the user is back on the camera, the camera is
        // started again.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            FragmentManager fm = getSupportFragmentManager();
            if (fm != null) {
                if (fm.getBackStackEntryCount() == 0) {
                    isPictureTaken = false;
                    if(cameraView != null)
                    cameraView.initCamera(false);
                }
            }
        });

        // The division is integer, so tick 1 shows (40 - 1) / 2 = 19, tick 39 shows 0 and tick 40
        // shows 0.
        disposable = mObservable.doOnNext((x) -> timerText.setVisibility(View.VISIBLE)).observeOn(AndroidSchedulers.mainThread()).subscribe(integer -> {
            timerText.setText(String.valueOf((40 - integer) / 2));
        }, e -> FileLog.e(e));

    }

    private void enableIcons(boolean enabled) {
        shutterCell.setEnabled(enabled);
        rotateButton.setEnabled(enabled);
        flashButton.setEnabled(enabled);
    }

    /**
     * Only a successful init adds the view; on failure the controls stay disabled.
     */
    private CameraController.CameraInitCallback mCameraInitCallback = success -> {
        if (success) {
            addCameraView();
        }
    };

    /**
     * Any mode other than off, on or auto leaves the icon as it was.
     */
    private void setCameraFlashModeIcon(ImageButton view, String value) {
        switch (value) {
            case Camera.Parameters.FLASH_MODE_OFF:
                view.setImageResource(R.drawable.flash_off);
                break;
            case Camera.Parameters.FLASH_MODE_ON:
                view.setImageResource(R.drawable.flash_on);
                break;
            case Camera.Parameters.FLASH_MODE_AUTO:
                view.setImageResource(R.drawable.flash_auto);
                break;
        }
    }

    private void addCameraView() {
        if(cameraContainerView == null){
            return;
        }
        // Index 0 places the preview first in the FrameLayout, so the overlay controls are drawn
        // above it.
        AndroidUtilities.runOnUIThread(() -> {
            cameraView = new CameraView(CameraActivity.this);
            cameraContainerView.addView(cameraView, 0);
            // Runs when the camera session is ready: it enables the controls, shows rotate only
            // when a front camera exists and sets the flash icon to the session's current mode.
            cameraView.setDelegate(() -> {
                enableIcons(true);
                rotateButton.setVisibility(cameraView.hasFrontFaceCamera() ? View.VISIBLE : View.GONE);
                String flashMode = cameraView.getCameraSession().getCurrentFlashMode();
                if (flashMode != null) {
                    setCameraFlashModeIcon(flashButton, flashMode);
                }
            });
        });
    }

    private ShutterCell shutterCell;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.flashButton:
                    if(cameraView != null && cameraView.isInitied()) {
                        String flashMode = cameraView.getCameraSession().getCurrentFlashMode();
                        String newFlashMode = cameraView.getCameraSession().getNextFlashMode();
                        // When the next mode equals the current one, there is nothing to cycle to
                        // and the icon stays as it is.
                        if (flashMode.equals(newFlashMode)) {
                            return;
                        }
                        setCameraFlashModeIcon(flashButton, newFlashMode);
                        cameraView.getCameraSession().setCurrentFlashMode(newFlashMode);
                    }
                    break;
                case R.id.rotateButton:
                    if(cameraView != null && cameraView.isInitied())
                    cameraView.switchCamera();
                    break;
                case R.id.cancelButton:
                    onBackPressed();
                    break;
                case R.id.galleryButton:
                    AlbumFragment fragment = null;
                    try {
                        // The album gets its own clone, so picks made there do not change this
                        // screen's document.
                        fragment = AlbumFragment.newInstance((DocumentObject) mDocumentObject.clone(), b_logo);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }

                    replaceFragment(fragment);
                    break;
            }
        }
    };

    private void setVisibilityOnRecording(boolean visibility) {
        // INVISIBLE keeps the buttons' layout space, so the screen does not shift during
        // recording.
        int va = visibility ? View.VISIBLE : View.INVISIBLE;
        rotateButton.setVisibility(va);
        cancelButton.setVisibility(va);
        galleryButton.setVisibility(va);
    }

    private void onRecordingFinished() {
        setVisibilityOnRecording(true);
        timerText.setVisibility(View.GONE);
        // Only createpost moves on to a new screen; for other purposes the finished video just
        // restores the controls.
        if (mDocumentObject.purpose == DocumentObject.createpost) {
            DocumentObject newDocumentObject = null;
            try {
                newDocumentObject = (DocumentObject) mDocumentObject.clone();
            } catch (CloneNotSupportedException e) {
                FileLog.e(e);
            }
            replaceFragment(CreatePostFragment.newInstance(newDocumentObject), true);
        }
    }

    /**
     * Any failure, including a failed clone or EXIF read, is logged and the camera screen stays as
     * it is.
     */
    private void onPictureTaken() {
        try {
            if (cameraFile != null) {
                isPictureTaken = true;
                DocumentObject newDocumentObject = (DocumentObject) mDocumentObject.clone();

                // The EXIF orientation is stored so later screens can rotate the image correctly;
                // deletable marks the file as created here.
                newDocumentObject.orientation = Bitmaps.getExifOrientation(cameraFile);
                newDocumentObject.deletable = true;
                newDocumentObject.imageUrl = cameraFile.getAbsolutePath();
                if (newDocumentObject.purpose == DocumentObject.uploadprofile || newDocumentObject.purpose == DocumentObject.adoptionpost) {
                    replaceFragment(CropImageFragment.newInstance(newDocumentObject, b_logo));
                } else if (newDocumentObject.purpose == DocumentObject.createpost) {
                    replaceFragment(ImageEditFragment.newInstance(newDocumentObject));
                } else if (newDocumentObject.purpose == DocumentObject.documentUpload) {
                    // documentUpload uses an external square crop (1:1); its result comes back
                    // through onActivityResult.
                    Croperino.runCropImage(cameraFile, CameraActivity.this, true, 1, 1, R.color.gray, R.color.gray_variant);
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void resetRecordState() {
        // Cancelling the pending tick and nulling the field both stop the loop, even if a tick is
        // already queued.
        AndroidUtilities.cancelRunOnUIThread(videoRecordRunnable);
        videoRecordRunnable = null;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if(cameraView != null) {
            cameraView.destroy(true);
        }
        if (disposable != null) disposable.dispose();
        super.onDestroy();
    }
    private void getDocumentData() {
        mDocumentObject = getIntent().getParcelableExtra("document");
        b_logo = getIntent().getBooleanExtra("islogo", false);
        // With no document extra, the screen falls back to creating a post.
        if (mDocumentObject == null) {
            mDocumentObject = new DocumentObject();
            mDocumentObject.purpose = DocumentObject.createpost;
        }
    }

    private void initializeCamera() {
        try {
            // Below API 23 permissions are granted at install time, so the camera starts without a
            // runtime check.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (Build.VERSION.SDK_INT >= 23 && ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                CameraController.getInstance().initCamera();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which a cancelled request can give, throws on index 0 and
        // ends in the catch.
        try {
            if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraController.getInstance().initCamera();
                rotateButton.setEnabled(true);
                shutterCell.setVisibility(View.VISIBLE);
                rotateButton.setAlpha(1f);
                shutterCell.setAlpha(1f);
            } else if (requestCode == 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                rotateButton.setEnabled(false);
                shutterCell.setVisibility(View.INVISIBLE);
                rotateButton.setAlpha(0.3f);
                shutterCell.setAlpha(0.3f);
            }
            // The storage request is always made after the camera result, whether camera access
            // was granted or denied.
            if(requestCode == 0){
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2);
            }
            if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With storage granted, gallery albums are loaded and the gallery button is turned
                // on; if it is denied, the button is dimmed and disabled.
                MediaController.loadGalleryPhotosAlbums();
                galleryButton.setEnabled(true);
                galleryButton.setAlpha(1f);
            } else if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                galleryButton.setEnabled(false);
                galleryButton.setAlpha(0.3f);
            }
        }   catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are first handed to the last created CallbackManager, if there is one.
        if(callbackManager != null){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Only code 3 with RESULT_OK and an "image-path" extra publishes the cropped file and
        // closes the screen; any other result leaves the camera open.
        if(requestCode == 3 && resultCode == RESULT_OK){
            try{
                Bundle extras =data.getExtras();
                if(extras != null && extras.containsKey("image-path")){
                    String imgPath = extras.getString("image-path");
                    File f = new File(imgPath);
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.imageCropped, f);
                    finish();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
