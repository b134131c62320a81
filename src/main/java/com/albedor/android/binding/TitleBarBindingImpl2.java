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
public class TitleBarBindingImpl2 extends ImageTextBarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_bar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.v_bar_line, 4);
  }
  
  private long mDirtyFlags = -1L;
  
  public TitleBarBindingImpl2(DataBindingComponent paramDataBindingComponent, View paramView) {
    // Five slots: the root at 0 and the four id-mapped views at 1 to 4.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 5, sIncludes, sViewsWithIds));
  }
  
  @Override
  protected void executeBindings() {
    // Clearing the flags is all this does; hasPendingBindings reports false until the next
    // invalidateAll.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  private TitleBarBindingImpl2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // Follows the superclass parameter order: slot 2 goes first, then slots 1 and 0.
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[2], (RelativeLayout)paramArrayOfObject[1], (RelativeLayout)paramArrayOfObject[0], (TextView)paramArrayOfObject[3], (View)paramArrayOfObject[4]);
    this.rvBarRoot.setTag(null);
    setRootTag(paramView);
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
