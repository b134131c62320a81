/*
 * Defines the view holder for the agent_list_item layout. It exposes four views as final fields
 * and holds one bindable agent-list value in mAgentList. The static inflate overloads inflate that
 * layout through ViewDataBinding.inflateInternal. AgentListItemBindingImpl fills the fields and
 * implements setAgentList, which decides how a new value reaches the views.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.model.SpaceModel;

public abstract class AgentListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView agentIdText;

  @NonNull
  public final TextView agentDescriptionText;

  @NonNull
  public final TextView enterText;

  @Bindable
  protected SpaceModel.DataDTO.AgentListDTO mAgentList;

  protected AgentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView agentIdText, TextView agentDescriptionText,
      TextView enterText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.agentIdText = agentIdText;
    this.agentDescriptionText = agentDescriptionText;
    this.enterText = enterText;
  }

  /**
   * Null is accepted. In AgentListItemBindingImpl a null value shows an empty name and description
   * and "-" as the id.
   */
  public abstract void setAgentList(@Nullable SpaceModel.DataDTO.AgentListDTO agentList);

  @NonNull
  public static AgentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component is registered as the default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true and root is non-null, the inflated view is added to root. The layout
    // id chooses which XML is inflated.
    return ViewDataBinding.<AgentListItemBinding>inflateInternal(inflater, R.layout.agent_list_item, root, attachToRoot, component);
  }
}
