/*
 * Concrete binding for fragment_add_coupon. A static table gives each view id a slot number. The
 * public constructor has mapBindings fill a 23-entry array from the view tree, and the private
 * constructor casts those slots into the parent's fields. A long of dirty flags, read and written
 * under the instance lock, tells whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it. No variables exist here, so setVariable keeps nothing.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentAddCouponBindingImpl extends FragmentAddCouponBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings is given no table of included layouts.
        sIncludes = null;
        // Each id maps to a slot in the bindings array; slot 0 is kept for the root, so slots run
        // from 1 to 22 and the array passed to mapBindings needs 23 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.scrollView, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edCouponName, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edCouponDesc, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rgTypeCoupon, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rbNormal, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rbDownTime, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.spCouponSupType, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edCouponAmt, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edNoOfUsers, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rgDowntime, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rbFollower, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rbNewCustomer, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edCouponCode, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.recyclerView, 14);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ivCalStart, 15);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvCouponValidityStart, 16);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ivCalEndDate, 17);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvCouponValidityEnd, 18);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.cbNotify, 19);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvNotify, 20);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ivnotifyCal, 21);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.saveButton, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Walks the already inflated root: mapBindings places every view whose id is listed into its
     * slot and the root into slot 0, all before the private constructor casts them.
     */
    public FragmentAddCouponBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAddCouponBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable field is tracked. Each argument casts the slot
        // recorded for the matching id, e.g. R.id.cbNotify was put at 19, so bindings[19] becomes
        // cbNotify, the first parent parameter. A wrong index gives either a ClassCastException or
        // the wrong widget of the same type.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.Button) bindings[22]
            , (android.support.v4.widget.NestedScrollView) bindings[1]
            , (android.support.v7.widget.AppCompatSpinner) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        // Slot 0 is the root FrameLayout, kept only in this class; its tag is cleared here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view through the base class.
        setRootTag(root);
        // The dirty-flag field's initializer (all ones) has already run by this point, right after
        // super returned; this call replaces it with 0x1 once every view is assigned and schedules
        // a first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the instance lock, the same one hasPendingBindings and executeBindings
        // use, so neither sees a half-updated value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any dirty bit is set, e.g. 0x1 from construction onward until
        // executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for every variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so an invalidateAll that comes afterwards
        // sets a fresh bit instead of being lost; no view is written after the snapshot.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
