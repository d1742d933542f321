/*
 * Full-screen, swipeable viewer for a list of timeline images that opens at a given index.
 * newInstance stores the list and the start index, onCreateView hides the toolbar, floating button
 * and bottom navigation, and onViewCreated attaches an ImagePagerAdapter that builds one zoomable
 * page per image. Each page loads its picture with Glide and closes the viewer on a downward fling
 * while the image is not zoomed. The close button also leaves through onBackPressed.
 */
package com.telvavan.pawpular.ui.fragments.services;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.model.servicemodels.TimeLineImage;
import com.telvavan.pawpular.ui.BaseFragment;
import com.telvavan.pawpular.ui.MainActivity;
import com.telvavan.pawpular.ui.widget.TouchImageView;
import com.telvavan.pawpular.util.GlideUtils;

import java.util.ArrayList;

public class ServiceProvidePhotoViewFragment extends BaseFragment {


    /**
     * Read by the adapter for the page count and image names; position is the page shown first.
     */
    ArrayList<TimeLineImage> imageList;
    ViewPager pager;
    int position;
    private ImagePagerAdapter imageAdapter;

    public static ServiceProvidePhotoViewFragment newInstance(ArrayList<TimeLineImage> imageList, int position) {
        ServiceProvidePhotoViewFragment fragment = new ServiceProvidePhotoViewFragment();
        fragment.imageList = imageList;
        fragment.position = position;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each piece of the host's chrome is hidden only if it exists; the floating button only
        // when the host is a MainActivity.
        if (toolbar != null)
            toolbar.setVisibility(View.GONE);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).fab.setVisibility(View.GONE);
        }
        if (botNavigation != null) {
            botNavigation.setVisibility(View.GONE);
        }

        return inflater.inflate(R.layout.fragment_service_provide_photo_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (ViewPager) view.findViewById(R.id.pager);
        imageAdapter = new ImagePagerAdapter();
        pager.setAdapter(imageAdapter);
        pager.setClipToPadding(false);
        // With this off, the pager's state is not saved or restored along with its parent's view
        // hierarchy.
        pager.setSaveFromParentEnabled(false);
        // Called after setAdapter so the index is within the pages; for example, position 2 in a
        // list of five opens on the third image.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view.findViewById(R.id.closeButton).setOnClickListener(v -> onBackPressed());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * layout and timeLineImageView hold only the page built most recently; the listeners below
         * use their own view parameter and locals instead of these fields.
         */
        private final LayoutInflater inflater;
        FrameLayout layout;
        TouchImageView timeLineImageView;

        public ImagePagerAdapter() {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return imageList == null ? 0 : imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a plain equality check
            // matches a page to its view.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, then added to the pager and returned as the page key at
            // the end of this method.
            layout = (FrameLayout) inflater.inflate(R.layout.user_image_view_pager_layout, view, false);
            timeLineImageView = (TouchImageView) layout.findViewById(R.id.timeLineImageView);
            // The image is loaded once through GlideUtils and then again as a bitmap with a
            // loading placeholder and source-data disk caching. Both listener methods return
            // false, so Glide still handles the error or the result on the target itself.
            GlideUtils.load(activity,
                    imageList.get(position).getImage_name(), timeLineImageView);

            //Loading the timeline photo as a bitmap
            Glide.with(ServiceProvidePhotoViewFragment.this.getContext())
                    .load(imageList.get(position).getImage_name())
                    .asBitmap()
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(timeLineImageView);

            // A fling counts as a close gesture when the finger ends more than 10 pixels lower
            // than it started. For example, start y=100 and end y=160 gives 60, so the viewer
            // closes; an upward fling gives a negative difference and does nothing.
            GestureDetector gestureDetector = new GestureDetector(ServiceProvidePhotoViewFragment.this.getContext(), new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if ((e2.getY() - e1.getY()) > 10){
                        onBackPressed();
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }
            });

            // Gestures reach the fling detector only while the image is not zoomed, so panning a
            // zoomed image never closes the viewer. Returning false leaves the event unconsumed;
            // returning true while zoomed reports it as handled.
            timeLineImageView.setOnTouchListener((v, event) -> {
                if (!((TouchImageView) v).isZoomed()) {
                    gestureDetector.onTouchEvent(event);
                    return false;
                }

                return true;
            });

            // All three double-tap callbacks return false, so none of these taps is handled here.
            timeLineImageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });

            view.addView(layout);

            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
