/*
 * Concrete binding for R.layout.fragment_business_setup_new. A static table gives fifty view ids
 * the slots 1 to 50, and the public constructor has mapBindings fill a 51-element array from the
 * root. The private constructor then casts each slot into the parent's fields in the parent's own
 * parameter order. Rebind state is a single long guarded by synchronized(this): invalidateAll sets
 * it and requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvavan.pawpular.R;

public class FragmentBusinessSetupNewBindingImpl extends FragmentBusinessSetupNewBinding  {

    /**
     * No layouts are included, so mapBindings creates no nested bindings and hasPendingBindings
     * has none to check.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A slot is an index into the array from mapBindings, and index 0 holds the root. Ids with
        // underscores keep their layout spelling here: business_title_top takes slot 3 and reaches
        // the field businessTitleTop through bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imageRecyclerView, 2);
        sViewsWithIds.put(R.id.business_title_top, 3);
        sViewsWithIds.put(R.id.business_title, 4);
        sViewsWithIds.put(R.id.userImage, 5);
        sViewsWithIds.put(R.id.edBusinessName, 6);
        sViewsWithIds.put(R.id.edBusinessDescription, 7);
        sViewsWithIds.put(R.id.flDescription, 8);
        sViewsWithIds.put(R.id.textCount, 9);
        sViewsWithIds.put(R.id.PersonalInformationTitle, 10);
        sViewsWithIds.put(R.id.llPersonalInformation, 11);
        sViewsWithIds.put(R.id.llEmail, 12);
        sViewsWithIds.put(R.id.ivEmail, 13);
        sViewsWithIds.put(R.id.tvEmail, 14);
        sViewsWithIds.put(R.id.flGender, 15);
        sViewsWithIds.put(R.id.ivGender, 16);
        sViewsWithIds.put(R.id.tvGender, 17);
        sViewsWithIds.put(R.id.flDOB, 18);
        sViewsWithIds.put(R.id.ivDaob, 19);
        sViewsWithIds.put(R.id.tvDateofBirth, 20);
        sViewsWithIds.put(R.id.llBusinessDetails, 21);
        sViewsWithIds.put(R.id.edBusinessType, 22);
        sViewsWithIds.put(R.id.edBusinessEmail, 23);
        sViewsWithIds.put(R.id.edBusinessFax, 24);
        sViewsWithIds.put(R.id.edBusinessWebSite, 25);
        sViewsWithIds.put(R.id.flVerifyContact, 26);
        sViewsWithIds.put(R.id.tvContactNumber, 27);
        sViewsWithIds.put(R.id.verifyContact, 28);
        sViewsWithIds.put(R.id.verifyFacebook, 29);
        sViewsWithIds.put(R.id.veifiyGoogle, 30);
        sViewsWithIds.put(R.id.business_address_title, 31);
        sViewsWithIds.put(R.id.flAddress, 32);
        sViewsWithIds.put(R.id.currentLocation, 33);
        sViewsWithIds.put(R.id.flRadius, 34);
        sViewsWithIds.put(R.id.distanceRecycler, 35);
        sViewsWithIds.put(R.id.emergency_header, 36);
        sViewsWithIds.put(R.id.em_message, 37);
        sViewsWithIds.put(R.id.edName, 38);
        sViewsWithIds.put(R.id.edEmail, 39);
        sViewsWithIds.put(R.id.edEmailView, 40);
        sViewsWithIds.put(R.id.countrycodeText, 41);
        sViewsWithIds.put(R.id.edContactNumber, 42);
        sViewsWithIds.put(R.id.flBusinessHours, 43);
        sViewsWithIds.put(R.id.tvBusinessHours, 44);
        sViewsWithIds.put(R.id.flSkills, 45);
        sViewsWithIds.put(R.id.tvSkills, 46);
        sViewsWithIds.put(R.id.flLanguages, 47);
        sViewsWithIds.put(R.id.tvLanguages, 48);
        sViewsWithIds.put(R.id.flCurrency, 49);
        sViewsWithIds.put(R.id.tvCurrency, 50);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBusinessSetupNewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 51 is the array length: one entry for the root at index 0 plus slots 1 to 50. Adding
        // an id to the table needs this number raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private FragmentBusinessSetupNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the parent's sorted parameter order, not slot
        // order: bindings[10] (PersonalInformationTitle) comes first, bindings[31]
        // (businessAddressTitle) second, and edBusinessName at slot 6 is the eleventh view
        // argument.
        super(bindingComponent, root, 0
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[10]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[31]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[4]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[3]
            , (com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker) bindings[41]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[33]
            , (android.support.v7.widget.RecyclerView) bindings[35]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[6]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[22]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[42]
            , (android.widget.EditText) bindings[39]
            , (android.view.View) bindings[40]
            , (android.widget.EditText) bindings[38]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[37]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[36]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.FrameLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[26]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[44]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[27]
            , (android.widget.TextView) bindings[50]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[20]
            , (com.telvavan.pawpular.ui.widget.TypefaceEditText) bindings[14]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[17]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (com.telvavan.pawpular.ui.widget.CircleImageView) bindings[5]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (com.telvavan.pawpular.ui.widget.TypefaceTextView) bindings[29]
            );
        // Slot 0 is the root view, cast to LinearLayout here; the cast throws ClassCastException
        // if the layout's root element changes type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After its tag is cleared, setRootTag(root) records this binding on the root view.
        setRootTag(root);
        // Runs last, once every field is assigned, so a rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding defines, so setting it marks the whole
                // binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag field starts at all bits set, so a new instance reports pending work before
            // any invalidation.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and the reset happen under the same lock as invalidateAll, so an
            // invalidation either lands before the read and is consumed now, or lands after it and
            // stays pending for the next pass.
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
