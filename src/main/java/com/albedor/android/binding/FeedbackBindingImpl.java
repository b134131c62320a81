/*
 * Connects the feedback layout to FeedbackBinding. The public constructor asks mapBindings to
 * collect eight views, using sViewsWithIds to place them by id, and the private constructor hands
 * them to the base class by array index. With no variables or observable fields, the dirty-flag
 * methods only track whether a rebind is pending.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class FeedbackBindingImpl extends FeedbackBinding {
  @Nullable
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  
  /**
   * Maps each layout id to its slot in the bindings array, which runs 1 to 7; slot 0 holds the
   * layout's root, kept in detailHeader.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(R.id.ll_detail_header, 1);
    sViewsWithIds.put(R.id.iv_feedback_back, 2);
    sViewsWithIds.put(R.id.tv_main_title, 3);
    sViewsWithIds.put(R.id.ll_remark, 4);
    sViewsWithIds.put(R.id.et_feedback, 5);
    sViewsWithIds.put(R.id.tv_percent, 6);
    sViewsWithIds.put(R.id.tv_confirm, 7);
  }

  /**
   * Starts with all bits set until the constructor's invalidateAll replaces them with 1; any
   * nonzero value makes hasPendingBindings report true.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final RelativeLayout detailHeader;
  
  public FeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  
  @Override
  protected void executeBindings() {
    // Clearing the flags under the lock is the whole rebind, since the layout has no expressions
    // to evaluate.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  private FeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (EditText)bindings[5], (ImageView)bindings[2], (RelativeLayout)bindings[1], (RelativeLayout)bindings[4], (TextView)bindings[7], (TextView)bindings[3], (TextView)bindings[6]);
    this.detailHeader = (RelativeLayout)bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view, so the
    // stored binding is not overwritten.
    this.detailHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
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
