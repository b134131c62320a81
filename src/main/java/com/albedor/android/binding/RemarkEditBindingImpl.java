/*
 * Implements the remark editor binding. mapBindings fills five slots: slot 0 is the root
 * LinearLayout, kept privately, and slots 1–4 are found by id. With no variables, a binding pass
 * only clears pendingFlags. The constructor ends with invalidateAll so that a first pass is
 * requested.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class RemarkEditBindingImpl extends RemarkEditBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The slot numbers set here are the indices the private constructor reads.
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.tv_text_size, 2);
    sViewsWithIds.put(R.id.ll_remark, 3);
    sViewsWithIds.put(R.id.et_remark, 4);
  }

  /**
   * Holds slot 0, the layout root. It is not exposed on RemarkEditBinding.
   */
  @NonNull
  private final LinearLayout containerLayout;

  /**
   * Replaced by 1 when the constructor calls invalidateAll.
   */
  private long pendingFlags = -1L;

  public RemarkEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
      // 1 is the only dirty bit used.
      pendingFlags = 1;
    }
    requestRebind();
  }

  private RemarkEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // et_remark (4) becomes remarkEdit, and ll_remark (3) fills the unstored layout parameter.
    // titleText receives tv_text_size (2), and textSizeText receives tv_title (1).
    super(bindingComponent, root, 0
        , (EditText) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.containerLayout = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.containerLayout.setTag(null);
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
