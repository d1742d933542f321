/*
 * Connects the chat layout's views and two included layouts to FragmentChatBinding, keeping one
 * 64-bit dirty mask for itself and both children. Rebinds flow downward: invalidateAll marks this
 * binding and invalidates each child, and executeBindings clears the mask and then runs each
 * child's bindings. hasPendingBindings is true if this binding or either child still has work.
 * onFieldChange routes local field 0 to the empty-state child and field 1 to the progress child,
 * ORing in their bits. setLifecycleOwner passes the owner on to both children.
 */
package com.telvavan.pawpular.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavan.pawpular.BR;
import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceEditText;

public class FragmentChatBindingImpl extends FragmentChatBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: the root at 0, the FrameLayout at 1, the two includes at 2 and 3, and ids
        // 4 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The includes sit inside the view at slot 1, and their child bindings go to slots 2
        // (progress bar) and 3 (empty state); the name, slot and layout arrays must line up index
        // by index.
        sIncludes.setIncludes(1, 
            new String[] {"include_progress_bar", "no_record_found"},
            new int[] {2, 3},
            new int[] { R.layout.include_progress_bar,
                R.layout.no_record_found});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        // The fab id lands in slot 5, which the constructor casts to ImageButton and passes as
        // backBtn.
        sViewsWithIds.put(R.id.fab, 5);
        sViewsWithIds.put(R.id.grpTitle, 6);
        sViewsWithIds.put(R.id.grpMembers, 7);
        sViewsWithIds.put(R.id.chatSwipe, 8);
        sViewsWithIds.put(R.id.chatRecyclerView, 9);
        sViewsWithIds.put(R.id.chatBootom, 10);
        sViewsWithIds.put(R.id.typingStatus, 11);
        sViewsWithIds.put(R.id.chatEditLayout, 12);
        sViewsWithIds.put(R.id.edMsg, 13);
        sViewsWithIds.put(R.id.sendBtn, 14);
    }
    // views
    private final RelativeLayout mboundView0;
    private final FrameLayout mboundView1;

    public FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1 for the nested bindings, matching the
        // onFieldChange switch.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[5]
            , (RelativeLayout) bindings[10]
            , (FrameLayout) bindings[12]
            , (RecyclerView) bindings[9]
            , (SwipeRefreshLayout) bindings[8]
            , (TypefaceEditText) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (com.telvavan.pawpular.databinding.NoRecordFoundBinding) bindings[3]
            , (com.telvavan.pawpular.databinding.IncludeProgressBarBinding) bindings[2]
            , (ImageButton) bindings[14]
            , (Toolbar) bindings[4]
            , (TextView) bindings[11]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Must come after super has assigned both includes, because invalidateAll calls into them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 is this binding's own flag; child bits 0 and 1 stay clear because each
                // child is invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        progressBars.invalidateAll();
        noRecordFounds.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the own flags, so a pending child still counts: flags at 0 with
        // progressBars pending still returns true.
        if (progressBars.hasPendingBindings()) {
            return true;
        }
        if (noRecordFounds.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both children receive the same owner as this binding, so neither keeps an older one.
        super.setLifecycleOwner(lifecycleOwner);
        // Set LifecycleOwner to the correct child variables.
        progressBars.setLifecycleOwner(lifecycleOwner);
        noRecordFounds.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other local field id falls through to false, so that change marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeNoRecordFounds((com.telvavan.pawpular.databinding.NoRecordFoundBinding) object, fieldId);
            case 1 :
                return onChangeProgressBars((com.telvavan.pawpular.databinding.IncludeProgressBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoRecordFounds(com.telvavan.pawpular.databinding.NoRecordFoundBinding NoRecordFounds, int fieldId) {
        // Only a whole-object change counts; with flags at 0x4 this makes them 0x5, and other
        // field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressBars(com.telvavan.pawpular.databinding.IncludeProgressBarBinding ProgressBars, int fieldId) {
        // Sets bit 1: flags at 0 become 0x2, which alone makes hasPendingBindings true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Children run after this binding's flags are cleared, progress bar first and then the
        // empty state.
        executeBindingsOn(progressBars);
        executeBindingsOn(noRecordFounds);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noRecordFounds
        flag 1 (0x2L): progressBars
        flag 2 (0x4L): null
    flag mapping end*/
}
