/*
 * Combines the public view fields and the binding logic in one concrete class. The constructor
 * maps the root, spinner and text into a three-slot array, stores them in final fields for callers
 * to reach, and marks the binding dirty.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

/**
 * Binding of progress_dialog, the loading window: a spinner and its text. Nothing is bound.
 */
public class ProgressDialogBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The spinner and its text take slots 1 and 2 behind the root at slot 0, which is why
    // mapBindings gets 3.
    sViewsWithIds.put(R.id.pb_loading, 1);
    sViewsWithIds.put(R.id.tv_loading, 2);
  }

  public final LinearLayout rootLayout;
  public final ProgressBar progressBar;
  public final TextView loadingText;

  /**
   * Every bit is set at first, so hasPendingBindings reports true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ProgressDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are registered, so no observable is watched and onFieldChange below has
    // nothing to handle.
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.progressBar = (ProgressBar) bindings[1];
    this.loadingText = (TextView) bindings[2];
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
