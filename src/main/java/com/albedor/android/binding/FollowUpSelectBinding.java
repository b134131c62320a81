/*
 * Base holder for a single keyword item, exposing its outer layout and keyword text as public
 * final fields. The static inflate overloads inflate follow_up_select_layout, the shorter one
 * using the default binding component, and return the subclass instance the library builds for it.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public abstract class FollowUpSelectBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final TextView tvKeyword;
  
  protected FollowUpSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, TextView tvKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.tvKeyword = tvKeyword;
  }
  
  /**
   * This is the preferred entry point; it only adds DataBindingUtil's default component and
   * delegates to the deprecated overload.
   */
  @NonNull
  public static FollowUpSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static FollowUpSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.follow_up_select_layout, root, attachToRoot, component);
  }
}
