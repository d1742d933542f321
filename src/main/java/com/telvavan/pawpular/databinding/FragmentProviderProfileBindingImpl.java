/*
 * Builds the concrete binding for fragment_provider_profile, which embeds server_error_layout as
 * an included binding. The static tables place the root at slot 0, the include at slot 1 and
 * thirteen id views at slots 2 to 14. The constructor maps the tree into a 15-slot array, passes
 * the slots to the parent and marks everything dirty. Two bits share one lock-guarded word: 0x2
 * asks for a full rebind, and 0x1 records a whole-object change in the included binding.
 * Invalidation, pending checks, lifecycle owner and execution are all forwarded to
 * errorViewlayout.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding implementation for the fragment_provider_profile layout. The layout declares no variables, so a rebind
 * only runs the included bindings.
 */
public class FragmentProviderProfileBindingImpl extends FragmentProviderProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 15, the total slot count. setIncludes(0, …) says the root at slot 0 holds one
        // include. It is tagged server_error_layout, inflated from R.layout.server_error_layout,
        // and placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"server_error_layout"},
            new int[] {1},
            new int[] {com.telvavan.pawpular.R.layout.server_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 2 because slot 0 is the root and slot 1 is the include, so
        // tvUserName ends at 14.
        sViewsWithIds.put(com.telvavan.pawpular.R.id.backBtn, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.followBtn, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.imageListViewPager, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.leftArrow, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.moreView, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.profielView, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.profileImg, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ratingBar, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rightArrow, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.serviceRecycler, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.shareButton, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvReviews, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUserName, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProviderProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root, the included binding and 13 id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProviderProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field so the base class can watch errorViewlayout as field 0. Slot 1 goes
        // in second place to match the parent's order, after backBtn from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (com.telvavan.pawpular.databinding.ServerErrorLayoutBinding) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then attaches this binding to the root so bind
        // finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind. Bit 0x1 is kept for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its views are refreshed in the same pass.
        errorViewlayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // drives it.
        if (errorViewlayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variableId as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding, so both observe under one lifecycle.
        errorViewlayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is errorViewlayout, the only tracked field given the count of 1 passed to
        // the parent.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorViewlayout((com.telvavan.pawpular.databinding.ServerErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorViewlayout(com.telvavan.pawpular.databinding.ServerErrorLayoutBinding ErrorViewlayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A change to one of the included
        // binding's properties returns false and leaves the flags as they are.
        if (fieldId == com.telvavan.pawpular.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after this binding's flags are cleared.
        executeBindingsOn(errorViewlayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorViewlayout
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
