/*
 * Holds mutable static build settings: version string, debug flag, log tag.
 */
package com.telvavan.pawpular.util;

public class BuildVars {
    public static String BUILD_VERSION_STRING = "2.2.5";
    public static boolean DEBUG_VERSION = true;
    public static String LOG_TAG = "pawpular";
}
