/*
 * Holds three views of a home layout in final fields, set once by the constructor from positional
 * arguments. The root container, bottom navigation and view pager are kept together so callers can
 * reach them directly.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albedor.common.views.CustomLinearLayout;
import com.albedor.common.views.CustomNoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class HomeBinding extends ViewDataBinding {
  public final CustomLinearLayout rootLayout;
  public final PageNavigationView bottomView;
  public final CustomNoTouchViewPager viewPager;

  protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLinearLayout rootLayout, PageNavigationView bottomView, CustomNoTouchViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bottomView = bottomView;
    this.viewPager = viewPager;
  }
}
