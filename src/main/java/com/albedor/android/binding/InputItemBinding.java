/*
 * Holds the label and edit field of one free-text row so an adapter can use them without id
 * lookups; a subclass maps both views and passes them in.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Free-text field of a follow-up form (follow_level_input_item): the field name and its input.
 */
public abstract class InputItemBinding extends ViewDataBinding {
  /**
   * FollowLevelChildAdapter uses this label's text as the key for the typed value.
   */
  public final TextView titleText;
  public final EditText inputField;

  protected InputItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
      EditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.inputField = inputField;
  }
}
