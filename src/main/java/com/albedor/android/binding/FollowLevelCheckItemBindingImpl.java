/*
 * Fills FollowLevelCheckItemBinding from an inflated row. mapBindings gathers three views: the
 * root row in slot 0, and the check box and title placed by id. The private constructor passes
 * them to the base class. No variables are accepted, so the flag methods only mark and clear a
 * pending rebind.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class FollowLevelCheckItemBindingImpl extends FollowLevelCheckItemBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(R.id.iv_check, 1);
    sViewsWithIds.put(R.id.tv_item_title, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 1, and
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;

  public FollowLevelCheckItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  private FollowLevelCheckItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox)bindings[1], (RelativeLayout)bindings[0], (TextView)bindings[2]);
    // The row layout's tag is cleared before setRootTag; if the row layout is the root view,
    // swapping these two calls would erase the binding stored on it.
    this.itemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
