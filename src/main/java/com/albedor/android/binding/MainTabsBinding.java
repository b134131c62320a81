/*
 * Defines the view holder for a tab screen. It exposes back and search images, a TabLayout and a
 * ViewPager. MainTabsBindingImpl supplies the views through the constructor, and no inflate
 * helpers or variables are declared.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager contentPager;

  /**
   * mainSelectButtonLayout is accepted but not stored, so it cannot be reached through this
   * binding's fields.
   */
  protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView searchButton, RelativeLayout mainSelectButtonLayout,
      TabLayout tabLayout, ViewPager contentPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.tabLayout = tabLayout;
    this.contentPager = contentPager;
  }
}
