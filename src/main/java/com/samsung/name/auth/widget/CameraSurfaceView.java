/*
 * Ties the camera's life to the surface: surfaceCreated opens the default camera and binds it to
 * the holder, surfaceChanged starts the preview, and surfaceDestroyed stops and releases it.
 * takePicture runs one capture at a time, restarts the preview when the JPEG arrives, then passes
 * the bytes to the listener.
 */
package com.samsung.name.auth.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The camera's preview for photographing an ID card: the back camera shows while the view lives,
 * and takePicture hands the JPEG to the listener.
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface TakePic {
        void onTakePic(byte[] data);
    }

    private Camera camera;
    private TakePic listener;
    /**
     * Set while a capture is in flight, so a second takePicture call is ignored until the callback
     * or a release clears it.
     */
    private boolean taking;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setListener(TakePic listener) {
        this.listener = listener;
    }

    public void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // The camera stops its preview after a capture, so the preview is started again
                // before the listener gets the data.
                taking = false;
                if (camera != null) {
                    camera.startPreview();
                }
                if (listener != null) {
                    listener.onTakePic(data);
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument opens the first back-facing camera; if opening or
            // binding fails, the camera is released and left null, so the other methods do
            // nothing.
            camera = Camera.open();
            // Rotates the preview 90 degrees to suit a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            camera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            taking = false;
        }
    }
}
