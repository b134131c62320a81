/*
 * Defines the view holder for a remark editor. It keeps the edit field, a title text and a
 * text-size text. The remark's LinearLayout is passed in but not kept.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RemarkEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textSizeText;

  /**
   * remarkLayout is accepted for position only and is dropped after the super call.
   */
  protected RemarkEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText remarkEdit, LinearLayout remarkLayout, TextView titleText, TextView textSizeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkEdit = remarkEdit;
    this.titleText = titleText;
    this.textSizeText = textSizeText;
  }
}
