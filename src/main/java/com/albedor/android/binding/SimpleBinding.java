package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with no variables and no named view fields.
 */
public abstract class SimpleBinding extends ViewDataBinding {

  protected SimpleBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
