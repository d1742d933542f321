/*
 * A holder with public fields and no logic. In MediaController, convertVideo reads only
 * originalPath, resultPath, rotationValue, startTime and endTime.
 */
package com.telvavan.pawpular.ui.video;

/**
 * What the share screen decided about a picked video: the trim window in milliseconds (-1 when
 * unset), the source and output geometry, the bitrate and the paths FileUpload works on.
 */
public class VideoEditedInfo {
    public long startTime;
    public long endTime;
    public int rotationValue;
    public int originalWidth;
    public int originalHeight;
    public int resultWidth;
    public int resultHeight;
    public int bitrate;
    public int videoDuration;
    public int estimatesizehdon;
    /** 1 when the HD option is on. */
    public int hdOn;
    /** 1 when the video needs no further processing before upload. */
    public int isTrimmed;
    public String originalPath;
    public String resultPath;
}
