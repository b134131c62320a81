/*
 * Turns an inflated about-screen view tree into an AboutBinding. The static id map sends each view
 * id to a slot, and mapBindings fills a 12-slot array. The private constructor casts those slots
 * into the base constructor. A dirty-flag word, guarded by this object's lock, records whether a
 * rebind is pending. This layout binds no variables or expressions, so a rebind only clears that
 * flag.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class AboutBindingImpl extends AboutBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Built once in the static block and shared by every instance. Slot 0 belongs to the root view,
   * so ids start at slot 1.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * Starts as -1L with every bit set, so the binding counts as dirty before its first
   * invalidateAll. It is read and written only while holding this object's lock.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.ll_detail_header, 1);
    viewIdMap.put(R.id.iv_about_back, 2);
    viewIdMap.put(R.id.tv_main_title, 3);
    viewIdMap.put(R.id.ll_logo, 4);
    viewIdMap.put(R.id.tv_version, 5);
    viewIdMap.put(R.id.rl_feedback, 6);
    viewIdMap.put(R.id.iv_feedback_next, 7);
    viewIdMap.put(R.id.tv_official, 8);
    viewIdMap.put(R.id.ll_privacy, 9);
    viewIdMap.put(R.id.tv_service, 10);
    viewIdMap.put(R.id.tv_privacy, 11);
  }

  public AboutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 12 is one root slot plus the 11 ids in viewIdMap. An id added to the map needs this
    // count raised with it.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
  }

  private AboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match viewIdMap. For example, tv_version is put at slot 5, so bindings[5] is
    // passed last, as tvVersion. A wrong index either throws ClassCastException or wires the wrong
    // view.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[7],
        (RelativeLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[9],
        (RelativeLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[11],
        (TextView) bindings[10], (TextView) bindings[5]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    // Called after the lock is released, so the lock covers only the flag write.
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
      // Clearing the flag is the whole rebind, because nothing else is bound. After this,
      // hasPendingBindings returns false until the next invalidateAll.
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
