/*
 * Keeps the root container of a layout that hosts a fragment container. The constructor receives
 * the container view and the root in that order.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.albedor.common.views.CustomLinearLayout;

public abstract class MineBinding extends ViewDataBinding {
  public final CustomLinearLayout rootLayout;

  protected MineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView mineNavHostFragment, CustomLinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
