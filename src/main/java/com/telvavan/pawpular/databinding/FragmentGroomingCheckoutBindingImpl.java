/*
 * Finds the views of the checkout layout in one pass and hands them to the parent's fields. The
 * static table gives each view id a slot from 1 to 29, with the root in slot 0. The public
 * constructor passes that table to mapBindings, and the private constructor casts each array entry
 * into place. There is no included layout, variable or observable field. A binding pass therefore
 * only clears the dirty flags, and hasPendingBindings reports those flags alone.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvavan.pawpular.R;

public class FragmentGroomingCheckoutBindingImpl extends FragmentGroomingCheckoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no include, so mapBindings works from the id table only.
        sIncludes = null;
        // Slots 1 to 29 are assigned to ids here, and slot 0 is the root, which gives 30 entries
        // in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.toolbarTitleForDetails, 5);
        sViewsWithIds.put(R.id.tvNoDataFound, 6);
        sViewsWithIds.put(R.id.nested, 7);
        sViewsWithIds.put(R.id.selectedSerRecyclerView, 8);
        sViewsWithIds.put(R.id.flTotalAmt, 9);
        sViewsWithIds.put(R.id.tvTotalAmt, 10);
        sViewsWithIds.put(R.id.flDiscount, 11);
        sViewsWithIds.put(R.id.tvDiscount, 12);
        sViewsWithIds.put(R.id.flTotalPayableAmt, 13);
        sViewsWithIds.put(R.id.tvTotalPayableAmt, 14);
        sViewsWithIds.put(R.id.flCouponDetail, 15);
        sViewsWithIds.put(R.id.tvCouponName, 16);
        sViewsWithIds.put(R.id.removeButton, 17);
        sViewsWithIds.put(R.id.view2, 18);
        sViewsWithIds.put(R.id.flApplyCoupon, 19);
        sViewsWithIds.put(R.id.edPromocode, 20);
        sViewsWithIds.put(R.id.applyButton, 21);
        sViewsWithIds.put(R.id.calendarCardPager, 22);
        sViewsWithIds.put(R.id.selectTime, 23);
        sViewsWithIds.put(R.id.selectTimeRecyclerView, 24);
        sViewsWithIds.put(R.id.tvNoTime, 25);
        sViewsWithIds.put(R.id.cardRecyclerView, 26);
        sViewsWithIds.put(R.id.tvAddCard, 27);
        sViewsWithIds.put(R.id.book_linear, 28);
        sViewsWithIds.put(R.id.bookNow, 29);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentGroomingCheckoutBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is one slot for the root plus the 29 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentGroomingCheckoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 declares no observable fields. Each index must equal the slot recorded for
        // that id: collapsingToolbar comes from bindings[2] because R.id.collapsing_toolbar maps
        // to 2, and bookLinear comes from bindings[28] through R.id.book_linear.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[28]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[29]
            , (com.telvavan.pawpular.ui.widget.calander.pager.CalendarCardPager) bindings[22]
            , (android.support.v7.widget.RecyclerView) bindings[26]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
            , (android.widget.EditText) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (android.support.v4.widget.NestedScrollView) bindings[7]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[17]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[24]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[3]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[5]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[10]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[14]
            , (android.view.View) bindings[18]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root of the bound views once mapping has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view returns it.
        setRootTag(root);
        // Marks this binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets one flag bit in place of the all-ones start value; any nonzero value means a
            // pass is pending.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no child binding, so only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock. With nothing bound, clearing the flags is the whole
            // pass, and afterwards hasPendingBindings returns false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
