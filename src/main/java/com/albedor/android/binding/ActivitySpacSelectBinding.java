/*
 * Builds the binding in two steps. The public constructor collects the tagged root and the views
 * with ids into an array, and the private one casts each slot into a field of the base class.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.common.views.CustomLinearLayout;
import com.albedor.common.views.CustomNoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binding of activity_spac_select (SpaceActivity): the page pager and the bottom tab bar. There
 * are no variables, so a binding pass only clears the flags.
 */
public class ActivitySpacSelectBinding extends HomeBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps each view id to its slot in the array mapBindings fills; the root needs no entry because
   * it takes slot 0.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * Starts as -1, every bit set, so the binding reports pending work even before the constructor's
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.view_pager, 1);
    viewIdMap.put(R.id.bottom_view, 2);
  }

  public ActivitySpacSelectBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the pager at 1 and the tab bar at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private ActivitySpacSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CustomLinearLayout) bindings[0], (PageNavigationView) bindings[2],
        (CustomNoTouchViewPager) bindings[1]);
    // The root's layout tag is only needed while the views are mapped, so it is cleared
    // afterwards.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, where DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    // Marks the single flag and schedules the first binding pass, which has nothing to apply.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Called outside the lock, after the flag is set, so the scheduled pass sees the flag.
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
    // Rejects every id, telling callers that this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change is ever handled.
    return false;
  }
}
