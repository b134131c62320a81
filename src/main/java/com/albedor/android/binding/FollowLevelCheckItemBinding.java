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

/**
 * Base for the follow-level check item layout. It exposes the check box, row layout and title to
 * callers.
 */
public abstract class FollowLevelCheckItemBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox ivCheck;
  
  @NonNull
  public final RelativeLayout itemLayout;
  
  @NonNull
  public final TextView tvItemTitle;
  
  protected FollowLevelCheckItemBinding(Object paramObject, View paramView, int paramInt, CheckBox paramCheckBox, RelativeLayout paramRelativeLayout, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.ivCheck = paramCheckBox;
    this.itemLayout = paramRelativeLayout;
    this.tvItemTitle = paramTextView;
  }
  
  @NonNull
  public static FollowLevelCheckItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // Uses the default binding component. The boolean is passed through as attach-to-parent.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static FollowLevelCheckItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // Inflates follow_level_check_item and casts the result. The layout must generate this binding
    // class or the cast fails.
    return ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.follow_level_check_item, paramViewGroup, paramBoolean, paramObject);
  }
}
