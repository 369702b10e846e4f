/*
 * Comparator that sorts rectangles by Y, smallest first.
 */
package com.example.etech.opencvtest320;

import java.util.Comparator;

public class SorterYLessThan implements Comparator<EtechRectangle> {
    public int compare(EtechRectangle option1, EtechRectangle option2)
    {
        // Y values 3 and 9 return -1, so 3 sorts first.
        return option1.Y < option2.Y ? -1: (option1.Y == option2.Y ? 0 : 1);
    }
}
