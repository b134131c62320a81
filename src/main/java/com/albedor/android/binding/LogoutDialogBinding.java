/*
 * Keeps the logout dialog's root container. The constructor receives seven views, in a fixed
 * positional order that any subclass must follow.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LogoutDialogBinding extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  /**
   * Four TextView arguments sit side by side, so swapping any two still compiles but passes the
   * wrong views.
   */
  protected LogoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llBottom,
      RelativeLayout rootLayout, TextView tvLogoutDialogCancel, TextView tvLogoutDialogSure, TextView tvLogoutSure,
      TextView tvLogoutTitle, View vLogoutLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
