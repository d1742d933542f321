/*
 * Pairs a camera id with the direction it faces, read once at construction, and holds the Camera
 * that CameraSession.configure works on while it is open.
 */
package com.telvavan.pawpular.ui.camera;

import android.hardware.Camera;

/**
 * One of the device's cameras, and the open Camera while a session uses it.
 */
public class CameraInfo {

    protected int cameraId;
    protected Camera camera;
    /**
     * Holds the platform's raw facing constant, which isFrontface compares with the front value.
     */
    protected final int frontCamera;

    public CameraInfo(int id, Camera.CameraInfo info) {
        cameraId = id;
        frontCamera = info.facing;
    }

    public boolean isFrontface() {
        return frontCamera == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }
}
