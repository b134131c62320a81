/*
 * Turns an inflated time-item view tree into a TimeItemBinding. It maps three ids into a 4-slot
 * array and casts slots 1 to 3 into the base constructor. The root from slot 0 is kept privately.
 * A dirty flag guarded by this object's lock tracks pending rebinds, and a rebind only clears it.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class TimeItemBindingImpl extends TimeItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * tv_title goes to slot 1, tv_date to slot 2 and tv_time to slot 3.
   */
  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;
  /**
   * The root view from slot 0, held here because the base class has no field for it.
   */
  private final LinearLayout rootLayout;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.tv_date, 2);
    viewIdMap.put(R.id.tv_time, 3);
  }

  public TimeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 slots are the root plus three ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  private TimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is date, time, title. So bindings[2] (tv_date), bindings[3] (tv_time) and
    // bindings[1] (tv_title) line up with the map above.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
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
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until executeBindings resets the flag to 0.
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
    // Accepts no variables, so every call reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
