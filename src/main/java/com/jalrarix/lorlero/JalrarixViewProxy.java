package com.jalrarix.lorlero;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.example.etech.opencvtest320.EtechRectangle;
import com.example.etech.opencvtest320.PortraitCameraBridgeViewBase;
import com.example.etech.opencvtest320.Scalars;
import com.example.etech.opencvtest320.SorterAreaGreaterThan;
import com.example.etech.opencvtest320.SorterYLessThan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;
import org.opencv.core.Scalar;
import org.opencv.imgproc.Imgproc;

/**
 * Titanium view proxy that runs the camera, finds the gauge ROI in each frame, counts slider and
 * trough rectangles and publishes the trough count to ItiremoduleModule.depthValue.
 */
@Kroll.proxy(creatableInModule=ItiremoduleModule.class)
public class JalrarixViewProxy extends TiViewProxy {

    private static final String TAG = "TireScanActivity";
    private PortraitCameraBridgeViewBase camView;
    int resIdPublish;
    private Mat imgOriginal;
    private Mat imgOriginalTDC;
    private Mat imgHSV;
    private Mat imgCrop;
    private Mat imgCropTDC;
    private Mat imgHSVCropped;
    private Mat imgROI;
    private Mat imgROI_TDC;
    private Mat imgInRangeSlider;
    private Mat imgInRangeSliderA;
    private Mat imgSlider;
    private Mat imgSliderRectanglesTDC;
    private Mat imgTrough;
    private Mat imgTroughRectanglesTDC;
    private Mat Hierarchy;

    // TROUGH variables
    private int NumberOfTroughRectangles;
    private int TroughLastRectangleHeight;

    // SLIDER variables
    private int NumberOfSliderRectangles;
    private int SliderLastRectangleHeight;

    private long MinROIArea;
    /**
     * MinROIArea is the frame area divided by this. Example: a 480x640 frame gives 307200 / 175 =
     * 1755; smaller bounding boxes are not ROI candidates.
     */
    private static final int MIN_ROI_DIVISOR = 175;
    private static final double ROI_INTERIOR_HEIGHT = 1.139;

    private long MaxAllowableRectArea;
    private long MinAllowableRectArea;
    private int MaxAllowableRectWidth;
    private int MinAllowableRectWidth;
    private int MaxAllowableRectHeight;
    private int MinAllowableRectHeight;

    private Scalar White;
    private Scalar Green;
    private Scalar Red;
    private Scalar Yellow;

    /**
     * Divisors for the crop area, height and width in GetROI. A larger factor gives a smaller
     * limit, so each MIN factor must exceed its MAX factor.
     */
    private static final long MAX_RECT_AREA_FACTOR = 50;
    private static final long MIN_RECT_AREA_FACTOR = 692;

    private static final double MAX_RECT_WIDTH_FACTOR = 3.50;
    private static final double MIN_RECT_WIDTH_FACTOR = 8;

    private static final double MAX_RECT_HEIGHT_FACTOR = 24 ;
    private static final double MIN_RECT_HEIGHT_FACTOR = 192 ;

    /**
     * Width over height must lie strictly between these, so only flat, wide bars are counted.
     */
    private static final double MIN_R_AR = 3.0;
    private static final double MAX_R_AR = 20.0;

    // The variable GotROI keeps track if we found our ROI and cropped off the tire.
    private boolean GotROI = false;

    // The variable 'RectangleCountIsOK' is set to FALSE if the total is 35 and either the Slider or the Trough alone has 34 rectangles.
    // In this case we don't have a good reading and we disregard the image.
    private boolean RectangleCountIsOK = false;

    // The next variable is set when the inner ROI rectangle is wider than it is tall,
    // so the coordinates of the rectangles found must be transposed.
    private boolean CorrectForRotation = false;

    // The variable 'StartCaptureTreadDepth' arms a single tread depth capture on the next frame
    private boolean StartCaptureTreadDepth = true;
    private boolean CaptureTreadDepthIsActive = false;


