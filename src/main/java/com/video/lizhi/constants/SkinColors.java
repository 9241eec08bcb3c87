/*
 * Mutable static defaults written as hex colour strings; any code can overwrite them, and
 * currentPosition starts at -1.
 */
package com.video.lizhi.constants;

/**
 * Top tab text colours; the splash screen's skin config replaces them.
 */
public class SkinColors {
    public static String normalTextColor = "#999999";
    public static String selectedTextColor = "#333333";
    public static String textColorShuayishua = "#FFFFFF";
    public static int currentPosition = -1;
}
