/*
 * Two separate services behind a lazily created singleton and static helpers.
 * loadGalleryPhotosAlbums runs two MediaStore queries, photos then videos, on a background thread,
 * groups the rows into AlbumEntry lists by bucket through loadAlbums, and hands the lists to the
 * UI thread through NotificationCenter. convertVideo works on a VideoEditedInfo, copying the video
 * and audio tracks of the source into an MP4 container with MediaExtractor and MediaMuxer between
 * the trim times. selectCodec is a standalone lookup over the device's codec list. The album path
 * and the conversion share no state.
 */
package com.telvavan.pawpular.ui.video;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.telvavan.pawpular.ApplicationLoader;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The device's photo and video albums, read from the MediaStore, and the video conversion used
 * when trimming with mp4parser fails.
 */
public class MediaController {

    /**
     * One bucket of media. The album of everything uses bucketId 0; coverPhoto is the first entry
     * added, which is the newest because loadAlbums reads rows newest first, and photos keeps that
     * order.
     */
    public static class AlbumEntry {
        public int bucketId;
        public String bucketName;
        public PhotoEntry coverPhoto;
        public ArrayList<PhotoEntry> photos = new ArrayList<>();

        public AlbumEntry(int bucketId, String bucketName, PhotoEntry coverPhoto) {
            this.bucketId = bucketId;
            this.bucketName = bucketName;
            this.coverPhoto = coverPhoto;
        }

        public void addPhoto(PhotoEntry photoEntry) {
            photos.add(photoEntry);
        }
    }

    /**
     * One MediaStore row. orientation is 0 for videos, whose query has no orientation column;
     * thumbPath is not filled by loadAlbums.
     */
    public static class PhotoEntry {
        public int bucketId;
        public int imageId;
        public long dateTaken;
        public String path;
        public int orientation;
        public String thumbPath;
        public boolean isVideo;

