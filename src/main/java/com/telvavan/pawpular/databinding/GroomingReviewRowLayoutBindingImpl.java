/*
 * Connects the views of one review row, found by id, to the public fields of
 * GroomingReviewRowLayoutBinding and tracks whether a rebind is pending. The constructor first
 * collects the inflated tree into an array, then hands slots 1 to 13 to the superclass, keeps slot
 * 0 as the root LinearLayout, and finally marks itself dirty. The pending state lives in
 * mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings clears,
 * always while holding this object's lock.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding implementation for the grooming_review_row_layout layout. The layout declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class GroomingReviewRowLayoutBindingImpl extends GroomingReviewRowLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with the array slot its view will occupy. Slot 0 belongs to the root,
        // so numbering starts at 1 and the 13 ids fill slots 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ibMore, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ivUserImage, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llEditDelete, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llReply, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llreply_review, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.name, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ratingBar, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.reply, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.reply_review, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDelete, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvEdit, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvReview, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUserName, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GroomingReviewRowLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the view array: root slot 0 plus the 13 ids above. Adding an id to the
        // layout needs both a new map entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private GroomingReviewRowLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is bound. Each cast must match the
        // view's type in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has finished with the tree, and setRootTag
        // then records this binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is only requested after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. Setting it keeps hasPendingBindings true until the next
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all ones, so a new binding already reports pending work before
            // the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and reports true, storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen together under the lock. An invalidateAll from another
        // thread is therefore either consumed by this pass or leaves the flag set for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
