/*
 * Concrete binding for fragment_profilie_preview that locates its 40 named views once, at
 * construction, and then has nothing further to bind. The public constructor has mapBindings walk
 * the view tree into a 41-slot array using the id-to-slot table sViewsWithIds. The private
 * constructor casts each slot into the matching parent field and keeps the root RelativeLayout.
 * The dirty-flag long still goes through the usual cycle: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it, but no view is changed in
 * that pass.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentProfiliePreviewBindingImpl extends FragmentProfiliePreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings fills slots only from view ids and the
        // root tag.
        sIncludes = null;
        // Ids map to slots 1 to 40 in layout order, leaving slot 0 for the root; that is why the
        // array size passed to mapBindings is 41.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.detailsView, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.fl_top, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.image_list_view_pager, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.leftArrow, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rightArrow, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userimage, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.userName, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tv_address, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.ratingBar, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvReviews, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvLikes, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvFollowers, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.iv_facebook, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.iv_facebook_verify, 14);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.iv_google, 15);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.iv_google_verify, 16);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.iv_call, 17);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.iv_call_verify, 18);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.followBtn, 19);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.likeBtn, 20);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.moreView, 21);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tv_description, 22);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.timeLayout, 23);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.dayAvailibility, 24);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tvDay, 25);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tv_time, 26);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rv_day_availability, 27);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.service_recyclerview, 28);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.noServiceAdded, 29);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.nolanguageAdded, 30);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rv_language, 31);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.noSkillAdded, 32);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.rv_skills, 33);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.propertyView, 34);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.propertyRecyclerView, 35);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.noPropertyAdded, 36);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.childView, 37);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.childernRecyclerView, 38);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.noChildrenAdded, 39);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.tv_contact, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentProfiliePreviewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each of the 40 ids must exist in the inflated tree for its slot in the array to be
        // filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentProfiliePreviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local fields are observed. Arguments follow the parent's parameter order,
        // not slot order: childView comes first though it sits in slot 37, and detailsView, in
        // slot 1, comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[37]
            , (android.support.v7.widget.RecyclerView) bindings[38]
            , (android.widget.LinearLayout) bindings[24]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[19]
            , (android.support.v4.view.ViewPager) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[20]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[21]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[39]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[36]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[29]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[32]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[30]
            , (android.support.v7.widget.RecyclerView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[27]
            , (android.support.v7.widget.RecyclerView) bindings[31]
            , (android.support.v7.widget.RecyclerView) bindings[33]
            , (android.support.v7.widget.RecyclerView) bindings[28]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[40]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[25]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[22]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[12]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[11]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[10]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[26]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[7]
            , (com.telvavan.pawpular.ui.widget.CircleImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag by which mapBindings recognised the root, so it does not linger on the
        // view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // finds it.
        setRootTag(root);
        // This is called last, after the field initializer has set all ones, so the flags settle
        // at 0x1 with a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are dropped.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Only this binding's own flags count, since it holds no included bindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing them, and reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every change notification returns false and schedules no
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing here reads the copied flags or touches a view, so a rebind only clears the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