        public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientation, boolean isVideo) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.dateTaken = dateTaken;
            this.path = path;
            this.orientation = orientation;
            this.isVideo = isVideo;
        }
    }

    /**
     * Videos have no ORIENTATION column, which is why loadAlbums marks the orientation column as
     * -1 for them.
     */
    private static final String[] projectionPhotos = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.ORIENTATION
    };

    private static final String[] projectionVideo = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DATE_TAKEN
    };

    /**
     * volatile is needed for the double-checked locking below: without it another thread could see
     * a non-null reference before the constructor's writes are visible.
     */
    private static volatile MediaController Instance = null;

    public static MediaController getInstance() {
        // The field is read once into a local so the common path costs one volatile read; it is
        // checked again inside the lock so two threads that both pass the first check still create
        // only one instance.
        MediaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaController();
                }
            }
        }
        return localInstance;
    }

    /**
     * Reads the albums on a new thread and posts albumsDidLoaded on the UI thread with the photo
     * albums, the camera photo album's bucket id (or null), the video albums and the camera video
     * album's bucket id (or null). Each list starts with an album of everything, newest first.
     */
    public static void loadGalleryPhotosAlbums() {
        new Thread(() -> {
            final ArrayList<AlbumEntry> albumsSorted = new ArrayList<>();
            final ArrayList<AlbumEntry> videoAlbumsSorted = new ArrayList<>();
            Integer cameraAlbumId = loadAlbums(false, albumsSorted);
            Integer cameraAlbumVideoId = loadAlbums(true, videoAlbumsSorted);
            // Observers receive albumsDidLoaded on the UI thread, with arguments in the order
            // photo albums, camera photo id, video albums, camera video id; a list may be empty or
            // partial when its query returns nothing or fails.
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance().postNotificationName(
                    NotificationCenter.albumsDidLoaded, albumsSorted, cameraAlbumId, videoAlbumsSorted, cameraAlbumVideoId));
        }).start();
    }

    /**
     * Fills albumsSorted with an album of all entries, then the camera album, then the other
     * buckets in the order their newest entry appears. Returns the camera bucket's id, if any.
     */
    private static Integer loadAlbums(boolean video, ArrayList<AlbumEntry> albumsSorted) {
        // Maps bucketId to its AlbumEntry, so each bucket gets exactly one album whatever order
        // its rows arrive in.
        SparseArray<AlbumEntry> albums = new SparseArray<>();
        AlbumEntry allAlbum = null;
        Integer cameraAlbumId = null;
        // The trailing slash makes startsWith match only files inside the Camera folder or below
        // it, not a sibling folder such as Camera2.
        String cameraFolder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera/";
        Cursor cursor = null;
        try {
            // Sorting by DATE_TAKEN descending is what makes each album's first entry its newest
            // and decides the order of the buckets in albumsSorted.
            if (video) {
                cursor = MediaStore.Images.Media.query(ApplicationLoader.applicationContext.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projectionVideo, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            } else {
                cursor = MediaStore.Images.Media.query(ApplicationLoader.applicationContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projectionPhotos, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
            }
            if (cursor != null) {
                int imageIdColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                int dateColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
                int orientationColumn = video ? -1 : cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);

                while (cursor.moveToNext()) {
                    int imageId = cursor.getInt(imageIdColumn);
                    int bucketId = cursor.getInt(bucketIdColumn);
                    String bucketName = cursor.getString(bucketNameColumn);
                    String path = cursor.getString(dataColumn);
                    long dateTaken = cursor.getLong(dateColumn);
                    int orientation = orientationColumn == -1 ? 0 : cursor.getInt(orientationColumn);

                    // Rows with no file path are skipped entirely, so a bucket made only of such
                    // rows gets no album.
                    if (path == null || path.length() == 0) {
                        continue;
                    }

                    PhotoEntry photoEntry = new PhotoEntry(bucketId, imageId, dateTaken, path, orientation, video);

                    // The album of everything is created on the first kept row, so if no row is
                    // kept the list stays empty and no such album exists.
                    if (allAlbum == null) {
                        allAlbum = new AlbumEntry(0, ApplicationLoader.applicationContext.getString(video ? R.string.all_videos : R.string.all_photos), photoEntry);
                        albumsSorted.add(0, allAlbum);
                    }
                    allAlbum.addPhoto(photoEntry);

                    AlbumEntry albumEntry = albums.get(bucketId);
                    if (albumEntry == null) {
                        albumEntry = new AlbumEntry(bucketId, bucketName, photoEntry);
                        albums.put(bucketId, albumEntry);
                        // The first bucket whose newest kept entry lies under the camera folder
                        // becomes the camera album and goes to index 1, right after the album of
                        // everything; other buckets are appended in order of their newest entry.
                        // Example: rows newest first from buckets A (Downloads), C (camera), B
                        // give [All], then [All, A], then C inserted at 1 as [All, C, A], then
                        // [All, C, A, B].
                        if (cameraAlbumId == null && path.startsWith(cameraFolder)) {
                            albumsSorted.add(1, albumEntry);
                            cameraAlbumId = bucketId;
                        } else {
                            albumsSorted.add(albumEntry);
                        }
                    }
                    albumEntry.addPhoto(photoEntry);
                }
            }
        } catch (Exception e) {
            // Any failure ends the scan; albums added so far stay in albumsSorted and are still
            // posted.
            FileLog.e(e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        }
        return cameraAlbumId;
    }

    /**
     * The first encoder on the device for mimeType, or null.
     */
    public static MediaCodecInfo selectCodec(String mimeType) {
        // Codecs are checked in the platform's list order and decoders are skipped; the type
        // comparison ignores case.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            for (String type : codecInfo.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return codecInfo;
                }
            }
        }
        return null;
    }

    /**
     * Copies the video and audio of info.originalPath between info.startTime and info.endTime
     * (milliseconds, -1 for the start or the end) into an mp4 at info.resultPath, keeping the
     * rotation. The samples are copied as they are, not re-encoded. Returns false on failure.
     */
    @TargetApi(18)
    public boolean convertVideo(VideoEditedInfo info) {
        // The extractor is created outside the try so the finally block can always release it;
        // muxer stays null until constructed, hence the null check there.
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(info.originalPath);
            muxer = new MediaMuxer(info.resultPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each extractor track to its muxer track, or -1 for tracks that are neither
            // video nor audio; those tracks are not selected, so the extractor yields no samples
            // from them.
            int[] trackIndexes = new int[trackCount];
            // Starts at 1 MiB and grows to the largest KEY_MAX_INPUT_SIZE of the selected tracks,
            // so one whole sample fits; a track reporting 2,000,000 raises it to 2,000,000 bytes.
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    trackIndexes[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                } else {
                    trackIndexes[i] = -1;
                }
            }
            // MediaMuxer takes the orientation hint only before start; the rotation is stored as
            // metadata and the samples are not rotated.
            muxer.setOrientationHint(info.rotationValue);

            // Milliseconds become microseconds: startTime 1500 gives 1,500,000. A start of -1
            // means 0 and no seek; an end of -1 stays -1 and means no limit.
            long startUs = info.startTime == -1 ? 0 : info.startTime * 1000;
            long endUs = info.endTime == -1 ? -1 : info.endTime * 1000;
            if (startUs > 0) {
                // SEEK_TO_PREVIOUS_SYNC lands on the key frame at or before the start, so the copy
                // begins with a decodable frame and may start slightly earlier than asked.
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            }
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            while (true) {
                bufferInfo.offset = 0;
                bufferInfo.size = extractor.readSampleData(buffer, 0);
                // readSampleData returns a negative size once no samples are left, which ends the
                // copy.
                if (bufferInfo.size < 0) {
                    break;
                }
                bufferInfo.presentationTimeUs = extractor.getSampleTime();
                // The first sample later than endUs, from any selected track, ends the copy for
                // all tracks.
                if (endUs != -1 && bufferInfo.presentationTimeUs > endUs) {
                    break;
                }
                // Only the sync flag is carried over, translated to the muxer's key-frame flag.
                bufferInfo.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(trackIndexes[extractor.getSampleTrackIndex()], buffer, bufferInfo);
                extractor.advance();
            }
            // If stop or any earlier step throws, the catch logs it and the method returns false.
            muxer.stop();
            return true;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        }
    }
}
