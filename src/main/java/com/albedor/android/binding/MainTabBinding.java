/*
 * Holds the root container, bottom navigation and view pager of a tabbed layout in final fields.
 * The constructor sets each field once, from positional arguments in a fixed order.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albedor.common.views.CustomLinearLayout;
import com.albedor.common.views.CustomNoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public abstract class MainTabBinding extends ViewDataBinding {
  public final PageNavigationView bottomViewP;
  public final CustomLinearLayout rootLayout;
  public final CustomNoTouchViewPager viewpager;

  /**
   * The three arguments have distinct types, so a call with them in the wrong order does not
   * compile.
   */
  protected MainTabBinding(Object _bindingComponent, View _root, int _localFieldCount, PageNavigationView bottomViewP,
      CustomLinearLayout rootLayout, CustomNoTouchViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomViewP = bottomViewP;
    this.rootLayout = rootLayout;
    this.viewpager = viewpager;
  }
}
