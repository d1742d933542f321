/*
 * Builds its screen in code: an ImageCropView fills the window, loaded from the "path" extra with
 * the frame border shown and the thirds grid hidden, and a 50dp bar of cancel and save buttons
 * lies over its bottom edge. Save asks the crop view for the cropped bitmap, passes it to
 * Bitmaps.compressBitmap to get a file, and broadcasts that file through NotificationCenter as
 * imageCropped. Any screen listening for imageCropped gets it there, since the activity sets no
 * result of its own.
 */
package com.telvavan.pawpular.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.camera.Bitmaps;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.FileLog;
import com.telvavan.pawpular.util.NotificationCenter;

import java.io.File;

/**
 * Full-screen crop of the image whose file path comes in the "path" extra. Saving writes the crop
 * to a new picture file, posts it as imageCropped and closes; cancelling just closes.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        final ImageCropView imageView = new ImageCropView(this);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // In ImageCropView, 1 is GRID_ON and 0 is GRID_OFF, so the frame border is always drawn
        // and the inner thirds lines never are.
        imageView.setGridOuterMode(1);
        imageView.setGridInnerMode(0);
        imageView.setImageFilePath(getIntent().getStringExtra("path"));
        layout.addView(imageView);

        LinearLayout bottomLayout = new LinearLayout(this);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50));
        bottomLayoutParams.gravity = Gravity.BOTTOM;
        // FrameLayout draws its children in the order they were added, so the bar added after the
        // image lies on top of it.
        layout.addView(bottomLayout, bottomLayoutParams);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonParams.gravity = Gravity.CENTER;
        // Equal weights split the bar's width in half, one button in each half.
        buttonParams.weight = 0.5f;

        ImageButton cancelButton = new ImageButton(this);
        cancelButton.setImageResource(R.drawable.cancel_icon);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        bottomLayout.addView(cancelButton, buttonParams);
        cancelButton.setOnClickListener((View v) -> finish());

        ImageButton saveButton = new ImageButton(this);
        saveButton.setImageResource(R.drawable.save_unsel);
        saveButton.setBackgroundColor(Color.TRANSPARENT);
        bottomLayout.addView(saveButton, buttonParams);
        saveButton.setOnClickListener((View v) -> {
            try {
                Bitmap croppedImage = imageView.getCroppedImage();
                File file = Bitmaps.compressBitmap(croppedImage);
                // When the file is null nothing is posted, but the activity still closes.
                if (file != null) {
                    NotificationCenter.getInstance().postNotificationName(NotificationCenter.imageCropped, file);
                }
                finish();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });

        setContentView(layout);
    }
}
