/*
 * Wraps the level row: a root, a title, an extra label and two lists. The public constructor maps
 * them into five slots, and the private one passes the four inner views to the base class and
 * keeps the root here. The dirty flag is shared by invalidateAll, hasPendingBindings and
 * executeBindings under the instance lock.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;

/**
 * Binding of follow_level_normal_item. There are no variables, so a binding pass only clears the
 * flags.
 */
public class FollowLevelNormalItemBinding extends NormalItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Assigns slots 1 to 4 by view id; the root takes slot 0 without an entry.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * -1 sets every bit, so hasPendingBindings is true right after construction.
   */
  private long mDirtyFlags = -1L;
  /**
   * Kept here; callers reach only the four views held by the base class.
   */
  private final LinearLayout rootLayout;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.tv_extra, 2);
    // recycler_view and child_recycler_view get separate slots, 3 and 4, and become the two list
    // fields in that order.
    viewIdMap.put(R.id.recycler_view, 3);
    viewIdMap.put(R.id.child_recycler_view, 4);
  }

  public FollowLevelNormalItemBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root plus the four views mapped above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private FollowLevelNormalItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots go up in order 1 to 4; the base constructor's parameter order decides which field
    // receives each view.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3],
        (RecyclerView) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared once mapping is done, then setRootTag stores this binding
    // on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flag and schedules a pass that has nothing to bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Called outside the lock, after the flag is set.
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
    // No variables are declared, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
