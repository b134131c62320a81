/*
 * Keeps the title and date views of a start-time layout in final fields, set once from positional
 * constructor arguments.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ManualStartTimeBinding extends ViewDataBinding {
  public final TextView etDate;
  public final TextView tvTitle;

  /**
   * etDate and tvTitle are both TextViews, with the LinearLayout between them, so the two must not
   * be swapped.
   */
  protected ManualStartTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView etDate,
      LinearLayout llManualStartTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDate = etDate;
    this.tvTitle = tvTitle;
  }
}
