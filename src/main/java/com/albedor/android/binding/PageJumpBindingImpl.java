/*
 * Implements the page-jump binding. mapBindings fills eight slots: slot 0 is the root
 * RelativeLayout, kept privately, and slots 1–7 are found by id. With no variables, a binding pass
 * only clears pendingFlags. The constructor ends with invalidateAll, so hasPendingBindings reports
 * true until that pass runs.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class PageJumpBindingImpl extends PageJumpBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot numbers set here are the indices the private constructor reads.
    sViewsWithIds.put(R.id.tv_jump, 1);
    sViewsWithIds.put(R.id.rl_des, 2);
    sViewsWithIds.put(R.id.tv_des_1, 3);
    sViewsWithIds.put(R.id.tv_des_2, 4);
    sViewsWithIds.put(R.id.tv_page_num, 5);
    sViewsWithIds.put(R.id.tv_previous, 6);
    sViewsWithIds.put(R.id.tv_next, 7);
  }

  /**
   * Holds slot 0, the layout root. It is not exposed on PageJumpBinding.
   */
  @NonNull
  private final RelativeLayout pageRoot;

  /**
   * Replaced by 1 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1L;

  public PageJumpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to bind, so the pass only clears the flag that hasPendingBindings checks.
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

  private PageJumpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // The slots reach the base parameters by position. descriptionText gets tv_jump (1),
    // descriptionSecondText gets tv_next (7) and pageNumText gets tv_previous (6). tv_page_num (5)
    // goes to pageNumLabel, which the base does not store.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    this.pageRoot = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.pageRoot.setTag(null);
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
