/*
 * Fills the service-provider binding from an inflated tree: a static table gives eleven view ids
 * slots 1 to 11, mapBindings collects them into a 12-entry array, and the root FrameLayout in slot
 * 0 becomes the public frameLayout field. With no includes, variables or observed fields, the only
 * state is one dirty bit. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without changing any view.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ServiceProviderLayoutBindingImpl extends ServiceProviderLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.tvPrice maps to 11, and the constructor casts bindings[11] to TextView
        // for the tvPrice argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.imageView, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.relativeLayout, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userImage, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.verifiedIcon, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nameView, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvUsername, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ratingBar, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvReviews, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userMiles, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.noOfPhotots, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvPrice, 11);
    }

    public ServiceProviderLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the eleven mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ServiceProviderLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is passed as an exposed field, so no private root field is needed. Arguments
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.telvavan.pawpular.ui.widget.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the marker tag on the root, and setRootTag then stores this binding on it.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; setting it and calling requestRebind schedules a pass.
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
        // No variables exist, so the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock; there are no expressions to apply to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
