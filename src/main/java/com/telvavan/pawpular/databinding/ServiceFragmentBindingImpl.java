/*
 * Binds a layout whose root is a CoordinatorLayout and which has fifteen view slots, one of them
 * an included server_error_layout with its own binding. The static tables tell mapBindings which
 * view ids and which include go to which slot, and the private constructor casts each slot and
 * passes it to the superclass. The only state is mDirtyFlags: bit 0x1 is set when the included
 * binding reports a change and bit 0x2 by invalidateAll. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also pass each call on to the included binding, so the two
 * stay in step.
 */
package com.telvavan.pawpular.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvavan.pawpular.BR;

public class ServiceFragmentBindingImpl extends ServiceFragmentBinding {

    /**
     * Describes the single include: it sits inside the view in slot 0, the root, and its binding
     * is placed in slot 1.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 matches the slot count given to mapBindings in the public constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"server_error_layout"},
            new int[] {1},
            new int[] {com.telvavan.pawpular.R.layout.server_error_layout});
        // Maps view ids to slots 2 through 14, which the private constructor reads back by index.
        // For example, R.id.badgesText maps to 11, so bindings[11] becomes the ImageView argument.
        // A change here must be matched in the casts below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.content, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.viewpager, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tabs, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rl_filter_sort, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.sort, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.filter, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llBecomeService, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.llPersonalizeService, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvPersonalizeService, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.badgesText, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.bookedServices, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.swipeLayout, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.recylerView, 14);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings walks the root view and fills a 15-entry array using both tables, then hands it
     * to the private constructor.
     */
    public ServiceFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed field 0 for the included binding, which
        // onFieldChange handles. Arguments follow the superclass parameter order, not slot order;
        // for example, bindings[1] is the included ServerErrorLayoutBinding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[2]
            , (com.telvavan.pawpular.ui.adapter.services.AutoScrollViewPager) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.telvavan.pawpular.databinding.ServerErrorLayoutBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (com.telvavan.pawpular.ui.widget.MinWidthTabLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[3]
            );
        // Slot 0 is the root and has no id in the table, so it is kept in its own private field.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the marker tag on the root view, and setRootTag then stores this binding on root
        // so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with a single dirty bit and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the whole binding dirty. The included binding is invalidated as
                // well before requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        llServerErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work is reported if this binding's own flags are non-zero, checked under the
        // lock, or if the included binding reports pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so the value is ignored and true is returned for any
        // variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that the included binding observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        llServerErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, exists; any other id falls through and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeLlServerErrorView((com.telvavan.pawpular.databinding.ServerErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLlServerErrorView(com.telvavan.pawpular.databinding.ServerErrorLayoutBinding LlServerErrorView, int fieldId) {
        // Only a change to the whole included binding (BR._all) sets bit 0x1 and reports true. Any
        // other field id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so changes arriving during this pass
        // stay set for the next one. executeBindingsOn then runs the included binding's own
        // pending work.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(llServerErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llServerErrorView
        flag 1 (0x2L): null
    flag mapping end*/
}
