/*
 * Implements the phone dialog binding. mapBindings fills five slots: slot 0 is the root, and four
 * text views are found by id. Only the root is kept by the base class. With no variables, a
 * binding pass only clears pendingFlags. The constructor ends with invalidateAll, so
 * hasPendingBindings reports true until the first pass.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class PhoneDialogBindingImpl extends PhoneDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot numbers set here are the indices the private constructor reads. Slot 0 is the
    // tagged root.
    sViewsWithIds.put(R.id.tv_phone_dialog_number, 1);
    sViewsWithIds.put(R.id.tv_dfx_call, 2);
    sViewsWithIds.put(R.id.tv_phone_call, 3);
    sViewsWithIds.put(R.id.tv_phone_cancel, 4);
  }

  /**
   * Replaced by 1 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1L;

  public PhoneDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four id-mapped text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // There are no expressions, so clearing the flags is the whole pass.
    synchronized(this) {
      pendingFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 1 is the only dirty bit used.
      pendingFlags = 1;
    }
    requestRebind();
  }

  private PhoneDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot order is root (0), then tv_dfx_call (2), tv_phone_call (3), tv_phone_cancel (4) and the
    // number text (1), matching the base parameters.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    // Clears the tag that mapBindings used to find the root.
    this.dialogRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
