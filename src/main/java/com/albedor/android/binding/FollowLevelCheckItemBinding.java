/*
 * Base holder for a checkable list row, exposing its check box, row layout and title as public
 * final fields. Callers create it through inflate, which falls back to the default binding
 * component and inflates the follow_level_check_item layout; the subclass passes the found views
 * to the constructor.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public abstract class FollowLevelCheckItemBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox ivCheck;
  
  @NonNull
  public final RelativeLayout itemLayout;
  
  @NonNull
  public final TextView tvItemTitle;
  
  protected FollowLevelCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox ivCheck, RelativeLayout itemLayout, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.itemLayout = itemLayout;
    this.tvItemTitle = tvItemTitle;
  }
  
  @NonNull
  public static FollowLevelCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Inflates the fixed follow_level_check_item layout and returns the binding the library builds
   * for it; attachToRoot decides whether the row is added to root at once.
   */
  @Deprecated
  @NonNull
  public static FollowLevelCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.follow_level_check_item, root, attachToRoot, component);
  }
}
