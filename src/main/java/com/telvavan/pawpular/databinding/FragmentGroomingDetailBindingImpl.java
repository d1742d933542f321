/*
 * Builds the grooming detail binding by walking the inflated tree once and placing each of the 26
 * id-tagged views into a fixed slot of a 27-entry array. It then passes those views to the
 * parent's constructor in the parent's parameter order. No variables or observed fields are bound,
 * so the dirty-flag cycle only tracks whether a rebind is pending: invalidateAll sets the flag and
 * requests a rebind, and executeBindings clears it without writing to any view. The id-to-slot
 * table is static, built when the class loads and shared by all instances.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.telvavan.pawpular.R;

public class FragmentGroomingDetailBindingImpl extends FragmentGroomingDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 26 in the order the ids are listed, with slot 0 kept for the root.
        // Adding a view means giving it the next slot and raising the array size passed to
        // mapBindings.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(R.id.imageListViewPager, 3);
        sViewsWithIds.put(R.id.leftArrow, 4);
        sViewsWithIds.put(R.id.rightArrow, 5);
        sViewsWithIds.put(R.id.userimage, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.cartIcon, 9);
        sViewsWithIds.put(R.id.userName, 10);
        sViewsWithIds.put(R.id.ratingBar, 11);
        sViewsWithIds.put(R.id.tvReviews, 12);
        sViewsWithIds.put(R.id.followBtn, 13);
        sViewsWithIds.put(R.id.moreView, 14);
        sViewsWithIds.put(R.id.llAddPet, 15);
        sViewsWithIds.put(R.id.petImage, 16);
        // This id is written add_text, yet it fills the addText field through slot 17.
        sViewsWithIds.put(R.id.add_text, 17);
        sViewsWithIds.put(R.id.selectPetRecyclerView, 18);
        sViewsWithIds.put(R.id.flService, 19);
        sViewsWithIds.put(R.id.serviceTv, 20);
        sViewsWithIds.put(R.id.devService, 21);
        sViewsWithIds.put(R.id.flPackage, 22);
        sViewsWithIds.put(R.id.packageTv, 23);
        sViewsWithIds.put(R.id.devPackage, 24);
        sViewsWithIds.put(R.id.recyclerView, 25);
        // The last slot is 26, which is why mapBindings below is asked for 27 entries.
        sViewsWithIds.put(R.id.tvNoData, 26);
    }
    /**
     * All bits start set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final android.support.design.widget.CoordinatorLayout mboundView0;

    public FragmentGroomingDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size must be at least the highest slot plus one; 27 covers slots 0 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentGroomingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its id was given, following the parent's
        // alphabetical parameter order. For example, addText is read from slot 17, appBarLayout
        // from 1 and back from 8, so a cast must change if a slot is renumbered.
        super(bindingComponent, root, 0
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[17]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageButton) bindings[9]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[21]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[19]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[13]
            , (android.support.v4.view.ViewPager) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (com.telvavan.pawpular.ui.widget.CustomRatingBar) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.support.v7.widget.Toolbar) bindings[7]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[26]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[12]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[10]
            , (com.telvavan.pawpular.ui.widget.CircleImageView) bindings[6]
            );
        // Slot 0 always holds the root, which here is a CoordinatorLayout.
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag, then setRootTag attaches this binding to the root so it can
        // be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only flag bit used.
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
            // Copying and clearing under the lock keeps a concurrent invalidateAll from being
            // lost. No view is updated afterward, so the copy stays unread.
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
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

}
