/*
 * Loads a document's image, lets the user add captions, freehand drawing and a color filter, and
 * saves the result as a new file. An ImageReceiver loads the image; its delegate rotates it on a
 * worker thread, then sizes the preview to the screen width and builds five filter thumbnails on
 * the UI thread. The selected state of the meme, text and drawing buttons, plus the filtered flag,
 * records which edits are active. On save, drawTextOverImage takes either the receiver's bitmap or
 * a snapshot of editContainer and compresses it on a background thread. mRunnable then passes a
 * cloned DocumentObject holding the new path to CreatePostFragment.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.file.ImageReceiver;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.camera.Bitmaps;
import com.telvavan.pawpular.ui.widget.DrawingView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.ColorFilterMatrix;
import com.telvavan.pawpular.util.DocumentObject;
import com.telvavan.pawpular.util.FileLog;

import java.io.File;

/**
 * Implements OnGestureListener so touches on centerText, routed through mGestureDetector, drag the
 * caption (onDown, onScroll) and open the keyboard (onSingleTapUp).
 */
public class ImageEditFragment extends BaseFragment implements GestureDetector.OnGestureListener {
    private FrameLayout editContainer;
    private LinearLayout drawingLayout;
    private DocumentObject mDocumentObject;
    private String imageurl;
    private DrawingView mDrawingView;
    private EditText meme_top, meme_bottom, centerText;
    private ImageView mainImage;
    private ProgressBar progressBar;
    private ImageReceiver imageReceiver;
    private Bitmap bitmap;
    private ImageButton memeBtn, txtBtn, drawingBtn;
    private LinearLayout filterLayout;
    /**
     * filterViews and fl_filter are parallel arrays: index i is a thumbnail, its clickable frame,
     * and the index passed to colorFilterMatrix.getColorFilter.
     */
    private ImageView[] filterViews = new ImageView[5];
    private FrameLayout[] fl_filter = new FrameLayout[5];
    /**
     * True once any filter other than index 0 is picked; drawTextOverImage reads it to decide
     * whether the image counts as edited.
     */
    private boolean filtered;
    private ColorFilterMatrix colorFilterMatrix;
    private GestureDetector mGestureDetector;
    /**
     * Set by the cancel button so a late image-load callback skips the rotation and thumbnail
     * work.
     */
    private boolean isFinishing = false;
    /**
     * rightMax, bottomMax and centerTextWidth are captured in onDown, so onScroll clamps against
     * values fixed when the drag started.
     */
    private float rightMax;
    private float bottomMax;
    private float centerTextWidth;
    /**
     * Touch offset inside centerText at press time; onScroll subtracts it from the raw finger
     * position so the caption does not jump to put its corner under the finger.
     */
    private float _xDelta;
    private float _yDelta;
    /**
     * Direction of the next filter-strip animation; flipped on every colorFilter click.
     */
    private boolean isUp;

    /**
     * The document goes into a field, not the fragment arguments; it may be null, which the load
     * path checks for.
     */
    public static ImageEditFragment newInstance(DocumentObject mDocumentObject) {
        ImageEditFragment fragment = new ImageEditFragment();
        fragment.mDocumentObject = mDocumentObject;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With pan mode the keyboard pans the window instead of resizing it, so the preview keeps
        // the size setImageSize gave it; onDestroy sets resize mode back.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = inflater.inflate(R.layout.fragment_image_edit, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        if (view == null) {
            return;
        }

        mainImage = view.findViewById(R.id.mainImage);
        meme_top = view.findViewById(R.id.meme_top);
        meme_bottom = view.findViewById(R.id.meme_bottom);
        centerText = view.findViewById(R.id.centerText);
        memeBtn = view.findViewById(R.id.memeBtn);
        txtBtn = view.findViewById(R.id.txtbtn);
        drawingBtn = view.findViewById(R.id.drawingBtn);
        drawingLayout = view.findViewById(R.id.drawingLayout);
        filterLayout = view.findViewById(R.id.ll_filter);
        editContainer = view.findViewById(R.id.editContainer);
        progressBar = view.findViewById(R.id.progressBar);
        mDrawingView = view.findViewById(R.id.drawingview);
        // Hidden until drawingBtn is toggled on.
        mDrawingView.setVisibility(View.GONE);

