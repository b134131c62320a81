/*
 * Gives fragment_custom its own binding type while leaving all construction to
 * MainTabsBindingImpl.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_custom, the same tab page as fragment_custom_new with the same views, so it
 * reuses MainTabsBindingImpl.
 */
public class FragmentCustomBinding extends MainTabsBindingImpl {
  public FragmentCustomBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
