/*
 * Keeps the search, filter, empty-state and refresh containers and two lists of a space list
 * screen in final fields. Each is set once from positional constructor arguments.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SpaceListBinding extends ViewDataBinding {
  public final RelativeLayout searchLayout;
  public final LinearLayout siftLayout;
  public final RelativeLayout noneLayout;
  public final RecyclerView groupList;
  public final RecyclerView spaceList;
  public final SmartRefreshLayout refreshLayout;

  /**
   * The two RecyclerView arguments sit side by side. Swapping them compiles but ties groupList and
   * spaceList to the wrong lists.
   */
  protected SpaceListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNone,
      RelativeLayout searchLayout, LinearLayout siftLayout, RelativeLayout noneLayout, RecyclerView groupList,
      RecyclerView spaceList, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchLayout = searchLayout;
    this.siftLayout = siftLayout;
    this.noneLayout = noneLayout;
    this.groupList = groupList;
    this.spaceList = spaceList;
    this.refreshLayout = refreshLayout;
  }
}
