/*
 * Binds the document-verification layout by finding a root LinearLayout and 25 views that carry
 * ids, then passing those 25 to the parent's constructor. The public constructor fills a 26-slot
 * array with mapBindings, and the private constructor casts each slot into the parent's parameter
 * order. A dirty-flag long, guarded by the instance lock, records whether a rebind is pending.
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.telvavan.pawpular.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavan.pawpular.R;

public class FragmentDocumentVerificationBindingImpl extends FragmentDocumentVerificationBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots follow the layout's order. The first card takes 1 to 8, the second 9 to 16 and
        // the third 17 to 24, with each card's container, image, name, description, purpose,
        // frame, upload and retry views in that order. tvSend takes slot 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.feedPostNetworkImageView, 2);
        sViewsWithIds.put(R.id.item_name, 3);
        sViewsWithIds.put(R.id.itemDescription, 4);
        sViewsWithIds.put(R.id.forPurpuse, 5);
        sViewsWithIds.put(R.id.flUpdateInfo1, 6);
        sViewsWithIds.put(R.id.tvUpload1, 7);
        sViewsWithIds.put(R.id.tvRetry, 8);
        sViewsWithIds.put(R.id.relativeLayout1, 9);
        sViewsWithIds.put(R.id.feedPostNetworkImageView1, 10);
        sViewsWithIds.put(R.id.item_name1, 11);
        sViewsWithIds.put(R.id.itemDescription1, 12);
        sViewsWithIds.put(R.id.forPurpuse1, 13);
        sViewsWithIds.put(R.id.flUpdateInfo2, 14);
        sViewsWithIds.put(R.id.tvUpload2, 15);
        sViewsWithIds.put(R.id.tvRetry1, 16);
        sViewsWithIds.put(R.id.relativeLayout2, 17);
        sViewsWithIds.put(R.id.feedPostNetworkImageView2, 18);
        sViewsWithIds.put(R.id.item_name2, 19);
        sViewsWithIds.put(R.id.itemDescription2, 20);
        sViewsWithIds.put(R.id.forPurpuse2, 21);
        sViewsWithIds.put(R.id.flUpdateInfo3, 22);
        sViewsWithIds.put(R.id.tvUpload3, 23);
        sViewsWithIds.put(R.id.tvRetry2, 24);
        sViewsWithIds.put(R.id.tvSend, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDocumentVerificationBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 is the root in slot 0 plus the 25 mapped ids, so a new id must get slot 26
        // and this count must become 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentVerificationBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameters, not slot order. For example,
        // the first argument feedPostNetworkImageView comes from slot 2, tvSend from 25 and
        // tvUpload1 from 7, so each cast must match the view type at its slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[22]
            , (TextView) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[21]
            , (TextView) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[20]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[23]
            );
        // The root must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use, and setting it then calling requestRebind
                // schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variables, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch, because the parent was given 0 local fields, so every change returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock keeps hasPendingBindings consistent
            // with invalidateAll calls from other threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
