/*
 * Binds a panel of twelve buttons, a grid layout, a contact RecyclerView and an edit text to
 * SearchPanelBinding. mapBindings collects twenty-one views: the root and the twelve buttons
 * through their binding tags, and eight more by id. The private constructor forwards them in the
 * order SearchPanelBinding expects. The only binding work is giving each of the twelve buttons the
 * button_bg background, which executeBindings does whenever bit 1 of the dirty flags is set. That
 * happens on the first bind and after each invalidateAll.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;

public class KeypadContactBindingImpl extends SearchPanelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  static {
    sIncludes = null;
    // Slots 13 to 20 are the views found only by id; slots 0 to 12 are the root and the buttons.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_header, 13);
    sViewsWithIds.put(R.id.rv_contact_list, 14);
    sViewsWithIds.put(R.id.rl_search, 15);
    sViewsWithIds.put(R.id.tv_phone_number, 16);
    sViewsWithIds.put(R.id.iv_cancel, 17);
    sViewsWithIds.put(R.id.gl_key, 18);
    sViewsWithIds.put(R.id.tv_inline, 19);
    sViewsWithIds.put(R.id.tv_call, 20);
  }
  
  /**
   * Starts with all bits set, so bit 1 is on even before the constructor's invalidateAll sets the
   * flags to exactly 1.
   */
  private long mDirtyFlags = -1L;
  
  public KeypadContactBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  
  @Override
  protected void executeBindings() {
    long l;
    synchronized (this) {
      // Takes a snapshot of the flags and clears them under the lock; an invalidateAll during the
      // backgrounds pass sets bit 1 again and causes one more pass.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    if ((l & 0x1L) != 0L) {
      // Each call loads button_bg through the context of the button it is applied to.
      ViewBindingAdapter.setBackground(this.btnFirst, AppCompatResources.getDrawable(this.btnFirst.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnSecond, AppCompatResources.getDrawable(this.btnSecond.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnThird, AppCompatResources.getDrawable(this.btnThird.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnFourth, AppCompatResources.getDrawable(this.btnFourth.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnFifth, AppCompatResources.getDrawable(this.btnFifth.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnSixth, AppCompatResources.getDrawable(this.btnSixth.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnSeventh, AppCompatResources.getDrawable(this.btnSeventh.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnEighth, AppCompatResources.getDrawable(this.btnEighth.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnNinth, AppCompatResources.getDrawable(this.btnNinth.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnTenth, AppCompatResources.getDrawable(this.btnTenth.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnEleventh, AppCompatResources.getDrawable(this.btnEleventh.getContext(), R.drawable.button_bg));
      ViewBindingAdapter.setBackground(this.btnTwelfth, AppCompatResources.getDrawable(this.btnTwelfth.getContext(), R.drawable.button_bg));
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
  
  private KeypadContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The buttons occupy slots 1 to 12 and are passed in a fixed order, slot 11 first and slots 12
    // and 10 last. This order must match the parameter order of SearchPanelBinding's constructor.
    super(bindingComponent, root, 0, (Button)bindings[11], (Button)bindings[1], (Button)bindings[2], (Button)bindings[3], (Button)bindings[4], (Button)bindings[5], (Button)bindings[6], (Button)bindings[7], (Button)bindings[8], (Button)bindings[9], (Button)bindings[12], (Button)bindings[10], (GridLayout)bindings[18], (ImageView)bindings[17], (LinearLayout)bindings[15], (RecyclerView)bindings[14], (RelativeLayout)bindings[0], (TextView)bindings[20], (TextView)bindings[13], (TextView)bindings[19], (EditText)bindings[16]);
    this.btnFirst.setTag(null);
    this.btnSecond.setTag(null);
    this.btnThird.setTag(null);
    this.btnFourth.setTag(null);
    this.btnFifth.setTag(null);
    this.btnSixth.setTag(null);
    this.btnSeventh.setTag(null);
    this.btnEighth.setTag(null);
    this.btnNinth.setTag(null);
    this.btnTenth.setTag(null);
    this.btnEleventh.setTag(null);
    this.btnTwelfth.setTag(null);
    // The root's tag is cleared before setRootTag stores this binding on it; the reverse order
    // would wipe the stored binding.
    this.mRootView.setTag(null);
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
