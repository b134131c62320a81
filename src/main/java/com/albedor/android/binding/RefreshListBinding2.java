package com.albedor.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.common.views.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  protected RefreshListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, FlowLayout flowLayout, ImageView leftIcon, ImageView centerIcon,
      ImageView rightIcon, LinearLayout topLayout, LinearLayout bottomLayout,
      RelativeLayout headerLayout, RelativeLayout contentLayout, RecyclerView recyclerView,
      RelativeLayout footerLayout, SmartRefreshLayout refreshLayout, TextView titleText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.flowLayout = flowLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.countText = countText;
  }
}
