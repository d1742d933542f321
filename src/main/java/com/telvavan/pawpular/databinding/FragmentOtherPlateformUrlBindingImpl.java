/*
 * Concrete binding for the profile-URL form. mapBindings fills a six-slot array: slot 0 is the
 * root frame, and slots 1 to 5 are the three text fields, the save frame and the button. There are
 * no variables, includes or observed fields, so the binding cycle sets and clears one dirty flag
 * and updates no view.
 */
package com.telvavan.pawpular.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.telvavan.pawpular.R;

public class FragmentOtherPlateformUrlBindingImpl extends FragmentOtherPlateformUrlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots must stay unique and below 6 because the constructor reads them back by these numbers,
    // for example btnSave from slot 5.
    sViewsWithIds.put(R.id.edProfile1, 1);
    sViewsWithIds.put(R.id.edProfile2, 2);
    sViewsWithIds.put(R.id.edProfile3, 3);
    sViewsWithIds.put(R.id.flSave, 4);
    sViewsWithIds.put(R.id.btnSave, 5);
  }

  @NonNull
  private final FrameLayout rootFrame;

  public FragmentOtherPlateformUrlBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentOtherPlateformUrlBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order, which is why the
    // button from slot 5 comes first.
    super(bindingComponent, root, 0, (Button) bindings[5], (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (FrameLayout) bindings[4]);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only flag, and it is tied to no variable.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
   // Any id is reported as set, although nothing is stored.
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
