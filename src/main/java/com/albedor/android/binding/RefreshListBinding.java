/*
 * Keeps the back button, pull-to-refresh container and list of a refreshable list screen in final
 * fields. The constructor receives five views in a fixed positional order that any subclass must
 * follow.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  public final ImageView ivBack;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView rvAgentList;

  /**
   * The arguments run image, refresh container, button layout, list, then text, each of a
   * different type, so a mis-ordered call fails to compile.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
      SmartRefreshLayout refreshLayout, RelativeLayout rlMainSelectButton, RecyclerView rvAgentList,
      TextView tvMainSpaceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.refreshLayout = refreshLayout;
    this.rvAgentList = rvAgentList;
  }
}
