/*
 * Builds the fragment_grooming binding, including the nested server_error_layout binding, and
 * keeps the two in step. mapBindings fills an 11-slot array with the root, the included binding
 * and nine id'd views, which the constructor passes to the superclass. Bit 0x1 of the dirty flags
 * records a change reported by the nested binding and bit 0x2 a full invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the nested binding as
 * well, so callers only deal with the outer one.
 */
package com.telvavan.pawpular.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public class FragmentGroomingBindingImpl extends FragmentGroomingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for all 11 binding slots, though only the root at slot 0 has an include under it.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include tagged server_error_layout under slot 0 is bound with
        // R.layout.server_error_layout and stored as its binding in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"server_error_layout"},
            new int[] {1},
            new int[] {R.layout.server_error_layout});
        sViewsWithIds = new SparseIntArray();
        // Id'd views take slots 2 to 10, after the root and the include.
        sViewsWithIds.put(R.id.linear, 2);
        sViewsWithIds.put(R.id.filter, 3);
        sViewsWithIds.put(R.id.sort, 4);
        sViewsWithIds.put(R.id.swipeRefresh, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.noRecordLayout, 7);
        sViewsWithIds.put(R.id.flProgress, 8);
        sViewsWithIds.put(R.id.progressBarLoading, 9);
        sViewsWithIds.put(R.id.ibRefresh, 10);
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public FragmentGroomingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Example: R.id.ibRefresh maps to 10, so bindings[10] is cast to ImageButton and passed as
        // ibRefresh.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentGroomingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, because the nested binding occupies observable slot 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[8]
            , (ImageButton) bindings[10]
            , (LinearLayout) bindings[2]
            , (ServerErrorLayoutBinding) bindings[1]
            , (TypefaceTextView) bindings[7]
            , (ProgressBar) bindings[9]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[4]
            , (SwipeRefreshLayout) bindings[5]
            );
        // The root RelativeLayout sits in slot 0 because it has no id entry.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation and leaves 0x1 free for changes in the
                // nested binding.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full refresh reaches its views too.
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
        // The outer binding counts as pending while the nested one still has work, even if its own
        // flags are zero.
        if (llServerErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the nested binding observes the same lifecycle.
        llServerErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the nested binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLlServerErrorView((ServerErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlServerErrorView(ServerErrorLayoutBinding LlServerErrorView, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // Sets the nested-change bit so hasPendingBindings reports true until the
                        // next executeBindings.
                        mDirtyFlags |= 0x1L;
                }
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
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work after the outer flags are cleared; this class has
        // no expressions of its own to apply.
        executeBindingsOn(llServerErrorView);
    }
}
