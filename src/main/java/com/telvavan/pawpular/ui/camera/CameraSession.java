/*
 * Keeps the settings of one opened camera and writes orientation, picture and preview size, flash
 * and focus to the device in configure. The device comes from the CameraInfo's camera field, and
 * configure returns at once while that is null. configure also finds which flash modes
 * getNextFlashMode cycles through, so until it has run once that list is empty and cycling just
 * returns the current mode. setCurrentFlashMode stores the new mode first and then reapplies every
 * parameter, not just the flash.
 */
package com.telvavan.pawpular.ui.camera;

import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.util.FileLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of one opened camera: which camera, its flash modes and the rotation of preview and
 * JPEG output for the current display orientation.
 */
public class CameraSession {

    protected CameraInfo cameraInfo;
    /**
     * Starts as off; configure puts it back to off whenever the camera lacks the stored mode.
     */
    private String currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Filled by configure in the fixed order off, on, auto, which is the order getNextFlashMode
     * steps through.
     */
    private final ArrayList<String> availableFlashModes = new ArrayList<>();
    protected int displayOrientation;
    protected int jpegOrientation;

    public CameraSession(CameraInfo info) {
        cameraInfo = info;
    }

    public String getCurrentFlashMode() {
        return currentFlashMode;
    }

    /**
     * The mode after the current one among off, on and auto, as far as the camera has them; the
     * current mode when it has only one.
     */
    public String getNextFlashMode() {
        for (int a = 0; a < availableFlashModes.size(); a++) {
            if (availableFlashModes.get(a).equals(currentFlashMode)) {
                // Wraps round to the start: with off, on and auto all present, auto is followed by
                // off.
                return availableFlashModes.get((a + 1) % availableFlashModes.size());
            }
        }
        // Reached when the list is empty or lacks the current mode, so the mode then stays as it
        // is.
        return currentFlashMode;
    }

    public void setCurrentFlashMode(String mode) {
        currentFlashMode = mode;
        configure();
    }

    /**
     * Applies orientation, sizes and flash mode to the open camera. Called by CameraController
     * once the camera is open, and again on each flash change.
     */
    protected void configure() {
        Camera camera = cameraInfo.camera;
        if (camera == null) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Facing and sensor orientation are read from the platform on every call rather than
            // taken from the stored CameraInfo.
            Camera.getCameraInfo(cameraInfo.cameraId, info);
            int degrees = getDisplayRotationDegrees();
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // The front preview is mirrored, so the sum is taken away from 360: a sensor at
                // 270 with the display at 0 gives a preview of 90 and a JPEG rotation of 270.
                displayOrientation = (360 - (info.orientation + degrees) % 360) % 360;
                jpegOrientation = (info.orientation + degrees) % 360;
            } else {
                // Adding 360 keeps the value from going negative: a sensor at 90 with the display
                // at 270 gives (90 - 270 + 360) % 360 = 180.
                displayOrientation = (info.orientation - degrees + 360) % 360;
                jpegOrientation = displayOrientation;
            }
            camera.setDisplayOrientation(displayOrientation);

            Camera.Parameters params = camera.getParameters();
            Camera.Size pictureSize = largest(params.getSupportedPictureSizes());
            if (pictureSize != null) {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            }
            Camera.Size previewSize = largest(params.getSupportedPreviewSizes());
            if (previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
            }
            // Tells the camera how far to rotate the saved JPEG, which matches the preview for the
            // back camera only.
            params.setRotation(jpegOrientation);

            availableFlashModes.clear();
            List<String> modes = params.getSupportedFlashModes();
            if (modes != null) {
                for (String mode : new String[]{Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO}) {
                    if (modes.contains(mode)) {
                        availableFlashModes.add(mode);
                    }
                }
            }
            // A mode the camera lacks is never sent, so the camera keeps its own flash setting
            // while the stored mode falls back to off.
            if (availableFlashModes.contains(currentFlashMode)) {
                params.setFlashMode(currentFlashMode);
            } else {
                currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Everything is applied in this one call; a failure here or earlier is only logged,
            // and orientation fields already worked out keep their new values.
            camera.setParameters(params);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size result = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Compares by width times height; on a tie the earlier size stays, because the
                // test is strictly greater.
                if (result == null || size.width * size.height > result.width * result.height) {
                    result = size;
                }
            }
        }
        return result;
    }

    /**
     * Turns the default display's Surface rotation constant into degrees, and anything
     * unrecognised into 0.
     */
    private static int getDisplayRotationDegrees() {
        WindowManager manager = (WindowManager) ApplicationLoader.applicationContext.getSystemService(android.content.Context.WINDOW_SERVICE);
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
