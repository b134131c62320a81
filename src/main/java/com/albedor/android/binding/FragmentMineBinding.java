/*
 * Holds the views of the mine page and exposes them to other code as public fields. It binds no
 * variables, so any text or click handling is set on these fields from outside.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the "mine" page (fragment_mine): the user and agent names, and the entries for
 * switching space, the server address, about and logging out (switchAgentView).
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final TextView userNameView;
  public final TextView agentNameView;
  public final TextView callSwitchView;
  public final TextView addressView;
  public final TextView aboutView;
  public final TextView switchAgentView;

  /**
   * Stores the seven views as passed. The six TextView arguments share a type, so their order must
   * match the fields.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView userNameView, TextView agentNameView,
      TextView callSwitchView, TextView addressView, TextView aboutView,
      TextView switchAgentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.userNameView = userNameView;
    this.agentNameView = agentNameView;
    this.callSwitchView = callSwitchView;
    this.addressView = addressView;
    this.aboutView = aboutView;
    this.switchAgentView = switchAgentView;
  }
}
