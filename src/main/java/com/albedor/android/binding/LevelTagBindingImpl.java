/*
 * Shows a FilterItem as a selectable tag. setItem stores the item and schedules a rebind, and
 * executeBindings sets the label and picks a text color and background from isChecked. With no id
 * map, mapBindings finds both views, the root layout and the name text, only through their binding
 * tags.
 */
package com.albedor.android.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.util.SparseIntArray;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.view.StatusFilterDialog.FilterItem;

public class LevelTagBindingImpl extends GroupNameItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds = null;
  
  /**
   * Bit 1 marks a new item and bit 2 a full invalidate; bits 4 to 32 record the checked or
   * unchecked branch inside executeBindings.
   */
  private long mDirtyFlags = -1L;
  
  public LevelTagBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  @Override
  public void setItem(FilterItem item) {
    this.mItem = item;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    } 
    // Tells listeners that property 2 changed; the views are updated later, by the rebind that
    // requestRebind arranges.
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long l;
    FilterItem filterItem;
    int color = 0;
    String label = null;
    Drawable drawable = null;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    filterItem = this.mItem;
    if ((l & 0x3L) != 0L) {
      // A null item is treated as unchecked with a null label, giving black text on the white
      // shape and an empty name.
      boolean checked = false;
      if (filterItem != null) {
        label = filterItem.getLabel();
        checked = filterItem.isChecked();
      } 
      if ((l & 0x3L) != 0L) {
        long l1;
        long l2;
        if (checked) {
          l1 = 8L;
          l2 = 32L;
        } else {
          l1 = 4L;
          l2 = 16L;
        } 
        l |= l1 | l2;
      } 
      int j;
      // Checked gives white text on shape_common_level_blue; unchecked gives black text on
      // shape_keyword_new_white.
      if (checked) {
        j = R.color.white;
      } else {
        j = R.color.black;
      } 
      // getColorFromResource resolves the color id through the name view's resources, returning
      // the color int that setTextColor needs.
      int k = getColorFromResource(this.nameView, j);
      if (checked) {
        j = R.drawable.shape_common_level_blue;
      } else {
        j = R.drawable.shape_keyword_new_white;
      } 
      drawable = AppCompatResources.getDrawable(this.rootLayout.getContext(), j);
      color = k;
    } 
    if ((l & 0x3L) != 0L) {
      ViewBindingAdapter.setBackground(this.rootLayout, drawable);
      TextViewBindingAdapter.setText(this.nameView, label);
      this.nameView.setTextColor(color);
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
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  private LevelTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (TextView)bindings[1]);
    // Both tags are cleared before setRootTag stores this binding, so the clearing cannot erase
    // the binding kept on the root.
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.item == variableId) {
      setItem((FilterItem) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
