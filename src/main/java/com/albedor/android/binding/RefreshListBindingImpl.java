/*
 * Turns an inflated list-screen view tree into a RefreshListBinding. It maps five ids into a
 * 6-slot array and casts slots 1 to 5 into the base constructor. The root from slot 0 is kept
 * privately as a CustomLinearLayout. Pending rebinds are tracked with a dirty flag under this
 * object's lock, and a rebind only clears it because no values are bound.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.common.views.CustomLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshListBindingImpl extends RefreshListBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Ids map to slots 1 to 5, for example refreshLayout to slot 4 and rv_agent_list to slot 5.
   */
  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;
  /**
   * The root view from slot 0. It is held here because the base class keeps no field for it.
   */
  private final CustomLinearLayout rootLayout;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rl_main_select_button, 1);
    viewIdMap.put(R.id.iv_back, 2);
    viewIdMap.put(R.id.tv_main_space_type, 3);
    viewIdMap.put(R.id.refreshLayout, 4);
    viewIdMap.put(R.id.rv_agent_list, 5);
  }

  public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots are the root plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index follows viewIdMap. For example, iv_back is slot 2, so bindings[2] is the first
    // argument, ivBack, and rv_agent_list at 5 becomes rvAgentList.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (SmartRefreshLayout) bindings[4],
        (RelativeLayout) bindings[1], (RecyclerView) bindings[5], (TextView) bindings[3]);
    this.rootLayout = (CustomLinearLayout) bindings[0];
    // Clears the plain tag on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The only work in a rebind, since nothing is bound.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Reports false, so no field change ever triggers a rebind.
    return false;
  }
}
