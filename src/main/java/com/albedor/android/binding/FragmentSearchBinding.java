/*
 * Holds the search page's views as public fields. These are the input with its clear and search
 * buttons, the history tags in a FlowLayout with a clear-history action, the result list inside a
 * refresh layout, an empty view and a back button. It declares no variables and no inflate
 * methods, so an implementation class supplies the views and page code drives them directly.
 */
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

public abstract class FragmentSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FlowLayout historyFlowLayout;

  @NonNull
  public final ImageView clearInputButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final RelativeLayout historyContainer;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView clearHistoryButton;

  @NonNull
  public final TextView backButton;

  /**
   * Views are stored as passed. Several arguments share a type, such as the RelativeLayout and
   * ImageView ones, so their positions must match what the implementation hands over.
   */
  protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, FlowLayout historyFlowLayout, ImageView clearInputButton, ImageView centerIcon,
      ImageView searchButton, LinearLayout topLayout, LinearLayout bottomLayout,
      RelativeLayout historyContainer, RelativeLayout emptyView, RecyclerView recyclerView,
      RelativeLayout rootLayout, SmartRefreshLayout refreshLayout, TextView clearHistoryButton,
      TextView backButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.historyFlowLayout = historyFlowLayout;
    this.clearInputButton = clearInputButton;
    this.searchButton = searchButton;
    this.historyContainer = historyContainer;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.refreshLayout = refreshLayout;
    this.clearHistoryButton = clearHistoryButton;
    this.backButton = backButton;
  }
}
