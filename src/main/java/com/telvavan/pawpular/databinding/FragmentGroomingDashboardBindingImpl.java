/*
 * Builds the grooming dashboard binding by mapping the inflated tree's id-tagged views into slots
 * and passing them to the parent's fields. There are no bound variables or observed fields, so the
 * dirty flag only signals that a rebind is pending: invalidateAll raises it and requests a rebind,
 * and executeBindings lowers it without writing to any view. The id-to-slot table is static and
 * fixed when the class loads.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.telvavan.pawpular.R;

public class FragmentGroomingDashboardBindingImpl extends FragmentGroomingDashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the four ids fill slots 1 to 4 of a 5-entry array.
        sViewsWithIds.put(R.id.collapsing_toolbar, 1);
        sViewsWithIds.put(R.id.imageListViewPager, 2);
        sViewsWithIds.put(R.id.tvHeading, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    /**
     * Starting with every bit set makes hasPendingBindings true before the first binding pass.
     */
    private long mDirtyFlags = -1L;
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentGroomingDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGroomingDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, so recyclerView is read from slot 4
        // before tvHeading from slot 3.
        super(bindingComponent, root, 0
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[1]
            , (android.support.v4.view.ViewPager) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, because there are no variables to track.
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
            // Taking and resetting the flags under one lock keeps a concurrent invalidateAll from
            // being missed. Since nothing is bound, the local copy goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every id is answered with true, and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

}
