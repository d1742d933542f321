/*
 * Locates the fifteen id'd views of the emergency-contact detail layout, whose root is a
 * ScrollView, and passes them to the abstract binding's constructor. mapBindings fills a
 * sixteen-slot array by following the id-to-slot table. The constructor then casts each slot,
 * clears the root's tag, attaches this binding to the root and calls invalidateAll. The dirty-flag
 * long, read and written only inside synchronized(this), reports a pending rebind until
 * executeBindings clears it.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telvavan.pawpular.R;

public class FragmentEmergencyContactDetailBindingImpl extends FragmentEmergencyContactDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the table: R.id.countrycodeText takes 1, R.id.email_optional takes 15, and slot
     * 0 is the root, giving 16 in all. Any new id'd view needs a fresh slot here and a matching
     * count in the mapBindings call.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.countrycodeText, 1);
        sViewsWithIds.put(R.id.emergencyContactNumber, 2);
        sViewsWithIds.put(R.id.countrycode, 3);
        sViewsWithIds.put(R.id.emergencyContactNumberOptional, 4);
        sViewsWithIds.put(R.id.llFax, 5);
        sViewsWithIds.put(R.id.tvFaxHeading, 6);
        sViewsWithIds.put(R.id.faxNum, 7);
        sViewsWithIds.put(R.id.llWebsite, 8);
        sViewsWithIds.put(R.id.tvWebsiteHeading, 9);
        sViewsWithIds.put(R.id.edBusinessWebSite, 10);
        sViewsWithIds.put(R.id.edBusinessWebSiteOptional, 11);
        sViewsWithIds.put(R.id.llEmail, 12);
        sViewsWithIds.put(R.id.tvEmailHeading, 13);
        sViewsWithIds.put(R.id.email, 14);
        sViewsWithIds.put(R.id.email_optional, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentEmergencyContactDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * For example, countrycode is the superclass's first parameter but sits in slot 3. So
     * bindings[3] comes first and bindings[1] (countrycodeText) second. If a cast names a class
     * the view in that slot is not, a ClassCastException is thrown here.
     */
    private FragmentEmergencyContactDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker) bindings[3]
            , (com.telvavan.pawpular.ui.widget.countrycode.CountryCodePicker) bindings[1]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (com.telvavan.pawpular.ui.widget.TypefaceEditText) bindings[14]
            , (com.telvavan.pawpular.ui.widget.TypefaceEditText) bindings[15]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (com.telvavan.pawpular.ui.widget.TypefaceEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag once mapping is done, before setRootTag stores this binding on the
        // same view.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
