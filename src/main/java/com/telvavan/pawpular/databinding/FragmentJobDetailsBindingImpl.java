/*
 * Connects the inflated job-details layout to its binding. A static table gives each id-bearing
 * view a slot in a 53-entry array, mapBindings fills that array from the root view, and the
 * private constructor casts each slot into the base class's fields. The one nested binding is the
 * included time-picker layout, so dirty tracking comes down to two bits in mDirtyFlags: one set
 * when the time picker reports a full change, one set by invalidateAll. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to the
 * time-picker binding after handling their own state.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete binding built around a view already inflated from the job-details layout; all view
 * lookups happen in the constructor.
 */
public class FragmentJobDetailsBindingImpl extends FragmentJobDetailsBinding {

    /**
     * Declared nullable because a layout may have no includes, but here the static block always
     * assigns it.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots in the bindings array; slots 0 to 2 are not listed here because
     * they hold the root, the include host and the included binding.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 53 to match the length of the array mapBindings builds, so every slot index used
        // below, up to 52, is in range.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(53);
        // The view in slot 1 hosts an include of time_picker_layout, and that include's binding
        // object, not a view, is stored in slot 2, which is why the constructor casts bindings[2]
        // to TimePickerLayoutBinding.
        sIncludes.setIncludes(1, 
            new String[] {"time_picker_layout"},
            new int[] {2},
            new int[] {com.telvavan.pawpular.R.layout.time_picker_layout});
        // Each entry pairs an id with a fixed slot; for example R.id.myScroll maps to 3, so
        // bindings[3] is the NestedScrollView. Slot numbers must stay unique and below 53, or
        // views would overwrite each other or fall outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.myScroll, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userimage, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userName, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ratingBarText, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.completeImageView, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.busniessView, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.phoneView, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.businessPhone, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.websiteView, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.busniessWebsite, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.recyclerView, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.loca, 14);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.address, 15);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.serviceDt, 16);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.linear, 17);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.services, 18);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightFrameLayout, 19);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightName, 20);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightTime, 21);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightPet, 22);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightPrice, 23);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightFrame, 24);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.night, 25);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nighttime, 26);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightpet, 27);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nightprice, 28);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.boardingFrameLayout, 29);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.boardingName, 30);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.view, 31);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvAmt, 32);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.discount, 33);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDiscount, 34);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.amountPaid, 35);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.totalAmountText, 36);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.views, 37);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.otpView, 38);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvOTP, 39);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.instruction, 40);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.instructionTv, 41);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.paymentLayout, 42);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.completedDate, 43);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.showAllCompleteDate, 44);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.linearBookLayout, 45);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.bookAgainTv, 46);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.linearButtonLayout, 47);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.chatButton, 48);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.transparencyView, 49);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.cancelBookingLayout, 50);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.cancelBooking, 51);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.cancelDescription, 52);
    }

    /**
     * mapBindings walks root and returns the 53-slot array that the private constructor then
     * unpacks.
     */
    public FragmentJobDetailsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private FragmentJobDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single timePicker case in
        // onFieldChange. Each cast must match the real view type in that slot; if the layout
        // changes a view's type without these tables changing, construction fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[15]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[29]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[30]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[46]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[12]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[52]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.ImageView) bindings[7]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[43]
            , (android.widget.FrameLayout) bindings[33]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[40]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[41]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[47]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[14]
            , (android.support.v4.widget.NestedScrollView) bindings[3]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[25]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[19]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[20]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[22]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[23]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[21]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[27]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[28]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[26]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[16]
            , (android.widget.FrameLayout) bindings[18]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[44]
            , (com.telvavan.pawpular.databinding.TimePickerLayoutBinding) bindings[2]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[36]
            , (android.view.View) bindings[49]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[32]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[34]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[39]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[37]
            , (android.widget.FrameLayout) bindings[11]
            );
        // These two views have no entry in sViewsWithIds, so mapBindings found them by tag;
        // resetting the tags to null removes that binding marker once lookup is done.
        this. pickDropLayout.setTag(null);
        this. rootLayout.setTag(null);

        // Associates this binding with root so a later lookup from the view returns this instance.
        setRootTag(root);
        // Field initializers run after super() returns, so mDirtyFlags is all ones at this point;
        // invalidateAll replaces it with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards mDirtyFlags in onChangeTimePicker and executeBindings; Java does
        // not guarantee that a plain write to a non-volatile long is atomic.
        synchronized(this) {
                // Flag 1 (0x2) is the bit tied to no variable. Plain assignment drops a pending
                // time-picker bit, and the child is invalidated on the next line anyway.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately to be
        // refreshed on the next pass.
        timePicker.invalidateAll();
        // Schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first; the child is asked only when they are zero,
        // after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timePicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
// The layout has no variables, so any id and value are accepted and nothing is stored. The method
// reports true.
boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included time-picker binding gets the same owner, so both use one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        timePicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the time-picker binding, as the flag mapping below records; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTimePicker((com.telvavan.pawpular.databinding.TimePickerLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimePicker(com.telvavan.pawpular.databinding.TimePickerLayoutBinding TimePicker, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps any bit already pending: with 0x2 set, the result is 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        // A change to one specific property of the child is left to the child's own binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh flags and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the time picker's pending bindings as part of this pass.
        executeBindingsOn(timePicker);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timePicker
        flag 1 (0x2L): null
    flag mapping end*/
}
