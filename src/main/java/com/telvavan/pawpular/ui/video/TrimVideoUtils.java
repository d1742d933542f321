/*
 * startTrim builds a Movie from the source with mp4parser, moves the requested window onto key
 * frames of the single track that has them using correctTimeToSyncSample, then turns the window
 * into a sample range per track by adding up sample durations. Each track is cropped to its range,
 * the new movie is written to dst, and the output path goes to the callback. From the conversion
 * onward, times are seconds held as doubles; sample durations are converted from each track's own
 * timescale.
 */
package com.telvavan.pawpular.ui.video;

import android.net.Uri;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceViaHeapImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Cuts an mp4 to a time window without re-encoding, with mp4parser. The cut points move to the
 * nearest key frames, so the result may be a little longer than asked.
 */
public class TrimVideoUtils {

    /**
     * Writes the part of src between startMs and endMs to the file dst and reports its path through
     * callback.getResult. A start of -1 means the beginning and an end of -1 the end of the video.
     * Runs on the calling thread; read and write failures are thrown, a file whose tracks cannot be
     * cut together goes to callback.onError.
     */
    public static void startTrim(File src, String dst, long startMs, long endMs, OnTrimVideoListener callback) throws IOException {
        callback.onTrimStarted();
        Movie movie = MovieCreator.build(new FileDataSourceViaHeapImpl(src.getAbsolutePath()));
        List<Track> tracks = movie.getTracks();
        // The movie keeps its other data but loses its tracks; the cropped tracks are added back
        // below.
        movie.setTracks(new LinkedList<Track>());

        // Milliseconds become seconds, so 2500 gives 2.5; an open end becomes Double.MAX_VALUE,
        // which every sample's start time is below.
        double startTime = startMs == -1 ? 0 : startMs / 1000.0;
        double endTime = endMs == -1 ? Double.MAX_VALUE : endMs / 1000.0;

        // Only one track (the video) may carry sync samples; the window is moved onto its key
        // frames so that the cut video starts with a decodable frame.
        boolean timeCorrected = false;
        for (Track track : tracks) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                if (timeCorrected) {
                    callback.onError("The video has more than one track with key frames");
                    return;
                }
                startTime = correctTimeToSyncSample(track, startTime, false);
                // An open end is not snapped, so it stays at Double.MAX_VALUE.
                if (endMs != -1) {
                    endTime = correctTimeToSyncSample(track, endTime, true);
                }
                timeCorrected = true;
            }
        }

        for (Track track : tracks) {
            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample = -1;
            long endSample = -1;
            long[] durations = track.getSampleDurations();
            for (long delta : durations) {
                // As start times only grow, startSample and endSample end as the last sample
                // starting at or before each bound. A sample starting at the same time as the one
                // before it, after a zero duration, is never chosen. Example: one-second samples
                // with startTime 2.0 and endTime 4.0 give startSample 2 and endSample 4, so the
                // cropped track holds samples 2 and 3, covering 2.0 to 4.0 s.
                if (currentTime > lastTime && currentTime <= startTime) {
                    startSample = currentSample;
                }
                if (currentTime > lastTime && currentTime <= endTime) {
                    endSample = currentSample;
                }
                lastTime = currentTime;
                // Durations are in timescale units; 3000 units at a timescale of 90000 add 0.0333
                // s.
                currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }
            // An open end keeps the last sample too.
            if (endMs == -1) {
                endSample = durations.length;
            }
            movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample, endSample)));
        }

        File dstFile = new File(dst);
        // dst must include a directory part, or getParentFile returns null here.
        dstFile.getParentFile().mkdirs();
        Container out = new DefaultMp4Builder().build(movie);
        FileOutputStream fos = new FileOutputStream(dstFile);
        FileChannel fc = fos.getChannel();
        // Channel and stream are closed even if writing fails; the exception then propagates, so
        // getResult runs only after a complete write.
        try {
            out.writeContainer(fc);
        } finally {
            fc.close();
            fos.close();
        }
        // The Uri is the parsed plain file path, with no scheme added.
        callback.getResult(Uri.parse(dstFile.getAbsolutePath()));
    }

    /**
     * The time of the key frame at or before cutHere, or with next the first one after it; past
     * the last key frame, the last one.
     */
    private static double correctTimeToSyncSample(Track track, double cutHere, boolean next) {
        // timeOfSyncSamples[i] ends as the start time of the i-th sync sample; the binary search
        // needs syncSamples in ascending order. Example: sync samples 1, 31 and 61 in a track of
        // 1/30 s samples give times 0, 1.0 and 2.0; cutHere 1.5 returns 1.0, or 2.0 with next;
        // cutHere 2.5 is past the last and returns 2.0 either way.
        long[] syncSamples = track.getSyncSamples();
        double[] timeOfSyncSamples = new double[syncSamples.length];
        long currentSample = 0;
        double currentTime = 0;
        for (long delta : track.getSampleDurations()) {
            // Sync sample numbers are 1-based.
            int index = Arrays.binarySearch(syncSamples, currentSample + 1);
            if (index >= 0) {
                timeOfSyncSamples[index] = currentTime;
            }
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;
        }
        double previous = 0;
        for (double timeOfSyncSample : timeOfSyncSamples) {
            if (timeOfSyncSample > cutHere) {
                return next ? timeOfSyncSample : previous;
            }
            previous = timeOfSyncSample;
        }
        return timeOfSyncSamples[timeOfSyncSamples.length - 1];
    }
}
