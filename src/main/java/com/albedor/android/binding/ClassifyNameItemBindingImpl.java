/*
 * Turns an IntentionItem into the chip's label, text colour and background. setItem stores the
 * item and sets one dirty bit, and invalidateAll sets another. executeBindings takes a snapshot of
 * the flags and clears them under the lock before reading mItem, so a setItem that lands during a
 * pass marks the flags again and gets its own pass.
 */
package com.albedor.android.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.view.FollowUpIntentionView.IntentionItem;

/**
 * Binds one IntentionItem to a chip. A selected item gets white text on
 * shape_common_level_blue; any other item gets black text on shape_keyword_new_white.
 */
public class ClassifyNameItemBindingImpl extends ClassifyNameItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id map is needed: mapBindings locates both views by their binding tags.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 sets every bit, so the chip reports pending work from construction onwards.
   */
  private long mDirtyFlags = -1L;

  public ClassifyNameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and the tagged label at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ClassifyNameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (TextView) bindings[1]);
    // Both tags are cleared once mapping is done; setRootTag then stores this binding on the root.
    this.rootLayout.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setItem(IntentionItem item) {
    // Written outside the lock; executeBindings reads it only after taking its snapshot of the
    // flags.
    this.mItem = item;
    synchronized (this) {
      // Bit 1 marks the item as changed; bit 2 comes from invalidateAll.
      this.mDirtyFlags |= 1L;
    }
    // Notifies anything observing this binding that the item property, BR.item, changed.
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      // Clearing the flags inside the lock means a concurrent setItem either makes it into this
      // snapshot or marks them again afterwards.
      this.mDirtyFlags = 0L;
    }
    IntentionItem item = this.mItem;
    // 0x3 covers both bits, so an item change or a full invalidation repaints all three
    // properties. Example: after setItem alone the flags are 1, and 1 & 3 is non-zero, so the chip
    // repaints.
    if ((dirtyFlags & 0x3L) != 0L) {
      // A null item binds a null label and counts as not selected. Callers build the item as
      // (class name, classifyId), so getId() holds the label and getName() the classifyId.
      String name = item != null ? item.getId() : null;
      boolean selected = item != null && item.isSelected();
      // One selected flag drives both the colour and the background, so the two cannot disagree.
      int color = getColorFromResource(this.nameView, selected ? R.color.white : R.color.black);
      // AppCompatResources loads the drawable with the root's context, and also loads vector
      // drawables on older API levels.
      Drawable background = AppCompatResources.getDrawable(this.rootLayout.getContext(),
          selected ? R.drawable.shape_common_level_blue : R.drawable.shape_keyword_new_white);
      ViewBindingAdapter.setBackground(this.rootLayout, background);
      TextViewBindingAdapter.setText(this.nameView, name);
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
      // Bit 2 alone is enough, since the 0x3 test in executeBindings includes it.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Other ids return false to signal an unknown variable; a value for item that is not an
    // IntentionItem throws ClassCastException.
    if (BR.item == variableId) {
      setItem((IntentionItem) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
