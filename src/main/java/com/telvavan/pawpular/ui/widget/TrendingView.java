/*
 * Shows up to five post pictures in fixed rows. setData keeps one ImageView per slot, loads each
 * post's picture and hides spare views. onMeasure and onLayout walk the same rows using
 * itemsInRow, rowCount and rowHeight. firstIndex turns a child's place into an index in the whole
 * trending list for the click listeners.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvavan.pawpular.model.PostData;

import java.util.ArrayList;
import java.util.List;

/**
 * One frame of the trending grid: the pictures of a group of up to five posts, five as two
 * above three, fewer in rows of two. Tapping a picture tells the listeners its place in the
 * group and in the whole trending list.
 */
public class TrendingView extends ViewGroup {

    /**
     * Every listener added is told of each click; none is ever removed.
     */
    private final List<OnChildClickListener> onChildClickListeners = new ArrayList<>();
    private int itemCount;
    private int firstIndex;

    public interface OnChildClickListener {
        void onChildClicked(TrendingView frameView, int childPosition, int index);
    }

    public TrendingView(Context context) {
        super(context);
    }

    public void addOnChildClickListener(OnChildClickListener listener) {
        onChildClickListeners.add(listener);
    }

    /**
     * position is the frame's place in the adapter. Frames alternate groups of four and five, so
     * frame 3 starts at post 4 + 5 + 4 = 13 of the whole list.
     */
    public void setData(List<PostData> items, int position) {
        itemCount = Math.min(items.size(), 5);
        // Assumes even frames hold four posts and odd frames five, whatever items holds: position
        // 4 gives 4 / 2 * 9 + 0 = 18.
        firstIndex = position / 2 * 9 + position % 2 * 4;
        // Image views are only ever added; when a later group is smaller, the extras are hidden
        // below instead of removed.
        while (getChildCount() < itemCount) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // childPosition is fixed when the view is made, but firstIndex is read at click time,
            // so a reused view reports indexes from its latest setData.
            final int childPosition = getChildCount();
            imageView.setOnClickListener(v -> {
                for (OnChildClickListener listener : onChildClickListeners) {
                    listener.onChildClicked(this, childPosition, firstIndex + childPosition);
                }
            });
            addView(imageView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i < itemCount) {
                PostData post = items.get(i);
                // A video post shows its preview image.
                String url = TextUtils.isEmpty(post.getPostvideoimage()) ? post.getPostdataname() : post.getPostvideoimage();
                imageView.setVisibility(VISIBLE);
                Glide.with(getContext()).load(url).centerCrop().into(imageView);
            } else {
                imageView.setVisibility(GONE);
            }
        }
        // The number of rows, and so the height, may have changed.
        requestLayout();
    }

    /**
     * Number of pictures in the given row: a group of five has two rows of 2 and 3, any other
     * group rows of 2 with the last one possibly holding 1.
     */
    private int itemsInRow(int row) {
        if (itemCount == 5) {
            return row == 0 ? 2 : 3;
        }
        // For three posts, row 0 gets min(2, 3) = 2 and row 1 gets min(2, 1) = 1.
        return Math.min(2, itemCount - row * 2);
    }

    private int rowCount() {
        return itemCount == 5 ? 2 : (itemCount + 1) / 2;
    }

    private int rowHeight(int width, int row) {
        // Rows of three are a third of the width high and all others half. Pictures in rows of two
        // or three are square, while a lone picture is twice as wide as it is high.
        return itemsInRow(row) == 3 ? width / 3 : width / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows from the width alone: in a width of 900, five posts give 450 + 300 = 750,
        // three give 450 + 450 = 900, and none give 0.
        int height = 0;
        int child = 0;
        for (int row = 0; row < rowCount(); row++) {
            int inRow = itemsInRow(row);
            int rowHeight = rowHeight(width, row);
            for (int i = 0; i < inRow; i++, child++) {
                // Only the first itemCount children are measured; the rest are GONE.
                getChildAt(child).measure(MeasureSpec.makeMeasureSpec(width / inRow, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
            }
            height += rowHeight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = 0;
        int child = 0;
        for (int row = 0; row < rowCount(); row++) {
            int inRow = itemsInRow(row);
            int rowHeight = rowHeight(width, row);
            for (int i = 0; i < inRow; i++, child++) {
                View view = getChildAt(child);
                // With width 900 and three in a row, the lefts are 0, 300 and 600, each 300 wide.
                int left = width * i / inRow;
                view.layout(left, top, left + width / inRow, top + rowHeight);
            }
            top += rowHeight;
        }
    }
}
