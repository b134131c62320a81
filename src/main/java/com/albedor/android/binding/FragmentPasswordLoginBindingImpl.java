/*
 * Finds the login page's eight views by id and passes them to FragmentPasswordLoginBinding in slot
 * order. With no variables, mDirtyFlags only tracks whether a pass is due. invalidateAll sets it
 * to 1 and asks for a rebind, and executeBindings sets it back to 0.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

/**
 * Binding of fragment_password_login with no variables. The eight child views are found by id.
 */
public class FragmentPasswordLoginBindingImpl extends FragmentPasswordLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slot numbers here are the indexes the constructor reads. Adding a view means a new entry here,
   * a larger slot count in mapBindings and a new cast.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.et_username, 1);
    sViewsWithIds.put(R.id.iv_clear_username, 2);
    sViewsWithIds.put(R.id.et_password, 3);
    sViewsWithIds.put(R.id.iv_clear_password, 4);
    sViewsWithIds.put(R.id.iv_password_toggle, 5);
    sViewsWithIds.put(R.id.cb_agreement, 6);
    sViewsWithIds.put(R.id.tv_agreement, 7);
    sViewsWithIds.put(R.id.btn_login, 8);
  }

  /**
   * The starting value of -1 keeps hasPendingBindings true from construction until the first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentPasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 plus the eight id-mapped views at 1 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentPasswordLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[0], (EditText) bindings[1],
        (ImageView) bindings[2], (EditText) bindings[3], (ImageView) bindings[4],
        (ImageView) bindings[5], (CheckBox) bindings[6], (TextView) bindings[7],
        (TextView) bindings[8]);
    // rootLayout is slot 0. Its tag carried the mapping marker and is cleared before the root tag
    // is set.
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
    // No variables exist, so any id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
