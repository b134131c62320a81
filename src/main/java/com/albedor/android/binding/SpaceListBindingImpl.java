/*
 * Turns an inflated space-list view tree into a SpaceListBinding. It maps seven ids into an 8-slot
 * array and casts slots 1 to 7 into the base constructor's positional arguments. The root from
 * slot 0 is kept privately. A lock-guarded dirty flag is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings. No variables or observed fields are accepted.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SpaceListBindingImpl extends SpaceListBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * rv_group sits at slot 2 and rv_space_list at slot 7. These two indices decide which
   * RecyclerView each list field receives.
   */
  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;
  /**
   * The root view from slot 0.
   */
  private final RelativeLayout rootLayout;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.ll_main_search, 1);
    viewIdMap.put(R.id.rv_group, 2);
    viewIdMap.put(R.id.ll_sift, 3);
    viewIdMap.put(R.id.rl_none, 4);
    viewIdMap.put(R.id.iv_none, 5);
    viewIdMap.put(R.id.swi_refresh, 6);
    viewIdMap.put(R.id.rv_space_list, 7);
  }

  public SpaceListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 slots are the root plus seven ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private SpaceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] (rv_group) is passed as groupList and bindings[7] (rv_space_list) as spaceList.
    // The other arguments follow the same pattern: ll_main_search at 1 becomes searchLayout, and
    // swi_refresh at 6 becomes refreshLayout.
    super(bindingComponent, root, 0, (ImageView) bindings[5], (RelativeLayout) bindings[1],
        (LinearLayout) bindings[3], (RelativeLayout) bindings[4], (RecyclerView) bindings[2],
        (RecyclerView) bindings[7], (SmartRefreshLayout) bindings[6]);
    this.rootLayout = (RelativeLayout) bindings[0];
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
    // Requested outside the lock, after the flag is set to 1L.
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
      // Nothing is bound, so resetting the flag is the whole rebind.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
