/*
 * Shows a camera preview on a TextureView and opens and closes cameras through the
 * CameraController singleton. When the surface becomes available the last chosen camera is opened,
 * which is the back one by default because isFrontface starts false, and when the surface is
 * destroyed the camera is closed asynchronously. Each initCamera call makes a new CameraSession
 * and makes it the current one. The open callback marks the view ready only if its session is
 * still the current one, so a late callback from a replaced session does nothing.
 */
package com.telvavan.pawpular.ui.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Live camera preview. The camera opens once the view's surface is ready; the delegate hears
 * when it is showing.
 */
public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public interface CameraViewDelegate {
        void onCameraInit();
    }

    private final TextureView textureView;
    private CameraSession cameraSession;
    /**
     * True only after the current session's open callback has run; it is cleared on each new open
     * and on destroy.
     */
    private boolean initied;
    /**
     * The facing of the camera actually opened, which after a fallback can differ from the one
     * asked for; switchCamera asks for the opposite.
     */
    private boolean isFrontface;
    private CameraViewDelegate delegate;

    public CameraView(Context context) {
        super(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(CameraViewDelegate cameraViewDelegate) {
        delegate = cameraViewDelegate;
    }

    public boolean isInitied() {
        return initied;
    }

    public CameraSession getCameraSession() {
        return cameraSession;
    }

    public boolean hasFrontFaceCamera() {
        for (CameraInfo info : CameraController.getInstance().getCameras()) {
            if (info.isFrontface()) {
                return true;
            }
        }
        return false;
    }

    public void switchCamera() {
        // On a device whose cameras all face the same way this reopens the same first camera.
        initCamera(!isFrontface);
    }

    /**
     * Opens the front or back camera on the preview, closing the one in use first. Falls back to
     * the first camera when the device has none facing that way. Does nothing before the surface
     * exists; the camera is then opened once it does.
     */
    public void initCamera(boolean front) {
        SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
        if (surfaceTexture == null) {
            return;
        }
        ArrayList<CameraInfo> cameras = CameraController.getInstance().getCameras();
        if (cameras.isEmpty()) {
            return;
        }
        CameraInfo info = cameras.get(0);
        for (CameraInfo cameraInfo : cameras) {
            if (cameraInfo.isFrontface() == front) {
                info = cameraInfo;
                break;
            }
        }
        if (cameraSession != null) {
            // The old session is closed without waiting before the new one is opened on the same
            // surface.
            CameraController.getInstance().close(cameraSession, true);
        }
        isFrontface = info.isFrontface();
        // Cleared before opening, so isInitied reports false until the new session's callback
        // arrives.
        initied = false;
        final CameraSession session = new CameraSession(info);
        cameraSession = session;
        CameraController.getInstance().open(session, surfaceTexture, () -> {
            if (cameraSession != session) {
                return;
            }
            initied = true;
            if (delegate != null) {
                delegate.onCameraInit();
            }
        });
    }

    /**
     * Closes the camera; with async false this waits until it is released.
     */
    public void destroy(boolean async) {
        if (cameraSession != null) {
            CameraController.getInstance().close(cameraSession, async);
            cameraSession = null;
        }
        // Cleared even when no session was open.
        initied = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        initCamera(isFrontface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        destroy(true);
        // Returning true lets the TextureView release the SurfaceTexture itself once the camera
        // has been closed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
