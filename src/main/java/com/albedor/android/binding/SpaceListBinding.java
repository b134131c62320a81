package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Keeps six of the seven views it is given; ivNone is not kept.
 */
public abstract class SpaceListBinding extends ViewDataBinding {
  public final RelativeLayout llMainSearch;
  public final LinearLayout llSift;
  public final RelativeLayout rlNone;
  public final RecyclerView rvGroup;
  public final RecyclerView rvSpaceList;
  public final SmartRefreshLayout swiRefresh;

  /**
   * The two RecyclerView arguments sit side by side. Swapping them compiles but ties rvGroup and
   * rvSpaceList to the wrong lists.
   */
  protected SpaceListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNone,
      RelativeLayout llMainSearch, LinearLayout llSift, RelativeLayout rlNone, RecyclerView rvGroup,
      RecyclerView rvSpaceList, SmartRefreshLayout swiRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMainSearch = llMainSearch;
    this.llSift = llSift;
    this.rlNone = rlNone;
    this.rvGroup = rvGroup;
    this.rvSpaceList = rvSpaceList;
    this.swiRefresh = swiRefresh;
  }
}
