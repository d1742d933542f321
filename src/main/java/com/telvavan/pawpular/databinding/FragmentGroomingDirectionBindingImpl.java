/*
 * Builds the grooming direction binding, which takes only its root FrameLayout from the inflated
 * tree and binds nothing to it. The dirty flag only marks a pending rebind: invalidateAll sets it
 * and schedules a pass, and executeBindings clears it without changing any view.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class FragmentGroomingDirectionBindingImpl extends FragmentGroomingDirectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null id table means mapBindings records only the root.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    public FragmentGroomingDirectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough because only the root, slot 0, is captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentGroomingDirectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No view arguments follow, because the parent keeps no view fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, since no variables exist.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock keeps a concurrent invalidateAll from being lost. The
            // copied value is never read.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id gets true back, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

}
