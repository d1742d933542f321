/*
 * Binds the viewed-row layout. The public constructor walks the inflated tree once, filling a
 * twelve-slot array with the root FrameLayout and eleven id-tagged views. The private constructor
 * casts each slot and passes the views to the superclass in its parameter order. The root is kept
 * separately as rootLayout and is a different view from picLayout. There are no variables or
 * observable fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty flag under the object's lock.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public class ViewedRowLayoutBindingImpl extends ViewedRowLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root, so mapped ids start at 1; progressBar takes the last slot, 11.
        sViewsWithIds.put(R.id.picLayout, 1);
        sViewsWithIds.put(R.id.userImage, 2);
        sViewsWithIds.put(R.id.rlbusinessPic, 3);
        sViewsWithIds.put(R.id.businessPic, 4);
        sViewsWithIds.put(R.id.businessMask, 5);
        sViewsWithIds.put(R.id.userview, 6);
        sViewsWithIds.put(R.id.tvUsername, 7);
        sViewsWithIds.put(R.id.tvDisplayName, 8);
        sViewsWithIds.put(R.id.tvInvite, 9);
        sViewsWithIds.put(R.id.tvFollowFollowing, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ViewedRowLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewedRowLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its mapped slot. For example, bindings[5] holds the businessMask
        // view and comes first because the superclass constructor lists businessMask first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (ProgressBar) bindings[11]
            , (RelativeLayout) bindings[3]
            , (TypefaceTextView) bindings[8]
            , (TypefaceTextView) bindings[10]
            , (TextView) bindings[9]
            , (TypefaceTextView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Field initializers ran once super returned, leaving mDirtyFlags all ones; invalidateAll
        // narrows it to 0x1 and requests a rebind.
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
            // Any set bit means a rebind is pending; after the constructor the value is 0x1 until
            // executeBindings runs.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
