/*
 * Wraps the filter sheet's root so it can be inflated as a binding, using one dirty flag to track
 * whether a binding pass is due.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of follow_up_records, the filter sheet. StatusFilterDialog finds its views by id, so
 * the binding keeps only the root and a binding pass only clears the flags.
 */
public class SearchFilterBindingImpl extends SimpleBinding {
  /**
   * Starts with every bit set, so a pass counts as pending before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;

  public SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot with no included layouts and no id map, so only the root is mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private SearchFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids exist here, so any id is reported as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
