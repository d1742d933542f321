/*
 * Concrete binding for the group detail screen. A static table gives each view with an id a slot
 * from 1 to 8, and mapBindings fills a nine-slot array from the root. The private constructor
 * casts each slot to its view type for the base constructor and keeps slot 0 as the root
 * FrameLayout. The layout declares no variables or observed fields, so invalidateAll sets the
 * dirty flag and executeBindings clears it without touching any view.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.CircularImageView;

public class FragmentGroupDetailBindingImpl extends FragmentGroupDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; slot 0 stays free for the root, so adding a view needs a new slot and a
     * larger array size in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_image, 1);
        sViewsWithIds.put(R.id.group_name_text, 2);
        sViewsWithIds.put(R.id.group_name_edit_text_id, 3);
        sViewsWithIds.put(R.id.edit_group_button, 4);
        sViewsWithIds.put(R.id.done_button, 5);
        sViewsWithIds.put(R.id.number_of_members, 6);
        sViewsWithIds.put(R.id.group_members_recycler, 7);
        sViewsWithIds.put(R.id.leave_group_btn, 8);
    }
    // views
    private final FrameLayout mboundView0;

    public FragmentGroupDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the root slot plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGroupDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot: for example, slot 5 (done_button) becomes doneButton and slot 1
        // (group_image) becomes groupImage.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ImageButton) bindings[4]
            , (CircularImageView) bindings[1]
            , (RecyclerView) bindings[7]
            , (EditText) bindings[3]
            , (TextView) bindings[2]
            , (Button) bindings[8]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag; it overwrites the all-ones starting value.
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
        boolean variableSet = true;
            // Accepts any id and reports true without storing a value.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset under the lock, so an invalidateAll that races with this pass is not
            // lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
