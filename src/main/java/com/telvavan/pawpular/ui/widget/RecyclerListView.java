/*
 * In the constructor, a GestureDetector is attached through an item touch listener that feeds it
 * every touch event and never intercepts. Scrolling and the children's own touch handling work as
 * usual. A single tap finds the child view under the finger, plays the click sound and reports it
 * together with its adapter position.
 */
package com.telvavan.pawpular.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView that reports single taps on its items to an OnItemClickListener.
 */
public class RecyclerListView extends RecyclerView {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        /**
         * position is the item's adapter position, or -1 (NO_POSITION) when the item is being
         * removed.
         */
        void onItemClick(View view, int position);
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The child is looked up at the tap's coordinates, so a tap on empty space reports
                // nothing.
                View child = findChildViewUnder(e.getX(), e.getY());
                if (child != null && onItemClickListener != null) {
                    // The click sound is played here by hand.
                    child.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    onItemClickListener.onItemClick(child, getChildAdapterPosition(child));
                }
                // Returning false leaves the tap event to the rest of the gesture handling.
                return false;
            }
        });
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Every event goes to the detector, and returning false lets the RecyclerView and
                // its children still handle the touch.
                tapDetector.onTouchEvent(e);
                return false;
            }
        });
    }

    /**
     * While it is null, taps are detected but ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
