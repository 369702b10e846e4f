package com.example.etech.opencvtest320;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;

import org.opencv.android.JavaCameraView;
import org.opencv.core.Core;
import org.opencv.core.Mat;

/**
 * Camera view of layout_main (java_camera_View). It hands each frame to its listener and draws the
 * frame the listener returns turned to portrait.
 */
public class PortraitCameraBridgeViewBase extends JavaCameraView {

    private CvCameraViewListener2 listener;

    public PortraitCameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The OpenCV 3.2 API the proxy was written for opened the camera without this call.
        setCameraPermissionGranted();
    }

    @Override
    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        this.listener = listener;
        super.setCvCameraViewListener(listener);
    }

    /**
     * Switches the open camera's flash to torch mode.
     */
    public void turnOnTheFlash() {
        Camera.Parameters params = mCamera.getParameters();
        params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(params);
    }

    @Override
    protected void deliverAndDrawFrame(CvCameraViewFrame frame) {
        Mat modified = (listener != null) ? listener.onCameraFrame(frame) : frame.rgba();
        if (modified == null) {
            return;
        }
        // The camera delivers landscape RGBA frames; turned clockwise they stand upright.
        Mat portrait = new Mat();
        Core.rotate(modified, portrait, Core.ROTATE_90_CLOCKWISE);
        byte[] rgba = new byte[(int) (portrait.total() * portrait.channels())];
        portrait.get(0, 0, rgba);
        int[] argb = new int[(int) portrait.total()];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = ((rgba[4 * i + 3] & 0xff) << 24) | ((rgba[4 * i] & 0xff) << 16)
                    | ((rgba[4 * i + 1] & 0xff) << 8) | (rgba[4 * i + 2] & 0xff);
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, portrait.cols(), portrait.rows(), Bitmap.Config.ARGB_8888);
        portrait.release();

        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }
}
