/*
 * Concrete job-list binding. mapBindings fills a seven-slot array: slot 0 is the root frame, slot
 * 1 is a frame that includes server_error_layout, slot 2 is that include's binding and slots 3 to
 * 6 are the id-bearing views. The included binding is registered as a child, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it after handling this
 * binding's single dirty flag. There are no variables or observed fields, so each pass only clears
 * the flag and rebinds the child.
 */
package com.telvavan.pawpular.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.telvavan.pawpular.R;
import com.telvavan.pawpular.ui.widget.TypefaceTextView;

public class FragmentMyJobListBindingImpl extends FragmentMyJobListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The view in slot 1 hosts the include, and that include's binding object is stored in slot 2.
    sIncludes.setIncludes(1, new String[]{"server_error_layout"},
        new int[]{2}, new int[]{R.layout.server_error_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.swipeRefresh, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
    sViewsWithIds.put(R.id.noRecordLayout, 6);
  }

  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  private final FrameLayout contentFrame;

  /**
   * Binding of the included error layout; it keeps its own dirty state apart from mDirtyFlags.
   */
  @NonNull
  private final ServerErrorLayoutBinding serverErrorLayoutBinding;

  public FragmentMyJobListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentMyJobListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 3 to 6 come from sViewsWithIds. Zero local fields means onFieldChange has nothing to
    // observe.
    super(bindingComponent, root, 0, (TypefaceTextView) bindings[6], (ProgressBar) bindings[3], (RecyclerView) bindings[5], (SwipeRefreshLayout) bindings[4]);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.contentFrame = (FrameLayout) bindings[1];
    this.contentFrame.setTag(null);
    this.serverErrorLayoutBinding = (ServerErrorLayoutBinding) bindings[2];
    // Links the included binding to this one as its parent.
    setContainedBinding(this.serverErrorLayoutBinding);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated separately because its flags are not part of mDirtyFlags.
    serverErrorLayoutBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending work here too.
    if (serverErrorLayoutBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
   boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout uses the same owner.
    serverErrorLayoutBinding.setLifecycleOwner(lifecycleOwner);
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
    // Runs the included layout's pending bindings as part of this pass.
    executeBindingsOn(serverErrorLayoutBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
