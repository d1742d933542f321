/*
 * Square frame showing a full-size BackupImageView, with a small play icon on the right for video
 * items. onMeasure forces both sides to one length. Clicks on the image go to whatever listener
 * was last passed to setOnClickListener.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.util.AndroidUtilities;
import com.telvavan.pawpular.util.LayoutHelper;

/**
 * This class is used to make square layout with given the background image.
 */
public class SquareFrameLayout extends FrameLayout {

    private BackupImageView mainImage;
    private ImageView playIcon;
    private OnClickListener listener;

    public BackupImageView getMainImage() {
        return mainImage;
    }

    /**
     * isVideo decides at construction whether the play icon shows, and this class offers no way to
     * change it later.
     */
    public SquareFrameLayout(@NonNull Context context,boolean isVideo) {
        super(context);
        init(isVideo);
    }

    private void init(boolean isVideo){
        mainImage=new BackupImageView(getContext());
        playIcon=new ImageView(getContext());
        LayoutParams mainParams= LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, (float) LayoutParams.MATCH_PARENT);
        LayoutParams playParams=new LayoutParams(AndroidUtilities.dp(20),AndroidUtilities.dp(20));
        playParams.gravity=Gravity.RIGHT;
        addView(mainImage,mainParams);
        addView(playIcon,playParams);
        playIcon.setImageResource(R.drawable.jz_play_normal);
        playIcon.setVisibility(isVideo ? VISIBLE : GONE);
        // The image handles clicks itself, so this forwards them to the stored listener; until one
        // is set, taps on the image do nothing.
        mainImage.setOnClickListener(view -> {if(listener!=null) listener.onClick(view);});
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width=MeasureSpec.getSize(widthMeasureSpec);
        int height=MeasureSpec.getSize(heightMeasureSpec);
        // Side length rules: when both specs are zero, measure normally and cut to the smaller
        // side; when one is zero, use the other, e.g. 300 by 0 gives 300 by 300; otherwise use the
        // smaller, e.g. 300 by 500 gives 300 by 300.
        if(width==0&&height==0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int d=Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(d, d);
        }else{
            if(width==0||height==0){
                int d=Math.max(width, height);
                int measure=MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY);
                super.onMeasure(measure, measure);
            }else{
                int d=Math.min(width, height);
                int measure=MeasureSpec.makeMeasureSpec(d, MeasureSpec.EXACTLY);
                super.onMeasure(measure, measure);
            }
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        this.listener=l;
    }


}
