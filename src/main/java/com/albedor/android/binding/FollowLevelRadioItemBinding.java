/*
 * Defines the view holder for the follow_level_radio_item layout. It exposes a check box, the
 * RelativeLayout around it and a title TextView. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. No bindable variables are declared, so view state is set
 * through the fields themselves.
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

public abstract class FollowLevelRadioItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Only stores the three views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FollowLevelRadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, RelativeLayout itemLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static FollowLevelRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FollowLevelRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form is deprecated, but both overloads end here, and
    // R.layout.follow_level_radio_item selects the XML.
    return ViewDataBinding.<FollowLevelRadioItemBinding>inflateInternal(inflater, R.layout.follow_level_radio_item, root, attachToRoot, component);
  }
}
