/*
 * An ItemTouchHelper callback that passes each drag, draw and reset through ItemTouchHelper's
 * default UI util. It applies them to foreground(viewHolder), not to the whole row, so for
 * CardListAdapter rows only the front layer moves and the background stays in place. When a swipe
 * completes, the holder, direction and adapter position are forwarded to the listener, which
 * decides what happens to the item.
 */
package com.telvavan.pawpular.ui.widget;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.telvavan.pawpular.ui.adapter.services.CardListAdapter;

/**
 * Swipe callback that slides only a card row's foreground, uncovering the delete background
 * behind it, and reports the finished swipe to the listener.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private final RecyclerItemTouchHelperListener listener;

    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    /**
     * dragDirs and swipeDirs are ItemTouchHelper direction flags, handed straight to
     * SimpleCallback.
     */
    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Every move is reported as accepted, and no adapter data is changed here.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The holder is null when the selection returns to idle, and there is nothing to lift
        // then.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(foreground(viewHolder));
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The swipe offset dX is applied only to the foreground view, so the layer behind it shows
        // through.
        getDefaultUIUtil().onDraw(c, recyclerView, foreground(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDrawOver(c, recyclerView, foreground(viewHolder), dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The foreground's translation is reset, so a recycled row is not left shifted.
        getDefaultUIUtil().clearView(foreground(viewHolder));
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter position may be NO_POSITION (-1) if the item is already being removed.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    /**
     * Card rows slide their foreground layer; any other row slides as a whole.
     */
    private static View foreground(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof CardListAdapter.MyViewHolder) {
            return ((CardListAdapter.MyViewHolder) viewHolder).viewForeground;
        }
        return viewHolder.itemView;
    }
}
