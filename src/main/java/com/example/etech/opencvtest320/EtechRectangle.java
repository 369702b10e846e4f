/*
 * Plain mutable holder pairing a rectangle's position, size and area with its OpenCV bounding
 * shapes.
 */
package com.example.etech.opencvtest320;

import org.opencv.core.Rect;
import org.opencv.core.RotatedRect;

public class EtechRectangle {
    public int X,Y,Width,Height,C;
    public long Area;
    public Rect TDBoundingRect;
    public RotatedRect TDRotatedRect;
}
