/*
 * Lazily creates one S3 client with fixed credentials, set to the US East 1 region, and hands that
 * same instance to every later caller.
 */
package com.telvavan.pawpular.util;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * The shared Amazon S3 client that photo, video and document uploads go through.
 */
public class AmazonUtil {
    private static final String ACCESS_KEY = "YOUR_AWS_ACCESS_KEY";
    private static final String SECRET_KEY = "YOUR_AWS_SECRET_KEY";

    private static AmazonS3 sS3Client;

    /**
     * synchronized so two first calls on different threads cannot both create a client.
     */
    public static synchronized AmazonS3 getS3Client(Context context) {
        if (sS3Client == null) {
            sS3Client = new AmazonS3Client(new BasicAWSCredentials(ACCESS_KEY, SECRET_KEY));
            sS3Client.setRegion(Region.getRegion(Regions.US_EAST_1));
        }
        return sS3Client;
    }
}
