/*
 * Creates the concrete fragment_view_provider_profile binding. The public constructor has
 * ViewDataBinding.mapBindings walk the tree and place the root and the thirty-six views named in
 * sViewsWithIds into a 37-slot array by their slot numbers. The private constructor casts slots 1
 * to 36 to the superclass's parameter types in order and keeps slot 0 as the root LinearLayout.
 * With no variables and no observed fields, the rest of the class only sets, tests and clears
 * mDirtyFlags under this object's monitor, and invalidateAll also asks for a rebind.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding implementation for the fragment_view_provider_profile layout. The layout declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class FragmentViewProviderProfileBindingImpl extends FragmentViewProviderProfileBinding {

    /**
     * No included layouts are registered, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 36 and follow the superclass parameter order, with slot 0
        // kept for the root; for example R.id.countrycodeText maps to 2, and bindings[2] is cast
        // to CountryCodePicker.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.EmergencyContact, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.countrycodeText, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.distanceRecycler, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edAbout, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edBusinessDescription, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edBusinessName, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edContactNumber, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edEmail, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edEmailView, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edName, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.fbVerifyTv, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.flAbtHeading, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.flBusinessDetail, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.flBusinessType, 14);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.flCurrency, 15);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.flLanguage, 16);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.flProperty, 17);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.flSkills, 18);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.googleVerifyTv, 19);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.imageRecyclerView, 20);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llAboutBusiness, 21);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.phoneVerifyTv, 22);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvAddress, 23);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvBusinessDetail, 24);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvBusinessType, 25);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvContactNumber, 26);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvCurrency, 27);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvLanguage, 28);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvProperty, 29);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvSkills, 30);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUpdateAboutBusiness, 31);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUpdateAboutCount, 32);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUpdateAboutYou, 33);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUpdateAddress, 34);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUpdateBusinessType, 35);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userImage, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentViewProviderProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length: the root in slot 0 plus the 36 ids registered above, so a new id
        // needs both a new slot and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentViewProviderProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout for its slot; if the view with
        // R.id.userImage in slot 36 were not an ImageView, construction would throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag associates this binding with the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The dirty flags start at all ones, because field initializers run after the superclass
        // constructor and before this body; this call narrows them to 0x1, leaving work pending
        // until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the monitor is released, so scheduling the rebind happens without holding
        // this object's lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No id is recognized or stored; every call reports success.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable is tracked and
        // there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing happen under one lock, so an invalidateAll racing with this call
            // is either consumed now or leaves 0x1 for the next pass.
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
