/*
 * Concrete binding for fragment_pet_walking that finds its views once, at construction, and keeps
 * the included server_error_layout binding in step with its own. The public constructor has
 * mapBindings walk the view tree into a 12-slot array, guided by sIncludes and sViewsWithIds, and
 * the private one casts those slots into the parent's fields. A dirty-flag long guarded by this
 * object's lock is set by invalidateAll and onFieldChange and read by hasPendingBindings.
 * executeBindings clears it and then runs the include's pending work.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentPetWalkingBindingImpl extends FragmentPetWalkingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The view in slot 1 contains one include, server_error_layout, whose binding goes to slot
        // 2. With the root in slot 0 and the ids in slots 3 to 11, that fills all 12 slots.
        sIncludes.setIncludes(1, 
            new String[] {"server_error_layout"},
            new int[] {2},
            new int[] {com.telvavan.pawpular.R.layout.server_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.linear, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.swipeRefresh, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.recyclerView, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.noRecordLayout, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.progressBarLoadingLayout, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.progressBarLoading, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.reloadButton, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.sort, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.map, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentPetWalkingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentPetWalkingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: map is third even
        // though it sits in slot 11. The 1 is the one local field, number 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.telvavan.pawpular.databinding.ServerErrorLayoutBinding) bindings[2]
            , (android.support.design.widget.FloatingActionButton) bindings[11]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag by which mapBindings found this view; the views in slots 0 and 1 are kept
        // only privately.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the flags drop from all ones to 0x2 and a
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        llServerErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llServerErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        llServerErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and value without storing them, and reports true.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLlServerErrorView((com.telvavan.pawpular.databinding.ServerErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlServerErrorView(com.telvavan.pawpular.databinding.ServerErrorLayoutBinding LlServerErrorView, int fieldId) {
        if (fieldId == com.telvavan.pawpular.BR._all) {
            synchronized(this) {
                    // Only a whole-object change, BR._all, sets bit 0x1 and returns true to ask
                    // for a rebind; a single field id returns false.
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
            // Copying and resetting the flags under the lock means a change made while binding
            // sets them again for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(llServerErrorView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llServerErrorView
        flag 1 (0x2L): set by invalidateAll
    flag mapping end*/
}