    /**
     * -999 means no reading; it matches the empty value of ItiremoduleModule.depthValue.
     */
    private int TreadDepth32 = -999;

    // ROIRectangleData is used in 'GetROI'
    private final ArrayList<EtechRectangle> ROIRectangleData = new ArrayList<EtechRectangle>();

    // TDC means Tire Depth Capture

    // ImageToDisplay is used to display the selected image at the output window
    private int ImageToDisplay = 0;
    /**
     * A valid frame has 34 rectangles in total, or 35 when one is extra; GetTreadDepth resolves
     * the extra one.
     */
    private static final int GAUGE_RECTANGLES = 34;
    private static final int GAUGE_RECTANGLES_PLUS_ONE = 35;
    private int TotalRectangles;

    private static final int DSP_ORIGINAL = 0;
    private static final int DSP_CROPPED_IMAGE = 1;
    private static final int DSP_ROI_RECT = 2;
    private static final int DSP_SLIDE_RECT = 3;
    private static final int DSP_TROUGH_RECT = 4;

    private static final int DSP_ORIGINAL_TDC = 5;
    private static final int DSP_CROPPED_IMAGE_TDC = 6;
    private static final int DSP_ROI_RECT_TDC = 7;
    private static final int DSP_SLIDE_RECT_TDC = 8;
    private static final int DSP_TROUGH_RECT_TDC = 9;

