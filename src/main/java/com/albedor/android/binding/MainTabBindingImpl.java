/*
 * Turns an inflated tab-layout view tree into a MainTabBinding. The view pager goes in slot 1 and
 * the bottom navigation in slot 2 of a 3-slot array, with the root in slot 0. These slots are cast
 * into the base constructor. A dirty flag guarded by this object's lock is set by invalidateAll
 * and cleared by executeBindings, which does nothing else because no values are bound.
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

public class MainTabBindingImpl extends MainTabBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * The viewpager id maps to slot 1 and bottom_view_p to slot 2. Slot 0 stays free for the root.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * Starting at -1L keeps the binding dirty until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.viewpager, 1);
    viewIdMap.put(R.id.bottom_view_p, 2);
  }

  public MainTabBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 equals one root slot plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private MainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] is passed first as bottomViewP, bindings[0] as rootLayout, and bindings[1] as
    // viewpager. If the root is not a CustomLinearLayout, the cast throws.
    super(bindingComponent, root, 0, (PageNavigationView) bindings[2], (CustomLinearLayout) bindings[0],
        (CustomNoTouchViewPager) bindings[1]);
    // The tag cleared here belongs to the root view held in rootLayout.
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
      // True for any non-zero flag, whether it is the initial -1L or the 1L from invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist for this layout, so none are accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
