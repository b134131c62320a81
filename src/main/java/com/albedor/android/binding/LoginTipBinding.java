/*
 * Exposes the one clickable text of the logout notice so a caller can attach its click handler; a
 * subclass maps the view and passes it in.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_login, the forced-logout notice; loginView leads back to the login page.
 */
public abstract class LoginTipBinding extends ViewDataBinding {
  public final TextView loginView;

  protected LoginTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView loginView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginView = loginView;
  }
}
