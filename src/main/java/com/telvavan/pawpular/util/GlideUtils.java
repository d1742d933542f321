/*
 * Wraps Glide's request builder so screens load images into ImageViews in a few fixed styles:
 * circle crop, centre crop, fit centre, blurred, and centre crop with a progress view. Every
 * request caches both the source and the transformed result on disk. Where a placeholder is given,
 * the same resource also serves as the error image. The circle and blur styles use
 * BitmapTransformation subclasses, CircleTransform and the private BlurTransformation, whose getId
 * values become part of Glide's cache key.
 */
package com.telvavan.pawpular.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading into ImageViews with Glide; a placeholder of 0 means none. Images load with the
 * view's own context unless one is given.
 */
public class GlideUtils {

    /** Loads the image cropped to a circle. */
    public static void loadcircleImage(String url, ImageView imageView, int placeholder) {
        loadcircleImage(imageView.getContext(), url, imageView, placeholder);
    }

    public static void loadcircleImage(Context context, String url, ImageView imageView, int placeholder) {
        // Glide.with takes the request's lifecycle from this context, so an Activity context ends
        // the request along with that Activity.
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .bitmapTransform(new CircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /** Loads the image centre-cropped to the view. */
    public static void loadImage(String url, ImageView imageView, int placeholder) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Unlike loadImage, this uses the caller's context and sets no placeholder or error drawable.
     */
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /** Loads a square image, centre-cropped. */
    public static void loadSquareImage(String url, ImageView imageView, int placeholder) {
        // Squareness comes only from the view's own size; the request is the same as loadImage.
        loadImage(url, imageView, placeholder);
    }

    /**
     * Like loadSquareImage, showing the progress view until the image has loaded or failed.
     */
    public static void loadSquareImageWithProgress(String url, ImageView imageView, final View progressBar, int placeholder) {
        // The progress view is shown before the request starts, because an image already in memory
        // can reach onResourceReady almost at once.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Glide.with(imageView.getContext()).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide still show the error drawable after the
                        // progress view is hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide set the image on the view as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    /** Loads the whole image, scaled to fit inside the view. */
    public static void loadfullImage(String url, ImageView imageView, int placeholder) {
        loadFull(imageView.getContext(), url, imageView, placeholder);
    }

    public static void loadFull(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /** Loads the image blurred, for profile banners. */
    public static void loadBannerBlurImage(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .bitmapTransform(new BlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /** Loads a groomer's timeline image, centre-cropped. */
    public static void loadGroomImage(String url, ImageView imageView) {
        // Same request as loadImage but with no placeholder or error drawable.
        Glide.with(imageView.getContext()).load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Blurs by shrinking the image to an eighth and scaling it back up with filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * A larger value gives a stronger blur, because fewer source pixels survive the shrink.
         */
        private static final int SAMPLING = 8;

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The minimum of 1 keeps images narrower than 8 pixels from asking createScaledBitmap
            // for a zero size. A 1080×720 image shrinks to 135×90.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            // Filtered upscaling back to the source size smears each small pixel over about an 8×8
            // area, which gives the blur. The output matches the source size, not outWidth and
            // outHeight.
            return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        @Override
        public String getId() {
            // The class name makes blurred results cache apart from other transformations of the
            // same url.
            return getClass().getName();
        }
    }
}
