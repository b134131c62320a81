package com.albedor.android.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albedor.common.views.CustomLinearLayout;

public abstract class PasswordUpdateBinding extends ViewDataBinding {
  @NonNull
  public final EditText rawPasswordEdit;

  @NonNull
  public final EditText newPasswordEdit;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final ImageView clearConfirmButton;

  @NonNull
  public final ImageView clearNewButton;

  @NonNull
  public final ImageView clearRawButton;

  @NonNull
  public final ImageView eyeConfirmButton;

  @NonNull
  public final ImageView eyeNewButton;

  @NonNull
  public final ImageView eyeRawButton;

  @NonNull
  public final CustomLinearLayout rootLayout;

  @NonNull
  public final TextView rawCancelText;

  @NonNull
  public final TextView rawConfirmText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView updateTipText;

  protected PasswordUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText rawPasswordEdit, EditText newPasswordEdit, EditText confirmPasswordEdit,
      ImageView clearConfirmButton, ImageView clearNewButton, ImageView clearRawButton,
      ImageView eyeConfirmButton, ImageView eyeNewButton, ImageView eyeRawButton,
      CustomLinearLayout rootLayout, LinearLayout confirmPasswordLayout,
      RelativeLayout dfbLayout, LinearLayout newPasswordLayout,
      LinearLayout rawPasswordLayout, TextView confirmText, TextView newText, TextView rawText,
      TextView rawCancelText, TextView rawConfirmText, TextView tipText, TextView updateTipText,
      TextView updateTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rawPasswordEdit = rawPasswordEdit;
    this.newPasswordEdit = newPasswordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.clearConfirmButton = clearConfirmButton;
    this.clearNewButton = clearNewButton;
    this.clearRawButton = clearRawButton;
    this.eyeConfirmButton = eyeConfirmButton;
    this.eyeNewButton = eyeNewButton;
    this.eyeRawButton = eyeRawButton;
    this.rootLayout = rootLayout;
    this.rawCancelText = rawCancelText;
    this.rawConfirmText = rawConfirmText;
    this.tipText = tipText;
    this.updateTipText = updateTipText;
  }
}
