/*
 * Finds the title bar's views by id and passes them to ImageTextBarBinding, with the root filling
 * the rvBarRoot place. With no variables, the dirty flag only marks whether a pass is due.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

/**
 * Title bar binding with no variables. Every child view is found by id, so there is nothing to
 * bind.
 */
public class ImageTextBarBindingImpl extends ImageTextBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Id-to-slot map for mapBindings. Each number is the index the private constructor reads, so
   * changing one here means changing the matching cast.
   */
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.v_bar_line, 4);
  }
  
  /**
   * The starting value of -1 makes a pass pending from construction; invalidateAll then sets it to
   * 1.
   */
  private long mDirtyFlags = -1L;
  
  public ImageTextBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  @Override
  protected void executeBindings() {
    // Clearing the flags is all this does; hasPendingBindings reports false until the next
    // invalidateAll.
    synchronized (this) {
      this.mDirtyFlags = 0L;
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
  
  private ImageTextBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Follows the superclass parameter order: slot 2 goes first, then slots 1 and 0.
    super(bindingComponent, root, 0, (ImageView)bindings[2], (RelativeLayout)bindings[1], (RelativeLayout)bindings[0], (TextView)bindings[3], (View)bindings[4]);
    // rvBarRoot is the root view at slot 0. Its tag carried the mapping marker and is cleared.
    this.rvBarRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Refuses every variable id, as this binding has none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }
}
