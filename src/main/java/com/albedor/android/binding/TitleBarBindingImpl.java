package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of action_bar_layout_2. That layout holds the same ids as action_bar_layout, so the
 * views are mapped exactly as TitleBarBindingImpl2 maps them.
 */
public class TitleBarBindingImpl extends TitleBarBindingImpl2 {

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
