/*
 * Connects the fragment_grooming_filter view tree to FragmentGroomingFilterBinding. The public
 * constructor has mapBindings walk the root once, filling a four-slot array with the root
 * LinearLayout and the views whose ids appear in sViewsWithIds. The private constructor casts
 * those slots into the superclass. The mDirtyFlags value, touched only under the instance lock,
 * ties the other methods together: invalidateAll sets it to 0x1 and asks for a rebind,
 * hasPendingBindings reports it, and executeBindings resets it to 0.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding implementation for the fragment_grooming_filter layout. The layout declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class FragmentGroomingFilterBindingImpl extends FragmentGroomingFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array, and these slot numbers must agree
        // with the indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.btnNext, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.btnRest, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.poundRecyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGroomingFilterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array as the root in slot 0 plus slots 1 to 3. The private
        // constructor reads bindings[3], so a smaller count would throw
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGroomingFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor, and a view of another type under
        // one of those ids would fail its cast with ClassCastException.
        super(bindingComponent, root, 0
            , (com.telvavan.pawpular.ui.widget.TypefaceButton) bindings[1]
            , (com.telvavan.pawpular.ui.widget.TypefaceButton) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Accepts any variableId and any value, null included, and returns true without storing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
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
