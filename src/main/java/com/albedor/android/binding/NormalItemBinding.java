/*
 * Gives the adapter direct access to one option row. The adapter sets the title, fills
 * recyclerView with the options and, for single choices, shows the chosen option's nested fields
 * in childRecyclerView.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Option field of a follow-up form (follow_level_normal_item): the field name, a hint beside it,
 * the options and the sub-fields of the picked option.
 */
public abstract class NormalItemBinding extends ViewDataBinding {
  public final TextView titleText;
  public final TextView extraView;
  public final RecyclerView recyclerView;
  /**
   * Its adapter is replaced on each new single choice and set to null when the choice has no
   * children.
   */
  public final RecyclerView childRecyclerView;

  protected NormalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
      TextView extraView, RecyclerView recyclerView, RecyclerView childRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.extraView = extraView;
    this.recyclerView = recyclerView;
    this.childRecyclerView = childRecyclerView;
  }
}
