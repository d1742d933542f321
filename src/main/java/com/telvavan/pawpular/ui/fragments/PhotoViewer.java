/*
 * Shows one image full screen on a black background, loaded from the "url" argument, with a grid
 * of coloured tag chips laid over it. onCreateView hides the toolbar, floating button and bottom
 * navigation and locks the drawer. It then stacks the zoomable image, the tag grid and a small
 * spinner in one FrameLayout. When the bitmap arrives, the spinner is hidden and the grid is moved
 * down to the image's top edge. A downward fling closes the viewer while the image is not zoomed,
 * single taps toggle the grid, and the chips built from the "tagged" argument open the matching
 * pet, business or user profile.
 */
package com.telvavan.pawpular.ui.fragments;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.TaggedBusinessData;
import com.telvavan.pawpular.model.TaggedData;
import com.telvavan.pawpular.model.TaggedPetsData;
import com.telvavan.pawpular.model.TaggedUserData;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TouchImageView;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewer extends BaseFragment {
    /**
     * Image address from the "url" argument, passed straight to Glide.
     */
    private String url;

    /**
     * Tags of all three kinds merged in the order users, pets, businesses; generateTagList clears
     * and rebuilds it each time the view is created.
     */
    private List<TagFragment.Tags> taggedList = new ArrayList<>();
    /**
     * Read from the "postFor" argument and used only by business chips: "B" and "S" pick the first
     * flag given to ProfilePreviewFragment, and any other value makes a business chip open
     * nothing.
     */
    private String postFor;
    /**
     * Set by the first onBackPressed, so a fling followed by the back key, or two flings, pop the
     * fragment only once.
     */
    private boolean isCalled;

    /**
     * Callers must supply "url" and "postFor", and may supply a TaggedData under "tagged";
     * onCreateView reads all three from this bundle.
     */
    public static PhotoViewer newInstance(Bundle bundle) {
        PhotoViewer photoViewer = new PhotoViewer();
        photoViewer.setArguments(bundle);
        return photoViewer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // toolbar and botNavigation are null-checked before hiding, while the fab is only touched
        // when the host is a MainActivity.
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        if(activity instanceof MainActivity) {
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }
        if (botNavigation != null) {
            botNavigation.setVisibility(View.GONE);
        }
        lockDrawer(true);

        // Reset on every view creation so a recreated viewer can be closed again.
        isCalled = false;
        FrameLayout frameLayout = new FrameLayout(getContext());

        final TouchImageView imageView = new TouchImageView(getContext());

        frameLayout.addView(imageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));

        // Inflated without a parent, so its placement comes only from createFrame below; the -2.0F
        // height equals the value of WRAP_CONTENT, so the grid is as tall as its chips.
        final GridLayout mGridLayout = (GridLayout) inflater.inflate(R.layout.grid_layout, null, false);
        frameLayout.addView(mGridLayout, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, -2.0F));

        final ProgressBar progressBar = new ProgressBar(getContext());
        // Tinting the indeterminate drawable needs API 21; older devices keep the default spinner
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        }
        frameLayout.addView(progressBar, LayoutHelper.createFrame(AndroidUtilities.dp(20), AndroidUtilities.dp(20), Gravity.CENTER));

        Bundle bundle = getArguments();

        TaggedData taggedData;
        url = bundle.getString("url");
        // Read with bundle.get and cast; when no tags were passed it is null and chip building is
        // skipped further down.
        taggedData = (TaggedData) bundle.get("tagged");
        postFor = bundle.getString("postFor");

        // Loaded as a Bitmap so the listener can read its pixel height; SOURCE caching keeps the
        // original download on disk.
        Glide.with(getContext()).load(url).asBitmap().placeholder(R.drawable.loading)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning false leaves error handling to Glide, and the spinner stays visible
                // because only onResourceReady hides it.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap>
                    target, boolean isFromMemoryCache, boolean isFirstResource) {

                progressBar.setVisibility(View.GONE);
                if (mGridLayout != null && resource != null) {
                    // Place the tag grid at the top edge of the vertically centred image
                    int marginTop = AndroidUtilities.displayMetrics.heightPixels / 2 - (resource.getHeight() / 2);
                    // Uses the bitmap's own pixel height. Example: a 1920 px tall screen and a
                    // 1080 px bitmap give 960 - 540 = 420 px of top margin; a bitmap as tall as
                    // the screen or taller gives zero or less, so the grid stays at the top.
                    if (marginTop > 0) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGridLayout.getLayoutParams();
                        layoutParams.setMargins(0, marginTop, 0, 0);
                        mGridLayout.setLayoutParams(layoutParams);
                    }
                }
                // Returning false lets Glide still put the bitmap into imageView.
                return false;
            }
        }).into(imageView);
        frameLayout.setBackgroundColor(Color.BLACK);

        GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Swipe down closes the viewer
                float diffY = e2.getY() - e1.getY();
                // Only vertical distance is tested: any fling ending more than 10 px below where
                // it started closes the viewer, whatever its horizontal speed, while upward flings
                // give a negative diffY and do nothing.
                if (diffY > 10) {
                    onBackPressed();
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });

        imageView.setOnTouchListener((v, event) -> {
            // While the image is zoomed, the fling detector is skipped, so dragging a zoomed image
            // cannot close the viewer.
            if (!imageView.isZoomed()) {
                gestureDetector.onTouchEvent(event);
                return false;
            } else {
                return true;
            }
        });

        imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap toggles the chip grid, and a double tap below always hides it.
                mGridLayout.setVisibility(mGridLayout.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE);
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mGridLayout.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        if (taggedData != null) {
            generateTagList(taggedData, mGridLayout);
        }
        return frameLayout;
    }

    /**
     * Null or empty lists are skipped, and chips are built only when at least one tag of any kind
     * exists.
     */
    private void generateTagList(TaggedData taggedData, GridLayout mGridLayout) {
        // Clearing first keeps tags from being added twice when onCreateView runs again on the
        // same instance.
        if (taggedList != null) {
            taggedList.clear();
        }

        List<TaggedUserData> userTaggedList = taggedData.getTaggedusers();
        List<TaggedPetsData> petTaggedList = taggedData.getTaggedpets();
        List<TaggedBusinessData> businessTaggedList = taggedData.getTaggedbusiness();
        if (userTaggedList != null && !userTaggedList.isEmpty()) {
            for (TaggedUserData taggedUserData : userTaggedList) {
                taggedList.add(new TagFragment.Tags(taggedUserData.getUsername(),
                        taggedUserData.getId(), null, false, false, "", ""));
            }
        }
        if (petTaggedList != null && !petTaggedList.isEmpty()) {
            for (TaggedPetsData taggedPetsData : petTaggedList) {
                taggedList.add(new TagFragment.Tags(taggedPetsData.getPetname(),
                        taggedPetsData.getId(), null, true, false, "", ""));
            }
        }
        if (businessTaggedList != null && !businessTaggedList.isEmpty()) {
            for (TaggedBusinessData taggedBusinessData : businessTaggedList) {
                taggedList.add(new TagFragment.Tags(taggedBusinessData.getBusiness_name(),
                        taggedBusinessData.getId(), null,false, true, "", ""));
            }
        }
        if (!taggedList.isEmpty()) {
            setChipViews(taggedList, mGridLayout);
        }
    }

    private void setChipViews(List<TagFragment.Tags> taggedList, GridLayout mGridLayout) {
        // Old chips are removed first, then one chip per tag is added in list order.
        mGridLayout.removeAllViews();

        for (TagFragment.Tags tag : taggedList) {
            mGridLayout.addView(getRoundedText(tag.getUsername(), tag.getId(),
                    tag.isPet(), tag.isBusiness));
        }
    }

    /**
     * Pet wins over business when choosing the colour. The chip width is a third of the screen
     * width minus dp(10), so three chips fit across a row; on a 1080 px wide screen that is 360 px
     * minus dp(10).
     */
    private TextView getRoundedText(String tagText, String id, boolean isPet, boolean isBusiness) {
        int textColor;
        if (isPet) {
            textColor = 0xffA93033;
        } else if (isBusiness) {
            textColor = 0xff8B03D1;
        } else {
            textColor = 0xff447FC3;
        }

        // Despite its name, textColor is the chip's fill colour; the label itself is white.
        PaintDrawable drawable = new PaintDrawable(textColor);
        drawable.setCornerRadius(AndroidUtilities.dp(3));

        TextView textView = new TextView(getContext());

        textView.setTextColor(Color.WHITE);
        // setTextSize(12) is in sp, while the padding below is in raw pixels.
        textView.setTextSize(12);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        textView.setText(tagText);
        textView.setBackground(drawable);
        textView.setWidth(AndroidUtilities.displayMetrics.widthPixels / 3 - AndroidUtilities.dp(10));

        textView.setOnClickListener(v -> {
            // Clickability is turned off during the navigation call and turned back on after it,
            // inside this one handler.
            v.setClickable(false);
            if (isPet) {
                Bundle bundle = new Bundle();
                bundle.putString("petId", id);
                bundle.putString("petName", tagText);
                bundle.putString("petDisplayname", "");
                PetsProfileFragment petProfileFragment = new PetsProfileFragment();
                petProfileFragment.setArguments(bundle);
                activity.replaceFragment(petProfileFragment);
            } else if (isBusiness) {
                // "B" passes true as the first flag and "S" passes false; the other arguments are
                // the same.
                if (postFor.equals("B")) {
                    activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(true, null, id, true));
                } else if (postFor.equals("S")) {
                    activity.replaceFragment(ProfilePreviewFragment.Companion.newInstance(false, null, id, true));
                }
            } else {
                // User chips open a profile only when the host is a MainActivity, which supplies
                // openProfile.
                if (activity != null && activity instanceof MainActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", id);
                    bundle.putString("userName", tagText);
                    bundle.putString("displayName", "");
                    ((MainActivity) activity).openProfile(bundle, false);
                }
            }
            v.setClickable(true);
        });
        return textView;
    }

    @Override
    public void onBackPressed() {
        // Later calls return here, so a fling that arrives after the back key does not pop a
        // second fragment.
        if (isCalled) {
            return;
        }
        isCalled = true;
        super.onBackPressed();
    }
}
