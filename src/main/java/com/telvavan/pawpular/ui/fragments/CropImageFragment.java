/*
 * Shows a full-screen cropper for one image and, on save, writes the cropped bitmap to a new file
 * and broadcasts that file through NotificationCenter. The image path comes from the
 * DocumentObject handed to newInstance, or from the arguments when that object is gone. The islogo
 * flag picks which notification is posted. In MainActivity the toolbar is hidden while cropping
 * and made visible again in onDestroyView. After a save the screen goes back in MainActivity or
 * finishes CameraActivity.
 */
package com.telvavan.pawpular.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.CameraActivity;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.ImageCropView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.NotificationCenter;

import java.io.File;
import java.util.UUID;

public class CropImageFragment extends BaseFragment {
    /**
     * Set only by newInstance, so it is null when the system re-creates the fragment; onCreateView
     * then falls back to the "imageUrl" argument.
     */
    private DocumentObject mDocumentObject;
    private boolean islogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a flag set by newInstance survives a
            // missing key, and the argument wins when present.
            islogo = getArguments().getBoolean("islogo", islogo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar is hidden only under MainActivity, but onDestroyView shows it again for any
        // host where it is non-null.
        if (activity instanceof MainActivity && toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        FrameLayout layout = new FrameLayout(getContext());
        layout.setBackgroundColor(Color.BLACK);
        final ImageCropView imageView = new ImageCropView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setGridOuterMode(1);
        imageView.setGridInnerMode(0);
        imageView.setImageFilePath(mDocumentObject != null ? mDocumentObject.imageUrl : getArguments().getString("imageUrl"));
        layout.addView(imageView);

        LinearLayout bottomLayout = new LinearLayout(getContext());
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The button bar is 50 dp high and pinned to the bottom, drawn over the image because both
        // share the FrameLayout.
        FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50));
        bottomLayoutParams.gravity = Gravity.BOTTOM;
        bottomLayout.setLayoutParams(bottomLayoutParams);
        layout.addView(bottomLayout);

        ImageButton cancelImgBtn = new ImageButton(getContext());
        // Both buttons reuse these params with weight 0.5 each, so the spare width of the bar is
        // split evenly between them.
        LinearLayout.LayoutParams ParamsImg = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ParamsImg.gravity = Gravity.CENTER;
        ParamsImg.weight = 0.5f;
        cancelImgBtn.setLayoutParams(ParamsImg);
        cancelImgBtn.setImageResource(R.drawable.cancel_icon);
        cancelImgBtn.setBackgroundColor(Color.TRANSPARENT);
        bottomLayout.addView(cancelImgBtn);
        // Cancel goes back without posting any notification.
        cancelImgBtn.setOnClickListener((View v) -> activity.onBackPressed());

        ImageButton saveImgBtn = new ImageButton(getContext());
        saveImgBtn.setLayoutParams(ParamsImg);
        saveImgBtn.setImageResource(R.drawable.save_unsel);
        saveImgBtn.setBackgroundColor(Color.TRANSPARENT);
        bottomLayout.addView(saveImgBtn);
        saveImgBtn.setOnClickListener((View v) -> {
            try {
                // Cropping, writing the file and posting all sit in one try block, so any
                // exception is only printed and the screen stays open with nothing posted.
                Bitmap croppedImage = imageView.getCroppedImage();
                // The file name is a random upper-case UUID, so every save writes a new file
                // instead of replacing an earlier crop.
                final File profileNew = AndroidUtilities.getSavedBitmapPath(UUID.randomUUID().toString().toUpperCase(), activity, croppedImage);
                AndroidUtilities.runOnUIThread(() -> {
                    // Listeners for logoImage or imageCropped receive the saved File as the
                    // notification argument.
                    if (islogo) {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.logoImage, profileNew);
                    } else {
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.imageCropped, profileNew);
                    }
                    // Under any other host the notification is still posted but the screen is left
                    // open.
                    if (activity instanceof MainActivity) {
                        onBackPressed();
                    } else if (activity instanceof CameraActivity) {
                        activity.finish();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        });
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Use this instead of the constructor: it keeps the image path and logo flag in the arguments,
     * which onCreateView reads straight away.
     */
    public static CropImageFragment newInstance(DocumentObject documentObject, boolean islogo) {
        CropImageFragment cropImageFragment = new CropImageFragment();
        cropImageFragment.mDocumentObject = documentObject;
        cropImageFragment.islogo = islogo;
        Bundle args = new Bundle();
        args.putString("imageUrl", documentObject.imageUrl);
        args.putBoolean("islogo", islogo);
        cropImageFragment.setArguments(args);
        return cropImageFragment;
    }
}
