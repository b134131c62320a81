/*
 * Turns an inflated call-screen view tree into a CallBinding. It maps twelve view ids to slots 1
 * to 12 of a 13-slot array and casts each slot into the base constructor, with the root in slot 0
 * becoming followUpLayout. The dirty flag is set by invalidateAll and cleared by executeBindings,
 * both under this object's lock, and hasPendingBindings reports it. No variables or observed
 * fields are accepted.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.view.FollowUpRelativeLayout;

public class CallBindingImpl extends CallBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  /**
   * Shared by every instance and filled once. Indices 1 to 12 are unique because slot 0 is left
   * for the root.
   */
  private static final SparseIntArray viewIdMap;

  /**
   * Begins at -1L, so the binding is dirty before the constructor's invalidateAll sets it to 1L.
   */
  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.iv_sale, 1);
    viewIdMap.put(R.id.fl_inline_header, 2);
    viewIdMap.put(R.id.iv_inline_header, 3);
    viewIdMap.put(R.id.iv_male, 4);
    viewIdMap.put(R.id.tv_inline_number, 5);
    viewIdMap.put(R.id.tv_inline_status, 6);
    viewIdMap.put(R.id.rl_bottom, 7);
    viewIdMap.put(R.id.iv_mute_check, 8);
    viewIdMap.put(R.id.iv_hang_up, 9);
    viewIdMap.put(R.id.iv_sound_check, 10);
    viewIdMap.put(R.id.rl_follow, 11);
    viewIdMap.put(R.id.image_display_imageview, 12);
  }

  public CallBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 13 slots are the root plus the 12 ids put into viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
  }

  private CallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index follows viewIdMap. For example, iv_hang_up maps to 9, so bindings[9] is the third
    // view argument, ivHangUp. The root view in bindings[0] is cast to FollowUpRelativeLayout, so
    // inflating any other root type throws ClassCastException.
    super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[12], (ImageView) bindings[9],
        (ImageView) bindings[3], (ImageView) bindings[4], (CheckBox) bindings[8], (ImageView) bindings[1],
        (CheckBox) bindings[10], (RelativeLayout) bindings[7], (RelativeLayout) bindings[11],
        (FollowUpRelativeLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[6]);
    // followUpLayout was just filled from slot 0, so this clears the plain tag on the root view
    // itself.
    this.followUpLayout.setTag(null);
    setRootTag(root);
    // Leaves the flag at 1L and schedules the first rebind.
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
      // Any non-zero value means a rebind is still pending, including the initial -1L.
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
    // No variable ids are recognised, so every call reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is watched, so a change never marks this binding dirty.
    return false;
  }
}
