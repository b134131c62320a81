/*
 * Keeps the keyword layout's root container. The constructor receives the icon, container and text
 * views in a fixed positional order that any subclass must follow.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class KeywordBinding extends ViewDataBinding {
  public final RelativeLayout keywordLayout;

  protected KeywordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivKeyword,
      RelativeLayout keywordLayout, TextView tvKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keywordLayout = keywordLayout;
  }
}
