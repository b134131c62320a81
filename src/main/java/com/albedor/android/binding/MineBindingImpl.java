/*
 * Turns an inflated view tree into a MineBinding. The fragment container goes in slot 1 and the
 * root in slot 0 of a 2-slot array, and both are cast into the base constructor. invalidateAll,
 * executeBindings and hasPendingBindings share a lock-guarded dirty flag. No variables or observed
 * fields are accepted.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.albedor.android.R;
import com.albedor.common.views.CustomLinearLayout;

public class MineBindingImpl extends MineBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Holds a single entry, mine_nav_host_fragment at slot 1.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * -1L means dirty until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.mine_nav_host_fragment, 1);
  }

  public MineBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots are one for the root and one for the single mapped id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes,
        viewIdMap));
  }

  private MineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] must be a FragmentContainerView and bindings[0] a CustomLinearLayout, or the
    // casts throw ClassCastException.
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[1],
        (CustomLinearLayout) bindings[0]);
    // rootLayout is the root view from slot 0, whose plain tag is cleared here.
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
      // Non-zero means a rebind is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are recognised.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
