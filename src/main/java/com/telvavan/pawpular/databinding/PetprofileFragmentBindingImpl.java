/*
 * Concrete binding for petprofile_fragment. It maps the root CoordinatorLayout, an included
 * server_error_layout binding and 31 identified views into a 33-slot array, then hands the views
 * to the parent constructor. The layout has no variables or observable fields, so its own dirty
 * flag only marks a rebind as pending. Invalidation, pending checks, the lifecycle owner and
 * rebinds are each forwarded to the included binding, which keeps the nested layout in step with
 * this one.
 */
package com.telvavan.pawpular.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.telvavan.pawpular.R;

public class PetprofileFragmentBindingImpl extends PetprofileFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 33 slots. setIncludes records that the view at slot 0, the root, contains
        // one server_error_layout whose binding is stored at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"server_error_layout"},
            new int[] {1},
            new int[] {com.telvavan.pawpular.R.layout.server_error_layout});
        // Slots 2 to 32 are filled by id; for example, a view with R.id.toolbar lands in
        // bindings[24] and is cast to Toolbar below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.petProfileView, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.flImage, 4);
        sViewsWithIds.put(R.id.addPetImageLayout, 5);
        sViewsWithIds.put(R.id.userImage, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.tvUsername, 8);
        sViewsWithIds.put(R.id.followFollowingButton, 9);
        sViewsWithIds.put(R.id.moreView, 10);
        sViewsWithIds.put(R.id.llFollowres, 11);
        sViewsWithIds.put(R.id.tvFollowersCount, 12);
        sViewsWithIds.put(R.id.llPosts, 13);
        sViewsWithIds.put(R.id.tvPostsCount, 14);
        sViewsWithIds.put(R.id.tvNumberOfOwners, 15);
        sViewsWithIds.put(R.id.llAddOwnerButton, 16);
        sViewsWithIds.put(R.id.addOwner, 17);
        sViewsWithIds.put(R.id.addText, 18);
        sViewsWithIds.put(R.id.myOwnerProfileRecycler, 19);
        sViewsWithIds.put(R.id.grid_listView, 20);
        sViewsWithIds.put(R.id.gridBtn, 21);
        sViewsWithIds.put(R.id.listBtn, 22);
        sViewsWithIds.put(R.id.tagBtn, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.backBtn, 25);
        sViewsWithIds.put(R.id.tvtoolbartitle, 26);
        sViewsWithIds.put(R.id.editBtn, 27);
        sViewsWithIds.put(R.id.recyclerView, 28);
        sViewsWithIds.put(R.id.NoRecordFound, 29);
        sViewsWithIds.put(R.id.privateAccountView, 30);
        sViewsWithIds.put(R.id.progressBarLoading, 31);
        sViewsWithIds.put(R.id.progressBar, 32);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ServerErrorLayoutBinding mboundView01;

    private long mDirtyFlags = -1L;

    public PetprofileFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: 0 for the root, 1 for the included binding, and 2 to 32 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private PetprofileFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, which is why bindings[29]
        // comes first for NoRecordFound. A view of an unexpected type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[5]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[18]
            , (android.widget.ImageButton) bindings[25]
            , (CollapsingToolbarLayout) bindings[3]
            , (android.widget.ImageButton) bindings[27]
            , (android.widget.FrameLayout) bindings[4]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[9]
            , (android.widget.RadioButton) bindings[21]
            , (com.telvavan.pawpular.util.SegmentedGroupBottom) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[10]
            , (RecyclerView) bindings[19]
            , (AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.ProgressBar) bindings[31]
            , (RecyclerView) bindings[28]
            , (android.widget.RadioButton) bindings[23]
            , (Toolbar) bindings[24]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[12]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[15]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[14]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[8]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[26]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 holds a binding object, not a view, because sIncludes marked it as an included
        // layout.
        this.mboundView01 = (ServerErrorLayoutBinding) bindings[1];
        // Registers the included binding as contained by this one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Must come after mboundView01 is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the included binding as well makes the next rebind refresh both layouts.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true while either
        // binding is dirty.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included binding follows the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
        // This binding has nothing of its own to apply, so a rebind consists of clearing the flags
        // and running the included layout's bindings.
        executeBindingsOn(mboundView01);
    }
}
