/*
 * Connects the grooming profile layout, rooted in a NestedScrollView, to the six EditText fields
 * of FragmentCreateGroomingProfileBinding. The public constructor builds a seven-slot array
 * through mapBindings and the id table, and the private one casts those slots to fields. A single
 * dirty bit tracks whether the first rebind has run, since there are no variables, includes or
 * observed fields.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.telvavan.pawpular.R;

public class FragmentCreateGroomingProfileBindingImpl extends FragmentCreateGroomingProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this list; for example, edStreetRoad is slot 1 yet is passed last to
        // the base constructor.
        sViewsWithIds.put(R.id.edStreetRoad, 1);
        sViewsWithIds.put(R.id.edAptBuilding, 2);
        sViewsWithIds.put(R.id.edLocationZipOrPostalCode, 3);
        sViewsWithIds.put(R.id.edCity, 4);
        sViewsWithIds.put(R.id.edState, 5);
        sViewsWithIds.put(R.id.edCountry, 6);
    }
    // views
    private final NestedScrollView mboundView0;

    public FragmentCreateGroomingProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus ids 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCreateGroomingProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (EditText) bindings[1]
            );
        // The root tag is cleared and then replaced via setRootTag, so the root maps to this
        // binding.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Resets the all-ones starting flags to 0x1 and requests the first rebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and reports true for any id.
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
            // Zeroing under the lock ends the pending state; no view is changed.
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
