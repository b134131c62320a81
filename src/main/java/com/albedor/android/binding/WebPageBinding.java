package com.albedor.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Web page layout binding. actionBar is the binding of an included layout, so it is driven through
 * this parent.
 */
public abstract class WebPageBinding extends ViewDataBinding {
  public final RelativeLayout root;

  public final ImageTextBarBinding actionBar;

  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, ImageTextBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.actionBar = actionBar;
  }
}
