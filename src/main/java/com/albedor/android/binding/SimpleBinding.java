/*
 * Base for a layout with no variables and no exposed views; it only forwards its arguments to
 * ViewDataBinding.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBinding extends ViewDataBinding {

  protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
