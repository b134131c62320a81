/*
 * Turns an inflated start-time view tree into a ManualStartTimeBinding. It maps three ids into a
 * 4-slot array and casts slots 1 to 3 into the base constructor. The root from slot 0 is kept
 * privately. One dirty flag under this object's lock tracks pending rebinds, and a rebind only
 * clears it because no values are bound.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class ManualStartTimeBindingImpl extends ManualStartTimeBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * tv_title goes to slot 1, ll_manual_start_time to slot 2 and et_date to slot 3.
   */
  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;
  /**
   * Distinct from llManualStartTime: this is the root view from slot 0, and that is the inner
   * layout from slot 2.
   */
  private final LinearLayout rootLayout;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.ll_manual_start_time, 2);
    viewIdMap.put(R.id.et_date, 3);
  }

  public ManualStartTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots: the root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private ManualStartTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order is date, inner layout, title. So bindings[3] becomes etDate and bindings[1] becomes
    // tvTitle.
    super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayout) bindings[2], (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the plain tag on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Scheduled after the flag is set to 1L, so a rebind that runs sees pending work.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting to 0 makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every variable id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
