/*
 * Forwards its arguments unchanged, so all view mapping, flag handling and binding passes come
 * from ImageTextBarBindingImpl.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of action_bar_layout_2. That layout holds the same ids as action_bar_layout, so the
 * views are mapped exactly as ImageTextBarBindingImpl maps them.
 */
public class TitleBarBindingImpl extends ImageTextBarBindingImpl {

  public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
