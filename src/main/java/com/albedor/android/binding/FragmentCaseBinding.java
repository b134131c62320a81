/*
 * Binds the case list page. It finds the header, tag list, filter text, refresh layout, customer
 * list and empty text by id and hands them to CaseBinding. With nothing to bind, the dirty flag
 * only records that the first pass is pending, and executeBindings clears it.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_case. There are no variables, so a binding pass only clears the flags.
 */
public class FragmentCaseBinding extends CaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps each view id to its slot in the array from mapBindings; slot 0 is the root.
   */
  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.ll_case_header, 1);
    viewIdMap.put(R.id.rv_case_tags, 2);
    viewIdMap.put(R.id.tv_case_filter, 3);
    viewIdMap.put(R.id.refresh_case, 4);
    viewIdMap.put(R.id.rv_case_customers, 5);
    viewIdMap.put(R.id.tv_case_empty, 6);
  }

  public FragmentCaseBinding(DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root at 0 and the six id-mapped views at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
  }

  private FragmentCaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view found at that slot; a view of another type fails here with
    // ClassCastException.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (RecyclerView) bindings[2],
        (TextView) bindings[3], (SmartRefreshLayout) bindings[4], (RecyclerView) bindings[5],
        (TextView) bindings[6]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag carried the layout marker read during mapping. It is cleared so later getTag
    // calls see null.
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
    // No variables exist, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
