/*
 * Fills the fragment_groomer_business binding from an inflated view tree and tracks whether a
 * rebind is pending. The static table maps each view id to a slot in the array that mapBindings
 * builds; the private constructor reads those slots and hands them to the superclass in its field
 * order. With no variables or observed fields, the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit and writes nothing to the
 * views.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public class FragmentGroomerBusinessBindingImpl extends FragmentGroomerBusinessBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 38 go to id'd views, and slot 0 is kept for the root, which gives the
        // 39-entry array requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userCoverImage, 1);
        sViewsWithIds.put(R.id.tvAbtMe, 2);
        sViewsWithIds.put(R.id.tvDescription, 3);
        sViewsWithIds.put(R.id.tvSeeYourInfo, 4);
        sViewsWithIds.put(R.id.tvVerified, 5);
        sViewsWithIds.put(R.id.llfbGoogle, 6);
        sViewsWithIds.put(R.id.fbLinear, 7);
        sViewsWithIds.put(R.id.fbIcon, 8);
        sViewsWithIds.put(R.id.fbTv, 9);
        sViewsWithIds.put(R.id.fbVerifyTv, 10);
        sViewsWithIds.put(R.id.goLinear, 11);
        sViewsWithIds.put(R.id.gpIcon, 12);
        sViewsWithIds.put(R.id.gpTv, 13);
        sViewsWithIds.put(R.id.googleVerifyTv, 14);
        sViewsWithIds.put(R.id.llPhoneBg, 15);
        sViewsWithIds.put(R.id.phoneLinear, 16);
        sViewsWithIds.put(R.id.phoneIcon, 17);
        sViewsWithIds.put(R.id.phoneVerifyTv, 18);
        sViewsWithIds.put(R.id.llBgCheck, 19);
        sViewsWithIds.put(R.id.bgCheckIcon, 20);
        sViewsWithIds.put(R.id.bgCheckTv, 21);
        sViewsWithIds.put(R.id.bgCheckVerifyTv, 22);
        sViewsWithIds.put(R.id.tvLocation, 23);
        sViewsWithIds.put(R.id.map, 24);
        sViewsWithIds.put(R.id.tvAddressHeading, 25);
        sViewsWithIds.put(R.id.tvAddress, 26);
        sViewsWithIds.put(R.id.tvPropHead, 27);
        sViewsWithIds.put(R.id.llProp, 28);
        sViewsWithIds.put(R.id.propertyRecyclerView, 29);
        sViewsWithIds.put(R.id.noPropertyAdded, 30);
        sViewsWithIds.put(R.id.tvSkillHead, 31);
        sViewsWithIds.put(R.id.llSkills, 32);
        sViewsWithIds.put(R.id.skillRecyclerView, 33);
        sViewsWithIds.put(R.id.noSkillAdded, 34);
        sViewsWithIds.put(R.id.tvLangHead, 35);
        sViewsWithIds.put(R.id.llLang, 36);
        sViewsWithIds.put(R.id.languageRecyclerView, 37);
        sViewsWithIds.put(R.id.noLanguageAdded, 38);
    }
    /**
     * Starts with every bit set, so the binding counts as dirty from construction; invalidateAll
     * then narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root has no entry in the id table and is read from slot 0 instead.
     */
    private final NestedScrollView mboundView0;

    public FragmentGroomerBusinessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and returns 39 views indexed by the table. For example,
        // R.id.fbIcon maps to 8, so bindings[8] is cast to ImageButton and passed as the fbIcon
        // argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentGroomerBusinessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed. A view whose class differs from its cast
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[20]
            , (TextView) bindings[21]
            , (TextView) bindings[22]
            , (ImageButton) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[14]
            , (ImageButton) bindings[12]
            , (TextView) bindings[13]
            , (RecyclerView) bindings[37]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[24]
            , (TextView) bindings[38]
            , (TextView) bindings[30]
            , (TextView) bindings[34]
            , (ImageButton) bindings[17]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[18]
            , (RecyclerView) bindings[29]
            , (RecyclerView) bindings[33]
            , (TextView) bindings[2]
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (TextView) bindings[3]
            , (TextView) bindings[35]
            , (TextView) bindings[23]
            , (TextView) bindings[27]
            , (TextView) bindings[4]
            , (TextView) bindings[31]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the root's layout tag now that mapping is done; setRootTag then stores this
        // binding on root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables to track one by one;
                // requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock that executeBindings clears the flags under, so a rebind in
            // progress is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable field exists, so nothing is stored and every variableId reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero registered fields there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Resetting to zero under the lock is what turns hasPendingBindings false; the
            // captured value is not read afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
