/*
 * Keeps the date, time and title text views of a time item in final fields, set once from the
 * constructor.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimeItemBinding extends ViewDataBinding {
  public final TextView tvDate;
  public final TextView tvTime;
  public final TextView tvTitle;

  /**
   * All three arguments are TextViews, so a swapped pair compiles but shows text in the wrong
   * view.
   */
  protected TimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDate,
      TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }
}
