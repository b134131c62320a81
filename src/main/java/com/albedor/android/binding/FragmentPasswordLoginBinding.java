/*
 * Holds the views of the password login page as public fields for page code to use directly. It
 * declares no variables, so no data reaches these views through a binding pass.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the password login page (fragment_password_login): account and password inputs with
 * their clear icons, the show/hide toggle, the agreement check box with its text, and the login
 * button.
 */
public abstract class FragmentPasswordLoginBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final EditText etUsername;
  public final ImageView ivClearUsername;
  public final EditText etPassword;
  public final ImageView ivClearPassword;
  public final ImageView ivPasswordToggle;
  public final CheckBox cbAgreement;
  public final TextView tvAgreement;
  public final TextView btnLogin;

  /**
   * Stores each of the nine views as passed. Three ImageView and two TextView arguments share
   * types, so swapping two of them compiles but wires the wrong icon or text. Keep the argument
   * order in step with the implementation's slot order.
   */
  protected FragmentPasswordLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, EditText etUsername, ImageView ivClearUsername, EditText etPassword,
      ImageView ivClearPassword, ImageView ivPasswordToggle, CheckBox cbAgreement,
      TextView tvAgreement, TextView btnLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.etUsername = etUsername;
    this.ivClearUsername = ivClearUsername;
    this.etPassword = etPassword;
    this.ivClearPassword = ivClearPassword;
    this.ivPasswordToggle = ivPasswordToggle;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
    this.btnLogin = btnLogin;
  }
}
