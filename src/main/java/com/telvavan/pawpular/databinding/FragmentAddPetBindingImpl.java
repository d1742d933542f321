/*
 * Concrete binding for fragment_add_pet. A static table maps 19 view ids to slots 1 to 19.
 * mapBindings fills a 20-entry array with the root in slot 0, and the private constructor casts
 * each slot into the matching parent field. A dirty-flag long, guarded by the instance lock, is
 * set by invalidateAll and cleared by executeBindings. Nothing is bound from variables.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentAddPetBindingImpl extends FragmentAddPetBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings receives no included-layout table.
        sIncludes = null;
        // Slots start at 1 because slot 0 holds the root ScrollView; 19 ids plus the root give the
        // 20 entries passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvavan.pawpular.R.id.switchButton, 1);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.already_pet, 2);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.addPetImageLayout, 3);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.addPetButton, 4);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.imageView, 5);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edPetUsernamne, 6);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.recyclerFrame, 7);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.listView, 8);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.progressBar, 9);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.petViews, 10);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edPetDisplayName, 11);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.chipView, 12);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edPetBread, 13);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edPetColor, 14);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.edPetAge, 15);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.pet_age, 16);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.gender, 17);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.petWeight, 18);
        sViewsWithIds.put(com.telvavan.pawpular.R.id.skipButton, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    /**
     * mapBindings fills every slot from the inflated tree before the private constructor reads the
     * array.
     */
    public FragmentAddPetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAddPetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments use parent parameter order, each casting the slot of its id, e.g.
        // R.id.switchButton went to slot 1, so bindings[1] becomes switchButton, the last
        // parameter. A mismatched index fails the cast or binds the wrong widget.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[2]
            , (com.telvavan.pawpular.ui.widget.chips.ChipView) bindings[12]
            , (android.support.design.widget.TextInputEditText) bindings[15]
            , (android.support.design.widget.TextInputEditText) bindings[13]
            , (android.support.design.widget.TextInputEditText) bindings[14]
            , (android.support.design.widget.TextInputEditText) bindings[11]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (com.telvavan.pawpular.ui.widget.RecyclerListView) bindings[8]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Spinner) bindings[18]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[19]
            , (android.widget.Switch) bindings[1]
            );
        // The root ScrollView in slot 0 is kept privately and its tag is cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view through the base class.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind after every
        // view is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with hasPendingBindings and executeBindings, which read and clear the
        // same field.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until executeBindings has zeroed the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes no variable; every id is answered with true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a later invalidateAll sets a new bit
        // that is not lost; no view is written.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
