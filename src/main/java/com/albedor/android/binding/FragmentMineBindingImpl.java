/*
 * Finds the views of fragment_mine by id and hands them to FragmentMineBinding in slot order.
 * Binding passes only clear the single dirty flag, since there is no variable to write.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

/**
 * Binding of fragment_mine with no variables. The six child views are found by id.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot map for mapBindings. tv_switch_space fills callSwitchView at slot 3 and tv_logout
   * fills switchAgentView at slot 6, so the field names do not follow the ids.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_user_name, 1);
    sViewsWithIds.put(R.id.tv_agent_name, 2);
    sViewsWithIds.put(R.id.tv_switch_space, 3);
    sViewsWithIds.put(R.id.tv_address, 4);
    sViewsWithIds.put(R.id.tv_about, 5);
    sViewsWithIds.put(R.id.tv_logout, 6);
  }

  /**
   * The starting value of -1 marks a pass as pending from construction; invalidateAll then sets it
   * to 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 plus the six id-mapped views at 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1],
        (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
        (TextView) bindings[5], (TextView) bindings[6]);
    // The root is slot 0 and becomes rootLayout. Its tag carried the mapping marker and is
    // cleared.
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
    // Refuses every variable id, since this binding has none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