    /**
     * Enables the camera only once OpenCV reports SUCCESS, so camView must be assigned before
     * onResume triggers this. Other statuses go to the base handler.
     */
    private final BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(TiApplication.getAppCurrentActivity()) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    camView.enableView();
                }
                break;
                default: {
                    super.onManagerConnected(status);
                }
                break;
            }
        }
    };


    // TiUIView is a view class that is connected with the proxy (TiViewProxy)
    // The main job of this class is to initialize the camera.
    //--------------------------------------------------------------------------------------------------------------------------
    //                                                   VIEW - PUBLISH - INITIALIZACAO DO CAMERA                              --
    //--------------------------------------------------------------------------------------------------------------------------
    public TiUIView createView(Activity activity) {
        TiUIView jalrarix_View = new JalrarixView(this);
        jalrarix_View.getLayoutParams().autoFillsHeight = true;
        jalrarix_View.getLayoutParams().autoFillsWidth = true;
        return jalrarix_View;
    }


    //---------------------------------------------------------------------------------------------------------------------------
    //                                                    VIEW - PUBLISH - RECPCAO DOS FRAMES E DEFINA CORES                    --
    //--------------------------------------------------------------------------------------------------------------------------
    public class JalrarixView
            extends TiUIView
            implements PortraitCameraBridgeViewBase.CvCameraViewListener2
    {


        //ITIREVIEW - PROXY DA CAMERA
        public JalrarixView(TiViewProxy proxy) {
            super(proxy);

            // Inflate a layout (XML file) into its corresponding View object
            // getIdentifier - Based on the resource type (drawable, string, layout, and so on),
            // and the resource name, it returns the corresponding Id value that identifies the resource - The packageName is provided so that a different "package"
            // can be queried for resources (e.g. android, for built-in system resources)
            String packageName = proxy.getActivity().getPackageName();
            Resources res = proxy.getActivity().getResources();
            int resId_viewHolder = res.getIdentifier("layout_main", "layout", packageName);
            // Kept in a field and used just below to find the camera view inside the inflated
            // layout.
            JalrarixViewProxy.this.resIdPublish = res.getIdentifier("java_camera_View", "id", packageName);

            // Inflate: Get a view object from an XML layout
            View viewWrapper = LayoutInflater.from(proxy.getActivity()).inflate(resId_viewHolder, null);
            setNativeView(viewWrapper);

            // CHAMADA DO COMPONENTE
            // viewWrapper (Argument passed) = holds the java_camera_View
            camView = viewWrapper.findViewById(resIdPublish);
            camView.setVisibility(View.VISIBLE);
            camView.setCvCameraViewListener(this);
            // Called last so the listener is set before OpenCV loading can enable the view and
            // frames start arriving.
            JalrarixViewProxy.this.onResume();
        }

        //INICIALIZACAO DE VARIBAVEIS DA IMAGEM - CAIXA DE CAPTURA DA IMAGEM
        public void onCameraViewStarted(int width, int height) {

            long ActualFrameArea = width * height;
            MinROIArea = ActualFrameArea / MIN_ROI_DIVISOR;

            imgOriginal = new Mat(height, width, CvType.CV_8UC4);
            imgOriginalTDC = new Mat(height, width, CvType.CV_8UC4);
            imgHSV = new Mat(height, width, CvType.CV_8UC4);
            imgCrop = new Mat(height, width, CvType.CV_8UC4);
            imgCropTDC = new Mat(height, width, CvType.CV_8UC4);
            imgHSVCropped = new Mat(height, width, CvType.CV_8UC4);
            imgROI = new Mat(height, width, CvType.CV_8UC4);
            imgROI_TDC = new Mat(height, width, CvType.CV_8UC4);
            // The masks are single-channel, unlike the four-channel RGBA images.
            imgInRangeSlider = new Mat(height, width, CvType.CV_8UC1);
            imgInRangeSliderA = new Mat(height, width, CvType.CV_8UC1);
            imgSlider = new Mat(height, width, CvType.CV_8UC1);
            imgSliderRectanglesTDC = new Mat(height, width, CvType.CV_8UC1);
            imgTrough = new Mat(height, width, CvType.CV_8UC1);
            imgTroughRectanglesTDC = new Mat(height, width, CvType.CV_8UC1);
            Hierarchy = new Mat();

            // Channels are in RGBA order to match the rgba() frames, so Red is (255, 0, 0).
            White = new Scalar(255, 255, 255, 255);
            Green = new Scalar(0, 255, 0, 255);
            Red = new Scalar(255, 0, 0, 255);
            Yellow = new Scalar(255, 255, 0, 255);

            camView.turnOnTheFlash();
        }

        public void onCameraViewStopped() {
            camView.disableView();
        }

        // ------------------------------------------
        // programa reconhece o frame/imagem e captura
        public Mat onCameraFrame(PortraitCameraBridgeViewBase.CvCameraViewFrame inputFrame) {
            // Replaces the Mat allocated in onCameraViewStarted with the current frame; drawing in
            // GetROI lands on this frame.
            imgOriginal = inputFrame.rgba();
            // StartCaptureTreadDepth starts true and nothing sets it true again, so at most one
            // capture is armed per proxy instance.
            if (StartCaptureTreadDepth)
            {
                StartCaptureTreadDepth = false;
                CaptureTreadDepthIsActive = true;
            }

            AnalyzeFrame();


            // In the code below, imgOriginal will be returned if ImageToDisplay is anything
            // other than 1, 2, 3, 4, 5, 6, 7, 8, or 9
            return (ImageToDisplay == DSP_ORIGINAL) ? imgOriginal :

                    (ImageToDisplay == DSP_CROPPED_IMAGE) ? imgCrop :

                            (ImageToDisplay == DSP_ROI_RECT) ? imgROI :

                                    (ImageToDisplay == DSP_SLIDE_RECT) ? imgSlider :

                                            (ImageToDisplay == DSP_TROUGH_RECT) ? imgTrough :

                                                    (ImageToDisplay == DSP_ORIGINAL_TDC) ? imgOriginalTDC :

                                                            (ImageToDisplay == DSP_CROPPED_IMAGE_TDC) ? imgCropTDC :

                                                                    (ImageToDisplay == DSP_ROI_RECT_TDC) ? imgROI_TDC :

                                                                            (ImageToDisplay == DSP_SLIDE_RECT_TDC) ? imgSliderRectanglesTDC :

                                                                                    (ImageToDisplay == DSP_TROUGH_RECT_TDC) ? imgTroughRectanglesTDC : imgOriginal;
        }

    }  // End of public class JalrarixView


    //---------------------------------------------------------------------------------------------------------------
    //                                            VIEW - PURBLISH - NALYZE FRAME                                   -
    //---------------------------------------------------------------------------------------------------------------
    // AnalyzeFrame is the main controller function, which assumes we always have a frame to analyze
    private void AnalyzeFrame() {
        // Color image conversion (from RGB to Hue-Saturation-Value)
        Imgproc.cvtColor(imgOriginal, imgHSV, Imgproc.COLOR_RGB2HSV);

        // GetROI must run first: it sets imgHSVCropped, the size limits and CorrectForRotation
        // that get32nds relies on.
        GetROI();
        if (GotROI) {
            // Each call also stores its count and last rectangle height for GetTreadDepth.
            TotalRectangles = get32nds("slider") + get32nds("trough");

            if ((TotalRectangles == GAUGE_RECTANGLES) || (TotalRectangles == GAUGE_RECTANGLES_PLUS_ONE)) {
                GetTreadDepth();
                if (RectangleCountIsOK && CaptureTreadDepthIsActive) {
                    CaptureTreadDepthIsActive = false;
                    // copies the next items to the TDC (TreadDepthCapture) versions, for possible display:
                    //     imgOriginal
                    //     imgROI
                    //     imgCrop
                    //     imgSlider
                    //     imgTrough

                    imgOriginal.copyTo(imgOriginalTDC);
                    // ImageToDisplay is never reset, so from the first capture on the view shows
                    // the frozen snapshot instead of the live frame.
                    ImageToDisplay = DSP_ORIGINAL_TDC;
                    imgROI.copyTo(imgROI_TDC);
                    imgCrop.copyTo(imgCropTDC);
                    imgSlider.copyTo(imgSliderRectanglesTDC);
                    imgTrough.copyTo(imgTroughRectanglesTDC);
                }
                if (RectangleCountIsOK && TreadDepth32 != -999) {
                    ItiremoduleModule.depthValue=TreadDepth32;
                }
            }
        }else {
        // The counts are cleared, but the value already published in ItiremoduleModule stays as it
        // was.
        NumberOfSliderRectangles = 0;
        NumberOfTroughRectangles = 0;
        TotalRectangles = 0;
        TreadDepth32 = -999;
            if (TreadDepth32 != -999) {
                ItiremoduleModule.depthValue=TreadDepth32;
            }
    }
}

    /**
     * Draws an outline of thickness 2 in place, from the top-left corner to the opposite corner.
     */
    private void DrawRectangle(Mat Image, Rect R, Scalar Color) {
        Imgproc.rectangle(Image, new Point(R.x, R.y),
                new Point(R.x + R.width, R.y + R.height),
                Color, 2);
    }

    //-----------------------------------------------------------------------------------------------------------------------------
    //                                                   GET ROI                                                                  -
    //------------------------------------------------------------------------------------------------------------------------------
    // Tendo os contornos internos e externos ele acha o roi
    private void GetROI() {
        // ROI = region of interest
        Core.inRange(imgHSV, Scalars.roiLow, Scalars.roiHigh, imgROI);

        List<MatOfPoint> contours = new ArrayList<>();

        Imgproc.findContours(imgROI, contours, Hierarchy, Imgproc.RETR_TREE,
                Imgproc.CHAIN_APPROX_SIMPLE, new Point(0, 0));

        // The next variables apply to our two rectangles (we should find two rectangles, with
        // one being an inner rectangle)
        int NumberOfROIContoursFound = contours.size();
        // Cleared each frame so only this frame's contours compete.
        JalrarixViewProxy.this.ROIRectangleData.clear();
        int numberOfROIRectanglesFound = 0;

        for (int Cont = 0; Cont < NumberOfROIContoursFound; Cont++)
        {
            MatOfPoint maxMatOfPoint = contours.get(Cont);
            Rect ROIBoundingRect = Imgproc.boundingRect(maxMatOfPoint);
            RotatedRect ROIRotatedRect = Imgproc.minAreaRect(new MatOfPoint2f(maxMatOfPoint.toArray()));
            // The bounding-box area, not the contour area, is compared with MinROIArea.
            if (ROIBoundingRect.area() > MinROIArea)
            {
                EtechRectangle ROIRectangleValues = new EtechRectangle();
                ROIRectangleValues.Area = (long) ROIBoundingRect.area();
                ROIRectangleValues.TDBoundingRect = ROIBoundingRect;
                ROIRectangleValues.TDRotatedRect = ROIRotatedRect;

                JalrarixViewProxy.this.ROIRectangleData.add(ROIRectangleValues);

                numberOfROIRectanglesFound++;
            }
        }

        // Needs at least two large contours. After sorting with SorterAreaGreaterThan, index 0 is
        // taken as the outer rectangle and index 1 as the inner one; any others are ignored.
        if (numberOfROIRectanglesFound > 1)
        {
            // Sort the final filtered array list
            ArrayList<EtechRectangle> SortedROIRectangles = new ArrayList<EtechRectangle>(JalrarixViewProxy.this.ROIRectangleData);
            Collections.sort(SortedROIRectangles, new SorterAreaGreaterThan());

            Rect ROIBoundingRectangleOuter = SortedROIRectangles.get(0).TDBoundingRect;
            Rect ROIBoundingRectangleInner = SortedROIRectangles.get(1).TDBoundingRect;

            // Cloned before the swaps below, which change the Rect objects still held in
            // ROIRectangleData; the crop needs the inner rectangle's real orientation and
            // position.
            Rect  ROIBoundingRectangleCropped = ROIBoundingRectangleInner.clone();

            // If the width is greater than or equal to the height, swap them so the rectangle stands up:
            if (ROIBoundingRectangleOuter.width >= ROIBoundingRectangleOuter.height) {
                int temp = ROIBoundingRectangleOuter.height;
                ROIBoundingRectangleOuter.height = ROIBoundingRectangleOuter.width;
                ROIBoundingRectangleOuter.width = temp;
            }

            if (ROIBoundingRectangleInner.width >= ROIBoundingRectangleInner.height) {
                // Only the inner rectangle decides CorrectForRotation; get32nds then transposes
                // every candidate rectangle of this frame.
                CorrectForRotation = true;
                int temp = ROIBoundingRectangleInner.height;
                ROIBoundingRectangleInner.height = ROIBoundingRectangleInner.width;
                ROIBoundingRectangleInner.width = temp;
            } else {
                CorrectForRotation = false;
            }
            // Here we have gotten rid of horizontal rectangles, because the inner and outer rectangles are now standing up.

            double ROIOuterBoundingRectangleAspectRatio = (double) ROIBoundingRectangleOuter.height / ROIBoundingRectangleOuter.width;
            double ROIInnerBoundingRectangleAspectRatio = (double) ROIBoundingRectangleInner.height / ROIBoundingRectangleInner.width;
            // Accepted only when outer and inner have nearly the same shape, strictly between 0.90
            // and 1.10. Example: outer 400x800 gives 2.0, inner 300x570 gives 1.9, ratio 1.05,
            // accepted.
            double ROIRectanglesOuterToInnerAspectRatioRatio = ROIOuterBoundingRectangleAspectRatio / ROIInnerBoundingRectangleAspectRatio;

            RotatedRect ROIRotatedRectangleInner = SortedROIRectangles.get(1).TDRotatedRect;
            double ROIInnerRotatedRectHeight;
            // The longer side of the rotated rectangle is used whatever its angle.
            if (ROIRotatedRectangleInner.size.width >= ROIRotatedRectangleInner.size.height) {
                ROIInnerRotatedRectHeight = ROIRotatedRectangleInner.size.width;
            } else {
                ROIInnerRotatedRectHeight = ROIRotatedRectangleInner.size.height;
            }
            // Margin taken from the longer side of the inner rotated rectangle. Example: a long
            // side of 600 gives 600 / 1.139 / 64 = 8.2, truncated to 8.
            int ROICrop = (int) ((ROIInnerRotatedRectHeight / ROI_INTERIOR_HEIGHT) / 64);

            // The last two tests compare the untrimmed inner size with the single margin, before
            // ROICrop is doubled.
            if ((ROIRectanglesOuterToInnerAspectRatioRatio > 0.90f) &&
                    (ROIRectanglesOuterToInnerAspectRatioRatio < 1.10f) &&
                    (ROIBoundingRectangleOuter.x < ROIBoundingRectangleInner.x) &&
                    (ROIBoundingRectangleOuter.y < ROIBoundingRectangleInner.y) &&
                    (ROIBoundingRectangleCropped.height > ROICrop) &&
                    (ROIBoundingRectangleCropped.width > ROICrop)) {
                GotROI = true;
                // Doubling, then subtracting from the size and adding half to the origin, trims
                // the same margin from both sides. Example: ROICrop 8 becomes 16, so 16 pixels
                // come off the width and x moves right by 8.
                ROICrop *= 2;
                ROIBoundingRectangleCropped.height -= ROICrop;
                ROIBoundingRectangleCropped.y += ROICrop / 2;
                ROIBoundingRectangleCropped.width -= ROICrop;
                ROIBoundingRectangleCropped.x += ROICrop / 2;
                // Drawn on the live frame, so the green box shows in the DSP_ORIGINAL output.
                DrawRectangle(imgOriginal, ROIBoundingRectangleCropped, Green);

                // The last frame's crop has its own full-frame buffer (see resize below); free it.
                imgCrop.release();
                imgCrop = imgOriginal.submat(ROIBoundingRectangleCropped);//CROP

                // Resizing into a different size allocates new storage for imgCrop, so later
                // drawing on it leaves imgOriginal untouched. It also makes the limits below
                // always relative to the frame size.
                Imgproc.resize(imgCrop, imgCrop, imgOriginal.size(), 0, 0, Imgproc.INTER_LINEAR);

                int cropRectHeight;
                int cropRectWidth;
                if (imgCrop.height() >= imgCrop.width()) {
                    cropRectHeight = imgCrop.height();
                    cropRectWidth = imgCrop.width();
                } else {
                    cropRectHeight = imgCrop.width();
                    cropRectWidth = imgCrop.height();
                }

                // After the resize this area equals the frame area. Example for a 480x640 frame:
                // area limits 443 and 6144, height limits 3 and 26 from the long side 640, width
                // limits 60 and 137 from the short side 480.
                long cropRectArea = imgCrop.height() * imgCrop.width();
                MinAllowableRectArea = (long) (cropRectArea / (double) MIN_RECT_AREA_FACTOR);
                MaxAllowableRectArea = (long) (cropRectArea / (double) MAX_RECT_AREA_FACTOR);
                MinAllowableRectHeight = (int) (cropRectHeight / MIN_RECT_HEIGHT_FACTOR);
                MaxAllowableRectHeight = (int) (cropRectHeight / MAX_RECT_HEIGHT_FACTOR);
                MinAllowableRectWidth = (int) (cropRectWidth / MIN_RECT_WIDTH_FACTOR);
                MaxAllowableRectWidth = (int) (cropRectWidth / MAX_RECT_WIDTH_FACTOR);

                Imgproc.cvtColor(imgCrop, imgHSVCropped, Imgproc.COLOR_RGB2HSV);
            } else {
                GotROI = false;
            }
        } else {
            GotROI = false;
        }
    }

    //---------------------------------------------------------------------------------------------------------------------------
    //                                                      GET 32NDS                                                           -
    //---------------------------------------------------------------------------------------------------------------------------
    // GET_32NDS returns the number of rectangles found (for a valid trough or slider) or zero (if no valid block was found).
    private int get32nds(String type) {

        // ---- ---- TROUGH ---- ---- TROUGH---- ---- TROUGH---- ---- TROUGH---- ----
        if (type.equals("trough")) {
            Core.inRange(imgHSVCropped, Scalars.troughLow, Scalars.troughHigh, imgTrough);
        }
        // ---- ---- SLIDER ---- ---- SLIDER---- ---- SLIDER---- ---- SLIDER---- ----
        else { // type.equals("slider")
            // Slider normally needs two thresholds rather than just one
            Core.inRange(imgHSVCropped, Scalars.sliderLow, Scalars.sliderHigh, imgInRangeSlider);

            Core.inRange(imgHSVCropped, Scalars.sliderLowA, Scalars.sliderHighA, imgInRangeSliderA);

            // A pixel in either of the two slider ranges counts as slider.
            Core.bitwise_or(imgInRangeSlider, imgInRangeSliderA, imgSlider);
        }

        List<MatOfPoint> contours = new ArrayList<>();
        Mat imageToProcess;

        // Any type other than "trough" is treated as the slider.
        if (type.equals("trough")) {
            imageToProcess = imgTrough;
        } else {
            imageToProcess = imgSlider;
        }

        // RETR_EXTERNAL keeps only outermost contours, so holes inside a bar are not counted as
        // extra rectangles.
        Imgproc.findContours(imageToProcess, contours, Hierarchy, Imgproc.RETR_EXTERNAL,
                Imgproc.CHAIN_APPROX_SIMPLE, new Point(0, 0));

        // declare ArrayList
        ArrayList<EtechRectangle> RectangleData = new ArrayList<EtechRectangle>();

        // the number of contours
        int contoursFound = contours.size();

        Scalar RectangleColor;
        int rectanglesFound = 0;

        for (int contour = 0; contour < contoursFound; contour++) {
            MatOfPoint maxMatOfPoint = contours.get(contour);

            Rect TBRect = Imgproc.boundingRect(maxMatOfPoint);

            // Swaps x with y and width with height so rectangles from a lying gauge are tested
            // against the same upright limits.
            if (CorrectForRotation) {
                int temp = TBRect.height;
                TBRect.height = TBRect.width;
                TBRect.width = temp;

                temp = TBRect.x;
                TBRect.x = TBRect.y;
                TBRect.y = temp;
            }

            // Taken after the swap, so bars must be wider than tall.
            double aspectRatio = (double) TBRect.width / TBRect.height;

            // Conditions for rectangle selection (Inclusion criteria):
            if (
                     areaOk(TBRect.area()) &&      // TBRect.area()> a && TBRect.area() < b
                     widthOk(TBRect.width) &&
                     heightOk(TBRect.height) &&
                     aspectOk(aspectRatio)         // aspect ratio: it's the width divided by the height
            ) {
                EtechRectangle RectangleValues = new EtechRectangle();
                RectangleValues.C = contour;
                RectangleValues.Area = (long) TBRect.area();
                RectangleValues.Height = TBRect.height;
                RectangleValues.Width = TBRect.width;
                RectangleValues.Y = TBRect.y;
                RectangleValues.X = TBRect.x;

                RectangleData.add(RectangleValues);

                RectangleColor = type.equals("trough") ? Red : Yellow;

                // Drawn onto the mask after its contours were found, so it changes only the
                // display, not this frame's count.
                DrawRectangle(imageToProcess, TBRect, White);

                DrawRectangle(imgCrop, TBRect, RectangleColor);

                rectanglesFound++;

            }
        }

        // This frame's count and last rectangle height are stored either way; with no rectangle
        // found both are 0.
        int lastRectangleHeight = 0;
        if (rectanglesFound > 0)
        {
            // Sort the final filtered array list
            ArrayList<EtechRectangle> RectanglesByY = new ArrayList<EtechRectangle>(RectangleData);
            // After sorting with SorterYLessThan, the last entry's height is what GetTreadDepth
            // compares between trough and slider.
            Collections.sort(RectanglesByY, new SorterYLessThan());

            int checkRectangleX = RectanglesByY.get(0).X;
            int checkRectangleY = RectanglesByY.get(0).Y;
            int checkRectangleHeight = RectanglesByY.get(0).Height;

            int lastRectangleX = RectanglesByY.get(rectanglesFound - 1).X;
            int lastRectangleY = RectanglesByY.get(rectanglesFound - 1).Y;
            lastRectangleHeight = RectanglesByY.get(rectanglesFound - 1).Height;

            Log.d(TAG, "checkRectangle X: " + checkRectangleX + "  Y: " + checkRectangleY + "  H: " + checkRectangleHeight);
            Log.d(TAG, "lastRectangle X: = " + lastRectangleX + "  Y: " + lastRectangleY + "  H: " + lastRectangleHeight);
        }

        if (type.equals("trough")) {
            NumberOfTroughRectangles = rectanglesFound;
            TroughLastRectangleHeight = lastRectangleHeight;
        } else {
            NumberOfSliderRectangles = rectanglesFound;
            SliderLastRectangleHeight = lastRectangleHeight;
        }

        return rectanglesFound;
    }

    /**
     * All four checks exclude their bounds.
     */
    private boolean areaOk(double value) {
        return value > MinAllowableRectArea && value < MaxAllowableRectArea;
    }

    private boolean widthOk(double value) {
        return value > MinAllowableRectWidth && value < MaxAllowableRectWidth;
    }

    private boolean heightOk(double value) {
        return value > MinAllowableRectHeight && value < MaxAllowableRectHeight;
    }

    private boolean aspectOk(double aspectRatio) {
        return aspectRatio > MIN_R_AR && aspectRatio < MAX_R_AR;
    }

    /**
     * Turns the slider and trough counts into TreadDepth32. With 34 rectangles the trough count is
     * used as is. With 35, one rectangle is extra. If either side alone has 34, the frame is
     * rejected. Otherwise the extra rectangle is charged to the trough when the trough's last
     * rectangle is shorter than the slider's. Example: trough 12, slider 23, trough last height
     * 10, slider last height 14 gives depth 11.
     */
    private void GetTreadDepth() {

        int adjustedNumberOfTroughRectangles = NumberOfTroughRectangles;

        if (TotalRectangles == GAUGE_RECTANGLES_PLUS_ONE)
        {
            // RectangleCountIsOK is false only in this branch; every other path through here sets
            // it true.
            if (((NumberOfTroughRectangles == GAUGE_RECTANGLES) || (NumberOfSliderRectangles == GAUGE_RECTANGLES)))
            { RectangleCountIsOK = false; }
            else {
                RectangleCountIsOK = true;
                if (TroughLastRectangleHeight < SliderLastRectangleHeight)
                {
                    adjustedNumberOfTroughRectangles = adjustedNumberOfTroughRectangles - 1;
                }
            }
        }
        else {
            // TotalRectangles <> GAUGE_RECTANGLES_PLUS_ONE
            // Set RectangleCountIsOK to TRUE
            RectangleCountIsOK = true;
        }

        if (RectangleCountIsOK)
        {
            TreadDepth32 = adjustedNumberOfTroughRectangles;
            if (TreadDepth32 != -999) {
                ItiremoduleModule.depthValue=TreadDepth32;
            }
        }
    }
    //--------------------------------------------------------------------------------------
    // PUBLISH REGISTRA O CICLO DO SISTEMA


    public void onPause() {
        // camView exists only once JalrarixView has been created.
        if (camView != null) {
            camView.disableView();
        }
    }

    public void onResume() {
        // initDebug tries OpenCV linked into the app. If that fails, initAsync loads it through
        // the OpenCV Manager. Either path reaches mLoaderCallback.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_2_0, TiApplication.getInstance(), mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    public void onDestroy() {
        camView.disableView();
    }



}
