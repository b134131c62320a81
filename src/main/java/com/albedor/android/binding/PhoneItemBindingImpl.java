/*
 * Fills a phone detail row from a QueryCustomerLinkModel.DataDTO. setData stores the model and
 * raises bit 1, invalidateAll sets bit 2, and both request a rebind. executeBindings takes and
 * clears the bits under the lock and, if either was set, reads phone, real name and name once and
 * writes them to five text views. The private constructor passes the ten slots from mapBindings to
 * PhoneItemBinding in its parameter order, clears view tags and starts a full pass.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.QueryCustomerLinkModel;

public class PhoneItemBindingImpl extends PhoneItemBinding {
  private static final IncludedLayouts sIncludes = null;
  /**
   * Covers slots 6 to 9; slots 0 to 5 are not in this map, which together gives the 10 slots
   * requested from mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_case, 6);
    sViewsWithIds.put(R.id.iv_detail_call, 7);
    sViewsWithIds.put(R.id.rl_customer, 8);
    sViewsWithIds.put(R.id.iv_rl_customer_icon, 9);
  }

  private long mDirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  public PhoneItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  @Override
  public void setData(QueryCustomerLinkModel.DataDTO data) {
    this.mData = data;
    synchronized(this) {
      // ORed under the lock so bits already pending survive; the model is stored first so the pass
      // triggered next reads it.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    QueryCustomerLinkModel.DataDTO data = this.mData;
    String phoneText = null;
    String realNameText = null;
    String nameText = null;

    // Values are read only when a bit is set and the model is non-null; a null model leaves all
    // three strings null, so the views are cleared.
    if ((dirtyFlags & 3) != 0 && data != null) {
      phoneText = data.getPhone();
      nameText = data.getName();
      realNameText = data.getRealName();
    }

    if ((dirtyFlags & 3) != 0) {
      // The same phone and real name go to both the primary and secondary pairs; for example phone
      // "100" and real name "A" fill all four views, while nameView gets getName().
      TextViewBindingAdapter.setText(this.primaryPhone, phoneText);
      TextViewBindingAdapter.setText(this.primaryRealName, realNameText);
      TextViewBindingAdapter.setText(this.secondaryPhone, phoneText);
      TextViewBindingAdapter.setText(this.secondaryRealName, realNameText);
      TextViewBindingAdapter.setText(this.nameView, nameText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces pending bits, but 2 falls in mask 3, so every text view is rewritten.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  private PhoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order (7, 9, 6, 8, 5, 4, 3, 1, 2); each cast must match
    // the view type at that slot or construction throws ClassCastException.
    super(bindingComponent, root, 0
      , (ImageView) bindings[7]
      , (ImageView) bindings[9]
      , (LinearLayout) bindings[6]
      , (LinearLayout) bindings[8]
      , (TextView) bindings[5]
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      );

    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);

    // Only the root and the five text views written by executeBindings get their tags cleared; the
    // icons and layouts come from the id map.
    this.primaryPhone.setTag(null);
    this.primaryRealName.setTag(null);
    this.secondaryPhone.setTag(null);
    this.secondaryRealName.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.data is accepted; an object of another type under that id fails the cast.
    if (BR.data == variableId) {
      setData((QueryCustomerLinkModel.DataDTO) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
