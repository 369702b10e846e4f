/*
 * Checks how the tread-depth camera view reads a gauge and publishes its value. The setup builds
 * the view through the module's proxy, as the host does, and starts the camera by laying the view
 * out and firing a surface change. gauge and fill draw a synthetic gauge into an RGB frame. Most
 * tests pass that frame through analyze straight to onCameraFrame, while the preview test sends
 * NV21 bytes through the camera's preview callback. Results are read back through pegaValor, and a
 * rejected frame leaves the last reading in place.
 */
package com.jalrarix.lorlero;

import static br.lorlero.ComunicacaoProxyTest.call;
import static br.lorlero.ComunicacaoProxyTest.create;
import static br.lorlero.ComunicacaoProxyTest.module;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.View.MeasureSpec;

import com.example.etech.opencvtest320.PortraitCameraBridgeViewBase;

import java.lang.reflect.Field;

import org.appcelerator.titanium.TiRootActivity;
import org.appcelerator.titanium.view.TiUIView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.android.JavaCameraView;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tread-depth camera: JalrarixViewProxy's view, the camera and the frame analysis. */
@RunWith(RobolectricTestRunner.class)
public class JalrarixViewProxyTest {
    /**
     * The values are in RGB order, because frames are built as RGB and converted with RGB2
     * conversions.
     */
    static final Scalar BLUE = new Scalar(0, 0, 255), YELLOW = new Scalar(255, 255, 0), RED = new Scalar(200, 0, 0);

    PortraitCameraBridgeViewBase camView;
    JalrarixViewProxy.JalrarixView view;

