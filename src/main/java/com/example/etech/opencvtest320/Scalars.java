/*
 * Holds fixed lower and upper colour bounds as OpenCV Scalars, each built from private constants
 * in hue, saturation, value order. Three bound pairs are defined (roi, trough and slider). Slider
 * has a second pair, sliderLowA and sliderHighA, which reuses the slider saturation and value
 * limits but swaps in a different hue range.
 */
package com.example.etech.opencvtest320;

import org.opencv.core.Scalar;

public class Scalars {
    private static final int ROI_LOW_HUE = 85;
    private static final int ROI_LOW_SAT = 55;
    private static final int ROI_LOW_VAL = 35;
    private static final int ROI_HIGH_HUE = 130;
    private static final int ROI_HIGH_SAT = 255;
    private static final int ROI_HIGH_VAL = 255;
    private static final int TROUGH_LOW_HUE = 22;
    private static final int TROUGH_LOW_SAT = 100;
    private static final int TROUGH_LOW_VAL = 120;
    private static final int TROUGH_HIGH_HUE = 35;
    private static final int TROUGH_HIGH_SAT = 255;
    private static final int TROUGH_HIGH_VAL = 255;
    /**
     * The leading zero makes this an octal literal, but its value is still 0.
     */
    private static final int SLIDER_LOW_HUE = 00;
    private static final int SLIDER_LOW_SAT = 80;
    private static final int SLIDER_LOW_VAL = 70;
    private static final int SLIDER_HIGH_HUE = 10;
    private static final int SLIDER_HIGH_SAT = 255;
    private static final int SLIDER_HIGH_VAL = 210;
    /**
     * Together with the 0–10 range above, this 160–180 range covers hue at both ends of OpenCV's
     * wrapping hue scale.
     */
    private static final int SLIDER_LOW_HUE_A = 160;
    private static final int SLIDER_HIGH_HUE_A = 180;

    public static final  Scalar roiLow = new Scalar(ROI_LOW_HUE,ROI_LOW_SAT,ROI_LOW_VAL);
    public static final Scalar roiHigh = new Scalar(ROI_HIGH_HUE,ROI_HIGH_SAT,ROI_HIGH_VAL);

    public static final Scalar troughLow = new Scalar(TROUGH_LOW_HUE,TROUGH_LOW_SAT,TROUGH_LOW_VAL);
    public static final Scalar troughHigh = new Scalar(TROUGH_HIGH_HUE,TROUGH_HIGH_SAT,TROUGH_HIGH_VAL);

    public static final Scalar sliderLow = new Scalar(SLIDER_LOW_HUE,SLIDER_LOW_SAT,SLIDER_LOW_VAL);
    public static final Scalar sliderHigh = new Scalar(SLIDER_HIGH_HUE,SLIDER_HIGH_SAT,SLIDER_HIGH_VAL);
    public static final Scalar sliderLowA = new Scalar(SLIDER_LOW_HUE_A,SLIDER_LOW_SAT,SLIDER_LOW_VAL);
    public static final Scalar sliderHighA  = new Scalar(SLIDER_HIGH_HUE_A ,SLIDER_HIGH_SAT,SLIDER_HIGH_VAL);

}
