package com.albedor.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the feedback screen. It exposes the input field, back icon, confirm and percent views
 * for callers to use directly.
 */
public abstract class FeedbackBinding extends ViewDataBinding {

  @NonNull
  public final EditText feedbackInput;
  
  @NonNull
  public final ImageView backIcon;
  
  @NonNull
  public final TextView confirmButton;
  
  @NonNull
  public final TextView percentText;
  
  protected FeedbackBinding(Object paramObject, View paramView, int paramInt, EditText paramEditText, ImageView paramImageView, RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramObject, paramView, paramInt);
    this.feedbackInput = paramEditText;
    this.backIcon = paramImageView;
    this.confirmButton = paramTextView1;
    this.percentText = paramTextView3;
  }
}
