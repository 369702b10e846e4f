/*
 * Comparator that sorts rectangles by Area, largest first.
 */
package com.example.etech.opencvtest320;

import java.util.Comparator;

public class SorterAreaGreaterThan implements Comparator<EtechRectangle> {
    public int compare(EtechRectangle option1, EtechRectangle option2)
    {
        // Areas 50 and 20 return -1, so 50 sorts first.
        return option1.Area > option2.Area ? -1: (option1.Area == option2.Area ? 0 : 1);
    }
}
