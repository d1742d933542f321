/*
 * A ViewGroup that shows a list of chips. setChipList builds one TypefaceTextView per chip, in
 * list order, and clears the selection. refresh paints every child from adapter.selectedPosition.
 * onMeasure and onLayout apply the same wrapping rule, so rows are placed where they were
 * measured. Changing the selection redraws nothing by itself: callers set the position, then call
 * refresh.
 */
package com.telvavan.pawpular.ui.widget.chips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rounded chips laid out in rows that wrap. The selected chip is filled blue; selecting is left
 * to the click listener (set selectedPosition, then refresh).
 */
public class ChipView extends ViewGroup {

    /**
     * Child view i always stands for chips.get(i), since setChipList rebuilds all children from
     * the list.
     */
    private final ChipViewAdapter adapter = new ChipViewAdapter();
    /**
     * 8dp, used both between chips in a row and between rows.
     */
    private final int spacing;
    private OnChipClickListener onChipClickListener;

    /**
     * The chips and the selected position, -1 while none is selected.
     */
    public static class ChipViewAdapter {
        private List<Chip> chips = new ArrayList<>();
        /**
         * -1 matches no child index, so refresh draws every chip unselected.
         */
        private int selectedPosition = -1;

        public Chip getChip(int position) {
            return chips.get(position);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public ChipViewAdapter getAdapter() {
        return adapter;
    }

    public void setChipList(List<Chip> chips) {
        // The list is kept, not copied; the click handler reads adapter.chips at tap time.
        adapter.chips = chips;
        // Reset because the old position may not exist in the new list.
        adapter.selectedPosition = -1;
        removeAllViews();
        int padH = (int) (12 * getResources().getDisplayMetrics().density);
        int padV = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < chips.size(); i++) {
            TextView chipText = new TypefaceTextView(getContext(), null);
            chipText.setText(chips.get(i).getText());
            chipText.setGravity(Gravity.CENTER);
            chipText.setPadding(padH, padV, padH, padV);
            // A final copy of the index for the lambda, so each chip reports its own position.
            final int position = i;
            chipText.setOnClickListener(v -> {
                if (onChipClickListener != null) {
                    onChipClickListener.onChipClick(adapter.chips.get(position), position);
                }
            });
            addView(chipText);
        }
        // Gives the new children their unselected style.
        refresh();
    }

    public void setOnChipClickListener(OnChipClickListener listener) {
        onChipClickListener = listener;
    }

    public int getSelectedPosition() {
        return adapter.selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // Nothing is redrawn here, and the position is not checked; a value outside the list
        // leaves every chip unselected after refresh.
        adapter.selectedPosition = position;
    }

    /**
     * Redraws the chips for the current selection.
     */
    public void refresh() {
        int blue = getResources().getColor(R.color.blue);
        for (int i = 0; i < getChildCount(); i++) {
            TextView chipText = (TextView) getChildAt(i);
            boolean selected = i == adapter.selectedPosition;
            GradientDrawable background = new GradientDrawable();
            // A 100px radius rounds the short ends into a pill for chips up to 200px tall.
            background.setCornerRadius(100);
            background.setColor(selected ? blue : Color.WHITE);
            // A 1dp border: blue around the selected chip, light gray around the others.
            background.setStroke((int) getResources().getDisplayMetrics().density, selected ? blue : Color.LTGRAY);
            chipText.setBackground(background);
            chipText.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified width nothing wraps; otherwise the chips wrap at the content width
        // inside the padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each chip takes its natural size, so a chip wider than maxWidth is not shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The x > 0 guard means the first chip of a row never wraps, even when it alone is too
            // wide.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // Leaves out the trailing gap: chips 100 and 80 wide with 16 spacing give x = 116,
            // then 212, and widest = 196.
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // y is the top of the last row, so adding that row's height gives the total content
        // height.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap points are worked out again from the width actually given, using the same rule
        // and spacing as onMeasure.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + child.getMeasuredWidth(), getPaddingTop() + y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
