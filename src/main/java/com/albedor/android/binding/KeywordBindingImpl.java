/*
 * Turns an inflated keyword view tree into a KeywordBinding. mapBindings fills a 3-slot array: the
 * root goes in slot 0, and the text and icon views go in the slots set in viewIdMap. Those slots
 * are cast into the base constructor. A lock-guarded dirty flag tracks pending rebinds, and since
 * nothing is bound a rebind only clears it.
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

public class KeywordBindingImpl extends KeywordBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIdMap;

  private long mDirtyFlags = -1L;

  static {
    includes = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.tv_keyword, 1);
    viewIdMap.put(R.id.iv_keyword, 2);
  }

  public KeywordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots means the root plus the 2 ids in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private KeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is icon, container, text. So bindings[2] (iv_keyword) comes first,
    // bindings[0] (the root) becomes keywordLayout, and bindings[1] (tv_keyword) comes last.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0],
        (TextView) bindings[1]);
    // keywordLayout is the root view here, so its plain tag is cleared.
    this.keywordLayout.setTag(null);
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
      // Reports true from construction, because invalidateAll sets the flag to 1L, until
      // executeBindings resets it to 0.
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
    // Returns false for every variable id, since this layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