    /** Creates the view as the host does and lets the surface start the camera. */
    @Before
    public void startCamera() throws Exception {
        TiRootActivity activity = Robolectric.buildActivity(TiRootActivity.class).setup().get();
        // Clears the module's reading so one test's value cannot leak into the next; after this,
        // pegaValor gives -999 until a frame is accepted.
        call(module("com.jalrarix.lorlero"), "limpaValor");
        TiUIView tiView = ((JalrarixViewProxy) create("com.jalrarix.lorlero", "JalrarixViewProxy")).createView(activity);
        view = (JalrarixViewProxy.JalrarixView) tiView;
        // getIdentifier returns 0 when no resource has that name, and findViewById would then find
        // nothing.
        int id = activity.getResources().getIdentifier("java_camera_View", "id", activity.getPackageName());
        camView = tiView.getNativeView().findViewById(id);
        // The host lays the view out on a 640x480 surface.
        tiView.getNativeView().measure(MeasureSpec.makeMeasureSpec(640, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
        tiView.getNativeView().layout(0, 0, 640, 480);
        // Measure and layout come first, so the view already has its 640x480 size when this
        // surface change starts the camera.
        camView.surfaceChanged(camView.getHolder(), PixelFormat.RGBA_8888, 640, 480);
    }

    /**
     * A 640x480 RGB frame: a blue ROI ring with a black hole and, inside, bars 25x3 px every 6 px,
     * the first yellow ones trough bars and the rest red slider bars. Rotated, x and y swap.
     */
    static Mat gauge(int yellow, int bars, int lastBarHeight, boolean ring, boolean rotated) {
        // The Mat constructor takes rows then columns, so this is 480 high and 640 wide, all
        // black.
        Mat rgb = new Mat(480, 640, CvType.CV_8UC3, new Scalar(0, 0, 0));
        if (ring) {
            // The inner black rectangle leaves a blue border 20 px wide at left and right (218 to
            // 238, 401 to 421) and 30 px at top and bottom.
            fill(rgb, rotated, 218, 88, 421, 391, BLUE);
            fill(rgb, rotated, 238, 118, 401, 361, new Scalar(0, 0, 0));
        }
        for (int k = 0; k < bars; k++) {
            // Only the last bar can differ in height; every other bar is 3 px tall.
            int height = (k == bars - 1) ? lastBarHeight : 3;
            // Bar k covers x 307..331 and starts at y 138+6k. For k=0 the rows are 138..140 and
            // for k=1 they are 144..146, which leaves a 3 px gap. With 35 bars and a 4 px last
            // bar, the last bar ends at 345, still inside the hole, which ends at 361.
            fill(rgb, rotated, 307, 138 + 6 * k, 331, 138 + 6 * k + height - 1, k < yellow ? YELLOW : RED);
        }
        return rgb;
    }

    static void fill(Mat rgb, boolean rotated, int x1, int y1, int x2, int y2, Scalar color) {
        // Swapping x and y mirrors the drawing across the diagonal. The outer ring then spans x
        // 88..391 and y 218..421, which still fits in 640x480.
        Point a = rotated ? new Point(y1, x1) : new Point(x1, y1);
        Point b = rotated ? new Point(y2, x2) : new Point(x2, y2);
        // A thickness of -1 fills the rectangle, and both corners are included.
        Imgproc.rectangle(rgb, a, b, color, -1);
    }

    /** The frame as the camera hands it over: NV21, Y then interleaved V and U. */
    static byte[] nv21(Mat rgb) {
        Mat i420 = new Mat();
        // I420 holds the full Y plane, then a quarter-size U plane, then a quarter-size V plane:
        // 720 rows of 640, or 460800 bytes.
        Imgproc.cvtColor(rgb, i420, Imgproc.COLOR_RGB2YUV_I420);
        byte[] yuv = new byte[(int) i420.total()];
        i420.get(0, 0, yuv);
        int ySize = 640 * 480, quarter = ySize / 4;
        byte[] out = new byte[yuv.length];
        System.arraycopy(yuv, 0, out, 0, ySize);
        // For chroma sample i, V goes at the even offset and U at the odd one. quarter is 76800,
        // so V is read from offset 384000+i and U from 307200+i.
        for (int i = 0; i < quarter; i++) {
            out[ySize + 2 * i] = yuv[ySize + quarter + i];
            out[ySize + 2 * i + 1] = yuv[ySize + i];
        }
        return out;
    }

    /** Hands an RGB frame straight to the view's listener, as the camera bridge does. */
    int analyze(Mat rgb) throws Exception {
        Mat rgba = new Mat();
        // The listener is given a four-channel RGBA frame, as the camera bridge supplies.
        Imgproc.cvtColor(rgb, rgba, Imgproc.COLOR_RGB2RGBA);
        view.onCameraFrame(new CvCameraViewFrame() {
            public Mat rgba() {
                return rgba;
            }

            public Mat gray() {
                return null;
            }
        });
        // The value is read as soon as onCameraFrame returns, with no waiting, unlike the
        // preview-callback test.
        return (Integer) call(module("com.jalrarix.lorlero"), "pegaValor");
    }

    @Test
    public void previewFramePublishesTheTreadDepth() throws Exception {
        // The camera the view opened sits in JavaCameraView's private mCamera field, so it is
        // reached by reflection.
        Field field = JavaCameraView.class.getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(camView);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        Camera.Size size = camera.getParameters().getPreviewSize();
        assertEquals(640, size.width);
        // Sends a gauge with 12 trough bars out of 34 as NV21 bytes through the Robolectric camera
        // shadow's preview callback.
        shadowOf(camera).invokePreviewCallback(nv21(gauge(12, 34, 3, true, false)));
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 s, because the published value may arrive after the
        // callback returns; -999 is the value limpaValor leaves.
        while (ItiremoduleModule.depthValue == -999 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(12, call(module("com.jalrarix.lorlero"), "pegaValor"));
    }

    @Test
    public void thirtyFiveBarsChargeTheExtraOneToTheShorterTroughOrRejectTheFrame() throws Exception {
        // The same 13 yellow and 22 red split reads 13 when the last bar is 3 px and 12 when it is
        // 4 px.
        assertEquals(13, analyze(gauge(13, 35, 3, true, false)));
        assertEquals(12, analyze(gauge(13, 35, 4, true, false)));
        // Rejected frames publish nothing: the last reading stays, and after limpaValor no reading.
        assertEquals(12, analyze(gauge(34, 35, 3, true, false)));
        assertEquals(12, analyze(gauge(1, 35, 3, true, false)));
        call(module("com.jalrarix.lorlero"), "limpaValor");
        assertEquals(-999, analyze(gauge(34, 35, 3, true, false)));
    }

    @Test
    public void frameWithoutTheGaugeLeavesThePublishedDepth() throws Exception {
        assertEquals(12, analyze(gauge(12, 34, 3, true, false)));
        // Without the ring, the 20 yellow bars are not read, and the 12 from before stands.
        assertEquals(12, analyze(gauge(20, 34, 3, false, false)));
    }

    @Test
    public void rotatedGaugeIsReadTheSame() throws Exception {
        assertEquals(12, analyze(gauge(12, 34, 3, true, true)));
    }

    @Test
    public void frameWithNoTroughBarsPublishesZero() throws Exception {
        assertEquals(12, analyze(gauge(12, 34, 3, true, false)));
        // Zero trough bars publish 0 rather than being rejected, because the earlier 12 is
        // replaced.
        assertEquals(0, analyze(gauge(0, 34, 3, true, false)));
    }
}
