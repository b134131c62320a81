/*
 * Base view holder for the feedback screen. The subclass finds the views and passes them to this
 * constructor, which keeps the input field, back icon, confirm button and percent text as public
 * final fields. No binding variables are declared, so screen code reads and writes these views
 * directly.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBinding extends ViewDataBinding {

  @NonNull
  public final EditText feedbackInput;
  
  @NonNull
  public final ImageView backIcon;
  
  @NonNull
  public final TextView confirmButton;
  
  @NonNull
  public final TextView percentText;
  
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText feedbackInput, ImageView backIcon, RelativeLayout llDetailHeader, RelativeLayout llRemark, TextView confirmButton, TextView tvMainTitle, TextView percentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackInput = feedbackInput;
    this.backIcon = backIcon;
    this.confirmButton = confirmButton;
    this.percentText = percentText;
  }
}
