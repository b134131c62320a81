/*
 * Exposes the chip's root and keyword text, and offers static inflate methods that build the
 * binding straight from its layout resource.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

/**
 * Chip of the intention class grid (follow_up_select_classify_layout).
 */
public abstract class SelectClassifyBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;
  public final TextView keywordView;

  protected SelectClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView keywordView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.keywordView = keywordView;
  }

  /**
   * Supplies the default binding component, so callers need not pass one.
   */
  public static SelectClassifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectClassifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout's generated binding must be a SelectClassifyBinding, since the generic result is
    // returned as that type.
    return ViewDataBinding.<SelectClassifyBinding>inflateInternal(inflater,
        R.layout.follow_up_select_classify_layout, root, attachToRoot, component);
  }
}
