/*
 * Defines integer codes 1 to 8 that name dialog animation styles; the class holds only these
 * constants and no logic.
 */
package com.telvavan.pawpular.util;

/**
 * Dialog动画
 *
 */
public class DialogAnimUtils {

    public static final int AnimLeft = 1;
    public static final int AnimRight = 2;
    public static final int AnimUp = 3;
    public static final int AnimDown = 4;
    public static final int AnimLeftRight = 5;
    public static final int AnimUpDown = 6;
    public static final int AnimFadeInOut = 7;
    public static final int AnimZoomInOut = 8;
}
