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

/**
 * Base for the follow-up select item. It exposes the root layout and keyword text to callers.
 */
public abstract class FollowUpSelectBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rootLayout;
  
  @NonNull
  public final TextView tvKeyword;
  
  protected FollowUpSelectBinding(Object paramObject, View paramView, int paramInt, RelativeLayout paramRelativeLayout, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.rootLayout = paramRelativeLayout;
    this.tvKeyword = paramTextView;
  }
  
  @NonNull
  public static FollowUpSelectBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean) {
    // Uses the default binding component. The boolean is passed through as attach-to-parent.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static FollowUpSelectBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject) {
    // Inflates follow_up_select_layout and casts the result. The layout must generate this binding
    // class or the cast fails.
    return ViewDataBinding.inflateInternal(paramLayoutInflater, R.layout.follow_up_select_layout, paramViewGroup, paramBoolean, paramObject);
  }
}
