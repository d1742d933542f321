/*
 * Fills the booking-row binding from an inflated tree whose root is a CardView. A static table
 * gives each of 22 view ids a slot from 1 to 22, mapBindings collects the views into a 23-entry
 * array with the root at slot 0, and the private constructor casts each slot into the superclass
 * field of matching type. The layout has no includes, variables or observed fields, so the state
 * is one dirty bit. invalidateAll sets it and schedules a rebind, hasPendingBindings reports it,
 * and executeBindings clears it without changing any view.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ServiceProvideBookingListRowLayoutBindingImpl extends ServiceProvideBookingListRowLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout contains no include.
        sIncludes = null;
        // Each id gets a fixed slot that the constructor reads back. For example,
        // R.id.acceptButton maps to 17, and bindings[17] is cast to FrameLayout as the first
        // superclass argument. Adding an id needs a new slot and a larger count in the public
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.relativeLayout, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userImage, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.linear, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUsername, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDEscription, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ratingBar, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvReviewCount, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDistance, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.view, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llDateAndAssignMent, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvServiceHead, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvServiceName, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDate, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ivAssignedUser, 14);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.view1, 15);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.acceptDeclineLayout, 16);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.acceptButton, 17);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.acceptButtonTextView, 18);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rejectButton, 19);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rejectButtonTextView, 20);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.acceptDeclineDevider, 21);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvStatus, 22);
    }
    // views
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public ServiceProvideBookingListRowLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 is the 22 mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ServiceProvideBookingListRowLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The arguments follow the superclass
        // parameter order, not slot order: bindings[17] comes first and bindings[15] comes last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[17]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[18]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[6]
            , (android.widget.FrameLayout) bindings[19]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[15]
            );
        // The root CardView has no id in the table, so it is kept privately rather than exposed.
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clears the marker tag on the root, and setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Swaps the initial all-ones flags for the single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock ends the pending state; there are no
        // expressions to apply to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
