/*
 * Holds the views of one contact row in the follow-up contact picker, together with the contact
 * that row shows, and inflates that row. The inflate methods build the view tree from
 * detail_phone_item_for_follow_up and return its binding. setData is the only way data gets in,
 * and a concrete subclass turns each call into a binding pass that fills both row layouts.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.model.QueryCustomerLinkModel;

/**
 * Contact row of the follow-up contact picker (detail_phone_item_for_follow_up). caseLayout shows
 * real name, link name and phone; customerLayout shows real name and phone.
 */
public abstract class FollowUpPhoneItemBinding extends ViewDataBinding {
  public final LinearLayout caseLayout;
  public final LinearLayout customerLayout;
  public final TextView tvRealName;
  public final TextView tvName;
  public final TextView tvPhone;
  public final TextView tvCustomerRealName;
  public final TextView tvCustomerPhone;

  /**
   * Contact last passed to setData; null until the first call.
   */
  protected QueryCustomerLinkModel.DataDTO mData;

  /**
   * Each view is stored as passed. The five TextView arguments share a type, so swapping two of
   * them still compiles but puts the text in the wrong view.
   */
  protected FollowUpPhoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout caseLayout, LinearLayout customerLayout, TextView tvRealName, TextView tvName,
      TextView tvPhone, TextView tvCustomerRealName, TextView tvCustomerPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caseLayout = caseLayout;
    this.customerLayout = customerLayout;
    this.tvRealName = tvRealName;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvCustomerRealName = tvCustomerRealName;
    this.tvCustomerPhone = tvCustomerPhone;
  }

  /**
   * Replaces the row data. A null value clears all texts on the next pass.
   */
  public abstract void setData(QueryCustomerLinkModel.DataDTO data);

  /**
   * Uses the app-wide default binding component, so callers need none of their own.
   */
  public static FollowUpPhoneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FollowUpPhoneItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // Passes the layout id to the library, which inflates it and returns the binding registered
    // for that layout.
    return ViewDataBinding.<FollowUpPhoneItemBinding>inflateInternal(inflater,
        R.layout.detail_phone_item_for_follow_up, root, attachToRoot, component);
  }
}
