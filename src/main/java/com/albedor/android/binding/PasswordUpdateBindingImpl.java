/*
 * Implements the password-change binding. mapBindings fills twenty-two slots: slot 0 is the
 * CustomLinearLayout root, and slots 1–21 are found by id. The private constructor passes those
 * slots to the base class in its parameter order. With no variables, a binding pass only clears
 * pendingFlags. The constructor ends with invalidateAll so that a first pass is requested.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.common.views.CustomLinearLayout;

public class PasswordUpdateBindingImpl extends PasswordUpdateBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1–21 are assigned here in order, and the private constructor reads them by these
    // numbers. Slot 0 is the root, so mapBindings needs 22 entries.
    sViewsWithIds.put(R.id.rv_dfb, 1);
    sViewsWithIds.put(R.id.tv_update_title, 2);
    sViewsWithIds.put(R.id.tv_update_tip, 3);
    sViewsWithIds.put(R.id.tv_raw, 4);
    sViewsWithIds.put(R.id.rv_raw_password, 5);
    sViewsWithIds.put(R.id.et_raw_passwords, 6);
    sViewsWithIds.put(R.id.iv_clear_raw_pass, 7);
    sViewsWithIds.put(R.id.iv_eye_raw, 8);
    sViewsWithIds.put(R.id.tv_new, 9);
    sViewsWithIds.put(R.id.rv_new_password, 10);
    sViewsWithIds.put(R.id.et_user_new_passwords, 11);
    sViewsWithIds.put(R.id.iv_clear_pass_new, 12);
    sViewsWithIds.put(R.id.iv_eye_new, 13);
    sViewsWithIds.put(R.id.tv_confirm, 14);
    sViewsWithIds.put(R.id.rv_confirm_password, 15);
    sViewsWithIds.put(R.id.et_user_passwords_confirm, 16);
    sViewsWithIds.put(R.id.iv_clear_pass_confirm, 17);
    sViewsWithIds.put(R.id.iv_eye_confirm, 18);
    sViewsWithIds.put(R.id.tv_tip, 19);
    sViewsWithIds.put(R.id.tv_raw_cancel, 20);
    sViewsWithIds.put(R.id.tv_raw_confirm, 21);
  }

  /**
   * Replaced by 1 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1L;

  public PasswordUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the root plus the 21 id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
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

  private PasswordUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot-to-parameter mapping: the old, new and confirm inputs are 6, 11 and 16. For confirm,
    // new and old, the clear icons are 17, 12 and 7 and the toggles are 18, 13 and 8. The back and
    // submit buttons are tv_raw_cancel (20) and tv_raw_confirm (21). tipText is tv_tip (19), and
    // reasonText is tv_update_tip (3).
    super(bindingComponent, root, 0
        , (EditText) bindings[6]
        , (EditText) bindings[11]
        , (EditText) bindings[16]
        , (ImageView) bindings[17]
        , (ImageView) bindings[12]
        , (ImageView) bindings[7]
        , (ImageView) bindings[18]
        , (ImageView) bindings[13]
        , (ImageView) bindings[8]
        , (CustomLinearLayout) bindings[0]
        , (LinearLayout) bindings[15]
        , (RelativeLayout) bindings[1]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[5]
        , (TextView) bindings[14]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[19]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears the tag that mapBindings used to find the root.
    this.rootLayout.setTag(null);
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
