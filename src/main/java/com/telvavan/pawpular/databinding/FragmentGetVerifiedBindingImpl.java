/*
 * Finds the seventeen id'd views of the get-verified layout under a FrameLayout root and gives
 * them to the abstract binding. The static table fixes a slot for each id, and mapBindings fills
 * an eighteen-slot array. The constructor casts those slots, clears the root tag, attaches this
 * binding to the root and calls invalidateAll. hasPendingBindings then reports true until
 * executeBindings zeroes the dirty flags, and both steps lock on this instance.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvavan.pawpular.R;

public class FragmentGetVerifiedBindingImpl extends FragmentGetVerifiedBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run in the table's order: 1 to 4 for the Documents views, 5 to 8 for the Other views,
     * 9 to 12 for the Testimonial views, 13 to 16 for the BgCheck views and 17 for nextButton.
     * Slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flDocuments, 1);
        sViewsWithIds.put(R.id.llDocuments, 2);
        sViewsWithIds.put(R.id.tvDocuments, 3);
        sViewsWithIds.put(R.id.tvKnowMore, 4);
        sViewsWithIds.put(R.id.flOther, 5);
        sViewsWithIds.put(R.id.llOther, 6);
        sViewsWithIds.put(R.id.tvOther, 7);
        sViewsWithIds.put(R.id.tvKnowMoreOther, 8);
        sViewsWithIds.put(R.id.flTestimonial, 9);
        sViewsWithIds.put(R.id.llTestimonial, 10);
        sViewsWithIds.put(R.id.tvTestimonial, 11);
        sViewsWithIds.put(R.id.tvKnowMoreTestimonial, 12);
        sViewsWithIds.put(R.id.flBgCheck, 13);
        sViewsWithIds.put(R.id.llBgCheck, 14);
        sViewsWithIds.put(R.id.tvBgCheck, 15);
        sViewsWithIds.put(R.id.tvKnowMoreBgCheck, 16);
        sViewsWithIds.put(R.id.nextButton, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGetVerifiedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * flBgCheck is the first superclass parameter but was entered thirteenth in the table, so
     * bindings[13] leads the argument list. nextButton, last in the table, comes from slot 17 and
     * is the ninth argument.
     */
    private FragmentGetVerifiedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The switch has no cases because the local field count passed up is 0, so no observable field
     * is registered and every change notification returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only swaps the flags to 0 under the lock; nothing on the views is updated from the value
     * read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
