/*
 * Exposes the RelativeLayout web container and the nested ImageTextBarBinding as public final
 * fields, assigned once in the constructor; WebPageBindingImpl supplies both.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
  public final RelativeLayout webLayout;

  public final ImageTextBarBinding actionBar;

  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout webLayout, ImageTextBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webLayout = webLayout;
    this.actionBar = actionBar;
  }
}
