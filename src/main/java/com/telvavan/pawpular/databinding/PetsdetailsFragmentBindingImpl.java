/*
 * Binds the twelve id-bearing views of the petsdetails_fragment layout, among them the toolbar
 * parts, the back button and the text fields, to this binding and tracks whether a rebind is
 * pending. mapBindings walks the root once, using sViewsWithIds to place each view in a slot of a
 * 13-entry array, and the private constructor casts each slot to the type the superclass expects.
 * The layout has no variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags under a lock on this.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding implementation for the petsdetails_fragment layout. The layout declares no variables, so a rebind
 * only clears the dirty flags.
 */
public class PetsdetailsFragmentBindingImpl extends PetsdetailsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the id names in alphabetical order starting at 1, because slot 0
        // holds the root LinearLayout; about lands in slot 1 and weight in slot 12.
        sViewsWithIds.put(com.telvavan.pawpular.R.id.about, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.age, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.appBarLayout, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.back, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.breed, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.collapsingToolbar, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.color, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.gender, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.petCat, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.toolbar, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.toolbarTitleForDetails, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.weight, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PetsdetailsFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root plus the twelve entries in sViewsWithIds; a smaller count would leave no
        // slot 12 for weight.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PetsdetailsFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout declares for that id; bindings[1] is the
        // about view, passed on as an ExpandableTextView.
        super(bindingComponent, root, 0
            , (com.telvavan.pawpular.ui.widget.ExpandableTextView) bindings[1]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[2]
            , (android.support.design.widget.AppBarLayout) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[5]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[6]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[7]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[8]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[9]
            , (android.support.v7.widget.Toolbar) bindings[10]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[11]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the single flag dirty and asks for a rebind, so hasPendingBindings is true until
        // the first executeBindings.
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
