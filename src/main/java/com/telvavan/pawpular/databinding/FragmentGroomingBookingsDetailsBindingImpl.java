/*
 * Finds the views of the bookings-details layout in one pass over the inflated hierarchy and keeps
 * the binding of an included server-error layout in step with its own. The static block records
 * which slot of the bindings array each view id fills. The public constructor hands those tables
 * to mapBindings, and the private constructor unpacks the resulting 29-entry array into the
 * parent's fields. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on the included binding in slot 1, so that child is refreshed whenever this binding is.
 * This layout itself binds no variables or observable fields.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvavan.pawpular.R;

public class FragmentGroomingBookingsDetailsBindingImpl extends FragmentGroomingBookingsDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 29 is the number of binding slots. setIncludes records that the root view in slot 0
        // contains an include tagged server_error_layout, whose binding is inflated from
        // R.layout.server_error_layout and goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"server_error_layout"},
            new int[] {1},
            new int[] {R.layout.server_error_layout});
        // Maps each view id to its slot in the bindings array. For example, R.id.myScroll maps to
        // 2, so bindings[2] becomes myScroll. Slots 2 to 28 follow slot 0 for the root and slot 1
        // for the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myScroll, 2);
        sViewsWithIds.put(R.id.userimage, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.ratingBarText, 5);
        sViewsWithIds.put(R.id.completeImageView, 6);
        sViewsWithIds.put(R.id.tvOrderNum, 7);
        sViewsWithIds.put(R.id.tvOrderCreatedTime, 8);
        sViewsWithIds.put(R.id.tvOrderTime, 9);
        sViewsWithIds.put(R.id.selectedPetRecycler, 10);
        sViewsWithIds.put(R.id.selectedSerivesRecycler, 11);
        sViewsWithIds.put(R.id.totalAmt, 12);
        sViewsWithIds.put(R.id.tvDiscount, 13);
        sViewsWithIds.put(R.id.totalAmountText, 14);
        sViewsWithIds.put(R.id.loca, 15);
        sViewsWithIds.put(R.id.address, 16);
        sViewsWithIds.put(R.id.paymentLayout, 17);
        sViewsWithIds.put(R.id.tvPaid, 18);
        sViewsWithIds.put(R.id.cardNameTv, 19);
        sViewsWithIds.put(R.id.reviewLinearLayout, 20);
        sViewsWithIds.put(R.id.ratingBar, 21);
        sViewsWithIds.put(R.id.addReview, 22);
        sViewsWithIds.put(R.id.reviewTv, 23);
        sViewsWithIds.put(R.id.getDirectionsButton, 24);
        sViewsWithIds.put(R.id.transparencyView, 25);
        sViewsWithIds.put(R.id.cancelBookingLayout, 26);
        sViewsWithIds.put(R.id.cancelBooking, 27);
        sViewsWithIds.put(R.id.cancelDescription, 28);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Binding of the included server_error_layout, taken from slot 1. Every refresh of this
     * binding is passed on to it.
     */
    @Nullable
    private final com.telvavan.pawpular.databinding.ServerErrorLayoutBinding mboundView01;

    public FragmentGroomingBookingsDetailsBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and fills an array of 29 entries, one per slot
        // defined in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentGroomingBookingsDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 tells the parent there are no observable fields to track. Each cast index must
        // equal the slot recorded for that id: addReview comes from bindings[22] because
        // R.id.addReview maps to 22.
        super(bindingComponent, root, 0
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[26]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[28]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[24]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[15]
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[21]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[23]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[25]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[4]
            , (com.telvavan.pawpular.ui.widget.CircleImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag on the root of the bound views once mapping has used it to find them.
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.telvavan.pawpular.databinding.ServerErrorLayoutBinding) bindings[1];
        // Registers the included binding as contained in this one.
        setContainedBinding(this.mboundView01);
        // Stores this binding on the root view so that a later lookup on the same view returns it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets a single flag bit in place of the all-ones start value; any nonzero value means
            // a pass is pending.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, because the child guards its own flags.
        mboundView01.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts, so callers waiting for a settled state wait for both
        // bindings.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is reported as set and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to observe, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock. An invalidate arriving after this point sets the
            // flags again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work of a pass: running the included binding's pending bindings.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
