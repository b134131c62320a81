/*
 * Holds the six views of the case screen as final public fields that a subclass fills from its
 * mapped root. It declares no variables and no inflate methods, so all binding logic and
 * construction belong to the subclass.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of fragment_case (CaseFragment, "全部"): status tags with the filter button, the
 * pull-to-refresh customer list and its empty view.
 */
public abstract class CaseBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;
  public final RecyclerView tagList;
  public final TextView filterButton;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView customerList;
  public final TextView emptyView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
   * already mapped from the root.
   */
  protected CaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout,
      RecyclerView tagList, TextView filterButton, SmartRefreshLayout refreshLayout, RecyclerView customerList,
      TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.tagList = tagList;
    this.filterButton = filterButton;
    this.refreshLayout = refreshLayout;
    this.customerList = customerList;
    this.emptyView = emptyView;
  }
}
