/*
 * Wraps a single ScaleBar in horizontal scrolling and turns the scroll position into a playback
 * time. setVideoPath passes the path to the ScaleBar and reads the duration into videoLength on
 * its own. Each scroll change then reports scrollX as a share of the ScaleBar's measured width,
 * multiplied by that duration.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class ScalebarScrollView extends HorizontalScrollView{

    private ScaleBar scaleBar;
    private long videoLength;

    public interface ScalebarScrollLisener{
        /**
         * on scrollBar's value changed
         * @param durationCount : duration Count
         */
        void onScalebarScrollChanged(int durationCount);
    }

    public ScalebarScrollView(Context context) {
        this(context, null);
    }

    public ScalebarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private ScalebarScrollLisener scalebarScrollLisener;

    private void init(){
        scaleBar = new ScaleBar(getContext());
        // A WRAP_CONTENT width lets ScaleBar's measureWidth decide how far the view can scroll.
        addView(scaleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addOnScalebarScrollChangeListener(ScalebarScrollLisener scalebarScrollLisener)  {
        this.scalebarScrollLisener = scalebarScrollLisener;
    }

    @Override
    protected void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
        super.onScrollChanged(currentX, currentY, oldX, oldY);
        updateScalebarChanged(currentX);
    }

    /**
     * when scalebar changed, do something and invoke methods
     * @param currentX : current Position
     */
    private void updateScalebarChanged(int currentX) {
        if (scalebarScrollLisener == null)
            return;
        // At or before the left edge the reported time is 0 even before a duration is known; other
        // positions are reported only once videoLength is set.
        if (currentX <= 0){
            scalebarScrollLisener.onScalebarScrollChanged(0);
        } else {
            if (videoLength == 0) return;
            // The result is in milliseconds: 450 px scrolled on a 2970 px bar over a 33000 ms
            // video reports 450 / 2970 * 33000 = 5000.
            float countDuration = (float) getScrollX()/ (float) scaleBar.getResultWidth() * videoLength;
            scalebarScrollLisener.onScalebarScrollChanged((int)countDuration);
        }
    }

    public void setVideoPath(String path){
        if (path != null) {
            try {
                scaleBar.setVideoPath(path);
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(path);
                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                mediaMetadataRetriever.release();
                // If the duration is missing, parseLong throws and videoLength keeps its previous
                // value.
                videoLength = Long.parseLong(duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ScaleBar getScaleBar(){
        return scaleBar;
    }

}
