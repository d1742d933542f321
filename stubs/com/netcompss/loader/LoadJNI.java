// Stand-in for com.netcompss.loader.LoadJNI (FFmpeg4Android's native ffmpeg loader), which no registry here serves.
package com.netcompss.loader;

import android.content.Context;

/**
 * Runs an ffmpeg command line through the native videokit library. The stand-in has no native
 * library, so every run fails as a missing native library does.
 */
public class LoadJNI {

    /** Path of the native videokit library in the app's native library folder. */
    public static String getVideokitLibPath(Context context) {
        return context.getApplicationInfo().nativeLibraryDir + "/libvideokit.so";
    }

    /** Runs {@code args} (an ffmpeg command line) with {@code workFolder} as the working folder. */
    public void load(String[] args, String workFolder, String videokitLibPath, boolean complexCommand) {
        throw new UnsatisfiedLinkError("native videokit library not available: " + videokitLibPath);
    }
}
