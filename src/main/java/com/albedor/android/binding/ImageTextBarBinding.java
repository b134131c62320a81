/*
 * Stores the title bar's five views as public fields. It binds no variables, so every change to
 * the bar goes through these fields.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Title bar of action_bar_layout and action_bar_layout_2: back icon and title in rv_bar, a line
 * below. Pages that include the bar reach these views through their actionBar field.
 */
public abstract class ImageTextBarBinding extends ViewDataBinding {
  public final ImageView ivBack;
  public final RelativeLayout rvBar;
  public final RelativeLayout rvBarRoot;
  public final TextView tvTitle;
  public final View vBarLine;

  /**
   * Views are stored as passed. rvBar and rvBarRoot are both RelativeLayouts, so swapping them
   * compiles but mixes up the bar and its root.
   */
  protected ImageTextBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
      RelativeLayout rvBar, RelativeLayout rvBarRoot, TextView tvTitle, View vBarLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.rvBar = rvBar;
    this.rvBarRoot = rvBarRoot;
    this.tvTitle = tvTitle;
    this.vBarLine = vBarLine;
  }
}
