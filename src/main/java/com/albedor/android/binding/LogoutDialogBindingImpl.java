/*
 * Turns an inflated logout-dialog view tree into a LogoutDialogBinding. Six view ids map to slots
 * 1 to 6 of a 7-slot array, with the root in slot 0. Each slot is cast into the base constructor's
 * positional arguments. invalidateAll, executeBindings and hasPendingBindings share one dirty flag
 * under this object's lock, and no variables or observed fields are accepted.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class LogoutDialogBindingImpl extends LogoutDialogBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Static and shared. Each id gets its own slot from 1 to 6.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * -1L marks the new binding dirty before invalidateAll replaces the value with 1L.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_logout_title, 1);
    viewIdMap.put(R.id.tv_logout_sure, 2);
    viewIdMap.put(R.id.v_logout_line, 3);
    viewIdMap.put(R.id.ll_bottom, 4);
    viewIdMap.put(R.id.tv_logout_dialog_cancel, 5);
    viewIdMap.put(R.id.tv_logout_dialog_sure, 6);
  }

  public LogoutDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 7 slots are the root plus six ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  private LogoutDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indices follow viewIdMap. For example, ll_bottom is slot 4 and comes first,
    // tv_logout_dialog_cancel is 5 and tv_logout_dialog_sure is 6, then tv_logout_sure is 2 and
    // tv_logout_title is 1. v_logout_line at 3 is passed as a plain View.
    super(bindingComponent, root, 0, (LinearLayout) bindings[4], (RelativeLayout) bindings[0],
        (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1],
        (View) bindings[3]);
    // rootLayout came from slot 0, the root view, whose plain tag is cleared here.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Requested after leaving the synchronized block, so the lock is not held while the rebind is
    // scheduled.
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
      // This is the whole rebind, since no expression writes to any view.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable fields are registered.
    return false;
  }
}
