/*
 * Implements the follow-level radio item binding, which has no variables or expressions. A binding
 * pass therefore only clears pendingFlags. The public constructor maps the view tree into a
 * three-slot array, and the private constructor passes the slots to the base class in its
 * parameter order. The private constructor then calls invalidateAll, so hasPendingBindings reports
 * true until the first pass runs.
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

public class FollowLevelRadioItemBindingImpl extends FollowLevelRadioItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // iv_check and tv_item_title are found by id into slots 1 and 2. Slot 0 is the tagged root
    // layout.
    sViewsWithIds.put(R.id.iv_check, 1);
    sViewsWithIds.put(R.id.tv_item_title, 2);
  }

  /**
   * The -1 start value is replaced by 1 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1L;

  public FollowLevelRadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so the pass only clears the flag that hasPendingBindings checks.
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
      // 1 is the only dirty bit this binding uses.
      pendingFlags = 1;
    }
    requestRebind();
  }

  private FollowLevelRadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The slots are reordered to fit the base parameters: slot 1 is the check box, slot 0 the
    // layout and slot 2 the title.
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // Clears the tag that mapBindings used to find the root layout.
    this.itemLayout.setTag(null);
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
