/*
 * Keeps a reference to the call layout's root container. The constructor receives thirteen views
 * after the base arguments, in a fixed positional order that any subclass must follow.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.albedor.android.view.FollowUpRelativeLayout;

public abstract class CallBinding extends ViewDataBinding {
  public final FollowUpRelativeLayout followUpLayout;

  /**
   * Neighbouring ImageView and CheckBox arguments share types, so swapping two of them still
   * compiles but hands the views to the wrong parameters.
   */
  protected CallBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flInlineHeader,
      ImageView imageDisplayImageview, ImageView ivHangUp, ImageView ivInlineHeader, ImageView ivMale,
      CheckBox ivMuteCheck, ImageView ivSale, CheckBox ivSoundCheck, RelativeLayout rlBottom, RelativeLayout rlFollow,
      FollowUpRelativeLayout followUpLayout, TextView tvInlineNumber, TextView tvInlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followUpLayout = followUpLayout;
  }
}
