/*
 * Connects the recent_list_fragment views to this binding; three included layouts have their own
 * bindings and the list view is a plain view. mapBindings fills a five-slot array with the root in
 * 0, the includes in 1 to 3 and recyclerView in 4. The includes are the three observed fields, so
 * their changes set bits 0 to 2 of mDirtyFlags while bit 3 stands for a full rebind.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on
 * to all three includes.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding implementation for the recent_list_fragment layout. The layout declares no variables, so a rebind
 * only runs the included bindings.
 */
public class RecentListFragmentBindingImpl extends RecentListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the bindings array; setIncludes with 0 places the three layouts
        // directly under the root, at slots 1, 2 and 3 in the order of the names.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"no_record_found", "include_progress_bar", "search_view"},
            new int[] {1, 2, 3},
            new int[] {com.telvavan.pawpular.R.layout.no_record_found, com.telvavan.pawpular.R.layout.include_progress_bar, com.telvavan.pawpular.R.layout.search_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // recyclerView gets slot 4, after the includes, so the constructor reads it from
        // bindings[4] while searchViews comes from bindings[3].
        sViewsWithIds.put(com.telvavan.pawpular.R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecentListFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecentListFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per included binding, matching cases 0 to
        // 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.telvavan.pawpular.databinding.NoRecordFoundBinding) bindings[1]
            , (com.telvavan.pawpular.databinding.IncludeProgressBarBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.telvavan.pawpular.databinding.SearchViewBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, the flag for a full rebind of this binding; the includes are then
                // invalidated too so each rebinds its own views.
                mDirtyFlags = 0x8L;
        }
        noRecordFounds.invalidateAll();
        progressBars.invalidateAll();
        searchViews.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; otherwise any included binding with pending work makes the
        // whole layout pending.
        if (noRecordFounds.hasPendingBindings()) {
            return true;
        }
        if (progressBars.hasPendingBindings()) {
            return true;
        }
        if (searchViews.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each include so they observe under the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        noRecordFounds.setLifecycleOwner(lifecycleOwner);
        progressBars.setLifecycleOwner(lifecycleOwner);
        searchViews.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field ids 0, 1 and 2 follow the order noRecordFounds, progressBars, searchViews; any
            // other id reports no change.
            case 0 :
                return onChangeNoRecordFounds((com.telvavan.pawpular.databinding.NoRecordFoundBinding) object, fieldId);
            case 1 :
                return onChangeProgressBars((com.telvavan.pawpular.databinding.IncludeProgressBarBinding) object, fieldId);
            case 2 :
                return onChangeSearchViews((com.telvavan.pawpular.databinding.SearchViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoRecordFounds(com.telvavan.pawpular.databinding.NoRecordFoundBinding NoRecordFounds, int fieldId) {
        // Only a change to the whole included binding (BR._all) is taken: it sets bit 0 and
        // returns true, while any other field id is ignored.
        if (fieldId == com.telvavan.pawpular.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBars(com.telvavan.pawpular.databinding.IncludeProgressBarBinding ProgressBars, int fieldId) {
        if (fieldId == com.telvavan.pawpular.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViews(com.telvavan.pawpular.databinding.SearchViewBinding SearchViews, int fieldId) {
        if (fieldId == com.telvavan.pawpular.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // No views of this layout are bound here, so the pass consists of running each included
        // binding's pending work in turn.
        executeBindingsOn(noRecordFounds);
        executeBindingsOn(progressBars);
        executeBindingsOn(searchViews);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noRecordFounds
        flag 1 (0x2L): progressBars
        flag 2 (0x4L): searchViews
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
