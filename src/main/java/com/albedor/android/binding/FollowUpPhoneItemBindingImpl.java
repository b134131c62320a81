/*
 * Fills the contact row's texts from a QueryCustomerLinkModel.DataDTO. setData stores the contact,
 * marks bit 1 in mDirtyFlags and asks for a rebind; invalidateAll sets bit 2 instead. The library
 * later calls executeBindings, which takes and clears the flags under the lock. It then reads the
 * phone, real name and name once and writes them into the five text views. The lock guards only
 * mDirtyFlags, which the setters and the binding pass all touch.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.QueryCustomerLinkModel;

/**
 * Slots 1 to 5 are the bound texts, found through their binding tags; slots 6 and 7 are the two
 * row layouts, mapped by id.
 */
public class FollowUpPhoneItemBindingImpl extends FollowUpPhoneItemBinding {
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_case, 6);
    sViewsWithIds.put(R.id.rl_customer, 7);
  }

  /**
   * Bit 1 means the contact changed and bit 2 means everything must be rebound. The starting value
   * of -1 keeps hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1L;

  private final RelativeLayout rootLayout;

  public FollowUpPhoneItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0, the five tagged texts at 1 to 5, and the two id-mapped layouts
    // at 6 and 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FollowUpPhoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The tags on these views carried the markers that mapBindings read to find them. Clearing
    // them leaves getTag returning null for other code.
    this.rootLayout.setTag(null);
    this.tvRealName.setTag(null);
    this.tvName.setTag(null);
    this.tvPhone.setTag(null);
    this.tvCustomerRealName.setTag(null);
    this.tvCustomerPhone.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setData(QueryCustomerLinkModel.DataDTO data) {
    this.mData = data;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    QueryCustomerLinkModel.DataDTO data = mData;
    String phone = null;
    String realName = null;
    String name = null;
    // Either flag triggers the read. For example, after invalidateAll the flags are 2, and 2 & 3
    // is 2. With a null contact the three strings stay null.
    if ((dirtyFlags & 3) != 0 && data != null) {
      phone = data.getPhone();
      realName = data.getRealName();
      name = data.getName();
    }
    if ((dirtyFlags & 3) != 0) {
      // Both row layouts show the same real name and phone; only the case row has the link name.
      TextViewBindingAdapter.setText(this.tvRealName, realName);
      TextViewBindingAdapter.setText(this.tvName, name);
      TextViewBindingAdapter.setText(this.tvPhone, phone);
      TextViewBindingAdapter.setText(this.tvCustomerRealName, realName);
      TextViewBindingAdapter.setText(this.tvCustomerPhone, phone);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only BR.data is accepted; returning false tells the caller the id is not known here.
    if (BR.data == variableId) {
      setData((QueryCustomerLinkModel.DataDTO) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The contact is a plain object that is not observed, so changes to its fields show only after
    // another setData or invalidateAll.
    return false;
  }
}