        filterViews[0] = view.findViewById(R.id.original);
        filterViews[1] = view.findViewById(R.id.sepia);
        filterViews[2] = view.findViewById(R.id.enhanced);
        filterViews[3] = view.findViewById(R.id.inverts);
        filterViews[4] = view.findViewById(R.id.bnw);
        fl_filter[0] = view.findViewById(R.id.fl_original);
        fl_filter[1] = view.findViewById(R.id.fl_sepia);
        fl_filter[2] = view.findViewById(R.id.fl_enhanced);
        fl_filter[3] = view.findViewById(R.id.fl_inverts);
        fl_filter[4] = view.findViewById(R.id.fl_bnw);

        // The matrix must be initialised before the thumbnails ask it for filters.
        colorFilterMatrix = new ColorFilterMatrix();
        colorFilterMatrix.init();

        imageReceiver = new ImageReceiver(mainImage);
        imageReceiver.setInvalidateAll(true);
        if (mDocumentObject != null && mDocumentObject.orientation != 0) {
            imageReceiver.setOrientation(mDocumentObject.orientation, true);
        }
        // Runs when the receiver delivers an image; only a real set while not finishing starts the
        // work.
        imageReceiver.setDelegate((receiver, set, thumb) -> {
            if (set && !isFinishing) {
                (new Thread(() -> {
                    Bitmap pic = receiver.getBitmap();

                    // Orientation is taken modulo 360, so 0 or 360 reuses pic unchanged, while 90
                    // produces a new rotated bitmap.
                    final Bitmap newBitmap = mDocumentObject != null && mDocumentObject.orientation % 360 != 0 ? rotateImage(pic, mDocumentObject.orientation) : pic;
                    AndroidUtilities.runOnUIThread(() -> {
                        try {
                            // Wrapped in its own try so a sizing failure still lets the image and
                            // thumbnails be set below.
                            setImageSize(newBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            mainImage.setImageBitmap(newBitmap);
                            // One 100x100 bitmap is shared by all five thumbnails; each view
                            // applies its own color filter. On null the method returns early and
                            // the progress bar stays visible.
                            Bitmap redused = Bitmaps.createScaledBitmap(newBitmap, 100, 100, false);
                            if (redused == null) {
                                return;
                            }
                            int i = 0;
                            while (i < filterViews.length) {
                                filterViews[i].setImageBitmap(redused);
                                filterViews[i].setColorFilter(colorFilterMatrix.getColorFilter(i));
                                final int position = i;
                                // position is a final copy of i for the lambda; choosing position
                                // 0 (the original) clears filtered.
                                fl_filter[i].setOnClickListener(v -> {
                                    filtered = position != 0;
                                    updateSelector(position);
                                    // The filter tints only the ImageView display. The saved image
                                    // includes it because getBitmapFromView draws the view
                                    // hierarchy.
                                    mainImage.setColorFilter(colorFilterMatrix.getColorFilter(position));
                                });
                                i++;
                            }
                            // Starts with the unfiltered frame selected.
                            updateSelector(0);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                })).start();
            }
        });
        if (mDocumentObject != null) {
            imageReceiver.setImage(mDocumentObject.imageUrl, null, null, null, 0);
        }

        mGestureDetector = new GestureDetector(activity, this);
        // Returning true consumes every touch, so centerText gets no touches directly; focus and
        // keyboard come only from onSingleTapUp.
        centerText.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return true;
        });
        // Keeps the top caption to at most three lines by deleting the last character whenever the
        // layout exceeds three. getLayout() is null before the first layout, and the resulting
        // exception is logged.
        meme_top.addTextChangedListener(new TextWatcherAdapter() {
            public void afterTextChanged(Editable s) {
                try {
                    if (meme_top.getLayout().getLineCount() > 3) {
                        meme_top.getText().delete(meme_top.getText().length() - 1, meme_top.getText().length());
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
        // Same three-line limit for the bottom caption.
        meme_bottom.addTextChangedListener(new TextWatcherAdapter() {
            public void afterTextChanged(Editable s) {
                try {
                    if (meme_bottom.getLayout().getLineCount() > 3) {
                        meme_bottom.getText().delete(meme_bottom.getText().length() - 1, meme_bottom.getText().length());
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
        // Same three-line limit for the draggable center caption.
        centerText.addTextChangedListener(new TextWatcherAdapter() {
            public void afterTextChanged(Editable s) {
                try {
                    if (centerText.getLayout().getLineCount() > 3) {
                        centerText.getText().delete(centerText.getText().length() - 1, centerText.getText().length());
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
    }

    /**
     * Returns a new filtered bitmap rotated about the origin; the result is the rotated bounding
     * box, so a 400x300 source turned 90 degrees becomes 300x400.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {
        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);
        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Shown through AndroidUtilities; a failure there is only printed.
            AndroidUtilities.showToast("Low Memory");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates filterLayout's bottom margin across 100dp. When isUp is true it moves from -100dp
     * to 0, e.g. -50dp at interpolatedTime 0.5; otherwise it moves from 0 to -100dp. The
     * transformation runs on later frames, so it reads isUp after the click has flipped it.
     */
    private Animation filterAnimation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            FrameLayout.LayoutParams newParam = (FrameLayout.LayoutParams) filterLayout.getLayoutParams();
            newParam.bottomMargin = (isUp) ? (int) ((float) AndroidUtilities.dp(100) * interpolatedTime) - AndroidUtilities.dp(100) : (int) ((float) -AndroidUtilities.dp(100) * interpolatedTime);
            filterLayout.setLayoutParams(newParam);
        }
    };

    /**
     * Exactly one filter frame is left selected; position is expected to be from 0 to 4.
     */
    private void updateSelector(int position) {
        for (int i = 0; i < fl_filter.length; i++) {
            fl_filter[i].setSelected(false);
        }
        fl_filter[position].setSelected(true);
    }
    /**
     * Single handler for every toolbar button, dispatched on view id; meme mode and center-text
     * mode turn each other off.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.memeBtn: {
                    // If either meme caption is showing, both are hidden. Otherwise both are shown
                    // and center-text mode is switched off.
                    if (meme_top.getVisibility() == View.VISIBLE || meme_bottom.getVisibility() == View.VISIBLE) {
                        meme_top.setVisibility(View.GONE);
                        meme_bottom.setVisibility(View.GONE);
                    } else {
                        meme_top.setVisibility(View.VISIBLE);
                        meme_bottom.setVisibility(View.VISIBLE);
                        centerText.setVisibility(View.GONE);
                        txtBtn.setSelected(false);
                    }

                    // The selected state is flipped in both branches, so it tracks whether meme
                    // mode is on.
                    memeBtn.setSelected(!memeBtn.isSelected());
                    break;
                }
                case R.id.txtbtn: {
                    // Mirror of the meme case: showing centerText hides both meme captions and
                    // deselects memeBtn.
                    if (centerText.getVisibility() == View.VISIBLE) {
                        centerText.setVisibility(View.GONE);
                    } else {
                        centerText.setVisibility(View.VISIBLE);
                        meme_top.setVisibility(View.GONE);
                        meme_bottom.setVisibility(View.GONE);
                        memeBtn.setSelected(false);
                    }
                    txtBtn.setSelected(!txtBtn.isSelected());
                    break;
                }
                case R.id.saveBtn: {
                    // Save stays unclickable while compression runs, which blocks a second save;
                    // it is not re-enabled here.
                    v.setClickable(false);
                    progressBar.setVisibility(View.VISIBLE);
                    drawTextOverImage(v);
                    break;
                }
                case R.id.drawingBtn: {
                    v.setClickable(false);
                    drawingBtn.setSelected(!drawingBtn.isSelected());
                    // The pen controls and the drawing surface both follow the button's new
                    // selected state.
                    drawingLayout.setVisibility(drawingBtn.isSelected() ? View.VISIBLE : View.GONE);
                    mDrawingView.setVisibility(drawingBtn.isSelected() ? View.VISIBLE : View.GONE);
                    v.setClickable(true);
                    break;
                }
                case R.id.undoBtn: {
                    mDrawingView.undo();
                    break;
                }
                case R.id.blackBtn: {
                    mDrawingView.setPenColor(Color.BLACK);
                    break;
                }
                case R.id.whiteBtn: {
                    mDrawingView.setPenColor(Color.WHITE);
                    break;
                }
                case R.id.colorFilter: {
                    filterAnimation.setDuration(500);
                    // The strip moves in the direction isUp gives once flipped below.
                    filterLayout.startAnimation(filterAnimation);
                    isUp = !isUp;
                    break;
                }
                case R.id.cancelBtn: {
                    v.setClickable(false);
                    // Set before leaving so a pending load callback does no further work.
                    isFinishing = true;
                    onBackPressed();
                    v.setClickable(true);
                    break;
                }
            }
        }
    };

    /**
     * Scales the preview to the screen width while keeping the aspect ratio. For example, a
     * 1080-pixel-wide screen and a 540x720 bitmap give ratio 2.0 and a size of 1080x1440; the int
     * *= float truncates. editContainer gets the same size so captions and drawing line up with
     * the image.
     */
    private void setImageSize(Bitmap bitmap) {

        int heightPixels;
        int widthPixels;
        heightPixels = bitmap.getHeight();
        widthPixels = bitmap.getWidth();
        // scale the image to the screen width
        float ratio = AndroidUtilities.displayMetrics.widthPixels / (float) widthPixels;
        widthPixels *= ratio;
        heightPixels *= ratio;
        FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) mainImage.getLayoutParams();
        linearParams.width = widthPixels;
        linearParams.height = heightPixels;
        mainImage.setLayoutParams(linearParams);

        linearParams = (FrameLayout.LayoutParams) editContainer.getLayoutParams();
        linearParams.width = widthPixels;
        linearParams.height = heightPixels;
        editContainer.setLayoutParams(linearParams);
        // When the scaled image is taller than the screen height minus 80dp, the meme captions are
        // pushed 80dp inward from the top and bottom.
        if (heightPixels > AndroidUtilities.displayMetrics.heightPixels - AndroidUtilities.dp(80)) {
            linearParams = (FrameLayout.LayoutParams) meme_top.getLayoutParams();
            linearParams.topMargin = AndroidUtilities.dp(80);
            meme_top.setLayoutParams(linearParams);
            linearParams = (FrameLayout.LayoutParams) meme_bottom.getLayoutParams();
            linearParams.bottomMargin = AndroidUtilities.dp(80);
            meme_bottom.setLayoutParams(linearParams);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on initView having assigned these fields during onCreateView.
        memeBtn.setOnClickListener(onClickListener);
        txtBtn.setOnClickListener(onClickListener);
        drawingBtn.setOnClickListener(onClickListener);
        view.findViewById(R.id.cancelBtn).setOnClickListener(onClickListener);
        view.findViewById(R.id.saveBtn).setOnClickListener(onClickListener);
        view.findViewById(R.id.colorFilter).setOnClickListener(onClickListener);
        view.findViewById(R.id.undoBtn).setOnClickListener(onClickListener);
        view.findViewById(R.id.blackBtn).setOnClickListener(onClickListener);
        view.findViewById(R.id.whiteBtn).setOnClickListener(onClickListener);
    }

    private void deleteFile() {
        try {
            if (mDocumentObject.deletable) {
                File file = new File(mDocumentObject.imageUrl);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void drawTextOverImage(View v) {
        meme_top.clearComposingText();
        meme_bottom.clearComposingText();
        centerText.clearComposingText();
        // Unedited means no mode button is selected and no filter was chosen.
        boolean unedited = !memeBtn.isSelected()
                && !txtBtn.isSelected() && !drawingBtn.isSelected() && !filtered;
        boolean areEditTextsEmpty = TextUtils.isEmpty(meme_top.getText().toString())
                && TextUtils.isEmpty(meme_bottom.getText().toString())
                && TextUtils.isEmpty(centerText.getText().toString());

        // A mode that is on but has empty captions, no drawing and no filter is also treated as
        // unedited, so the receiver's bitmap is used instead of a view snapshot.
        if (unedited || (areEditTextsEmpty && !drawingBtn.isSelected() && !filtered)) {
            bitmap = imageReceiver.getBitmap();
            unedited = true;
        } else {
            if (memeBtn.isSelected()) {
                // Empty caption fields are hidden so they are left out of the snapshot.
                meme_top.setVisibility(TextUtils.isEmpty(meme_top.getText().toString()) ? View.GONE : View.VISIBLE);
                meme_bottom.setVisibility(TextUtils.isEmpty(meme_bottom.getText().toString()) ? View.GONE : View.VISIBLE);
            }
            if (txtBtn.isSelected()) {
                centerText.setVisibility(TextUtils.isEmpty(centerText.getText().toString()) ? View.GONE : View.VISIBLE);
            }
            // The snapshot holds the filtered image, the visible captions and the drawing at
            // preview size.
            bitmap = getBitmapFromView(editContainer);
        }

        try {
            // Effectively final copy so the worker lambda can read the possibly reassigned flag.
            boolean finalUnedited = unedited;
            (new Thread(() -> {
                try {
                    // A null bitmap, e.g. from a failed snapshot, ends the save without
                    // navigating.
                    if (bitmap == null) {
                        return;
                    }
                    File file;
                    // Only the unedited receiver bitmap gets the document's rotation. For
                    // deletable documents it is rotated even at orientation 0; otherwise only when
                    // the orientation modulo 360 is non-zero. Snapshots are already upright
                    // because they were drawn from the rotated preview.
                    if (mDocumentObject.deletable && finalUnedited) {
                        bitmap = rotateImage(bitmap, mDocumentObject.orientation);
                        file = Bitmaps.compressBitmap(bitmap);
                    } else {
                        if (finalUnedited && mDocumentObject.orientation % 360 != 0) {
                            bitmap = rotateImage(bitmap, mDocumentObject.orientation);
                            file = Bitmaps.compressBitmap(bitmap);
                        } else {
                            file = Bitmaps.compressBitmap(bitmap);
                        }
                    }
                    if (file != null) {
                        // Written on the worker thread and read by mRunnable after it is posted to
                        // the UI thread.
                        imageurl = file.getAbsolutePath();
                        AndroidUtilities.runOnUIThread(mRunnable);
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
            })).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clones the document so mDocumentObject itself keeps its original path, then replaces this
     * fragment with CreatePostFragment. isMeme is set only when meme mode is on and a caption
     * stayed visible after save hid the empty ones. The captions are cleared before leaving.
     */
    private Runnable mRunnable = () -> {
        try {
            DocumentObject object = (DocumentObject) mDocumentObject.clone();
            object.imageUrl = imageurl;
            if (memeBtn.isSelected() && (meme_top.getVisibility() == View.VISIBLE
                    || meme_bottom.getVisibility() == View.VISIBLE)) {
                object.isMeme = true;
            }
            progressBar.setVisibility(View.GONE);
            meme_top.setText("");
            centerText.setText("");
            meme_bottom.setText("");
            activity.replaceFragment(CreatePostFragment.newInstance(object));
        } catch (Exception e) {
            FileLog.e(e);
        }
    };

    /**
     * Draws the view at its current size onto an ARGB_8888 bitmap, over its background or black
     * when it has none. A zero width or height makes createBitmap throw; the exception is caught
     * and null is returned.
     */
    private Bitmap getBitmapFromView(View v) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = v.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvas);
            } else {
                canvas.drawColor(Color.BLACK);
            }
            v.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        _xDelta = e.getX();
        // Adds 64dp to the y offset; onScroll subtracts it from the raw y.
        _yDelta = e.getY() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        // Dragging stops 30dp above the image's bottom edge.
        bottomMax = mainImage.getBottom() - AndroidUtilities.dp(30);
        rightMax = mainImage.getRight();
        centerTextWidth = centerText.getWidth();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap focuses the caption and asks for the keyboard, since the touch listener keeps
        // events from reaching the EditText.
        centerText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(centerText, InputMethodManager.SHOW_IMPLICIT);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Raw screen coordinates minus the press offsets become margins; gravity is cleared so the
        // margins place the caption from the top-left.
        final int X = (int) e2.getRawX();
        final int Y = (int) e2.getRawY();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) centerText.getLayoutParams();

        layoutParams.gravity = Gravity.NO_GRAVITY;
        layoutParams.leftMargin = (int) (X - _xDelta);
        layoutParams.topMargin = (int) (Y - _yDelta);
        layoutParams.bottomMargin = 20;
        layoutParams.rightMargin = 0;
        // Clamps left to the range from 0 to rightMax minus the caption width. For example, with
        // rightMax 1080 and width 400, X 900 and offset 100 give 800, which is clamped to 680.
        layoutParams.leftMargin = layoutParams.leftMargin >= 0 ? layoutParams.leftMargin : 0;
        layoutParams.leftMargin = layoutParams.leftMargin > rightMax - centerTextWidth
                ? (int) (rightMax - centerTextWidth) : layoutParams.leftMargin;
        // Top is kept at or below the image's top. Above the bottom limit it is clamped to
        // bottomMax minus the caption height; otherwise 40 is added.
        layoutParams.topMargin = layoutParams.topMargin < mainImage.getTop() ? mainImage.getTop() : layoutParams.topMargin;
        layoutParams.topMargin = layoutParams.topMargin > bottomMax - centerText.getHeight()
                ? (int) (bottomMax - centerText.getHeight()) : layoutParams.topMargin + 40;
        centerText.setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * No-op TextWatcher, so the caption listeners override only afterTextChanged.
     */
    private class TextWatcherAdapter implements TextWatcher {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores resize mode, undoing the pan mode set in onCreateView.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
