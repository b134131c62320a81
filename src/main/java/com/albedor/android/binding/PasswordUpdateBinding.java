/*
 * Defines the view holder for a password-change screen. It has three password inputs (old, new and
 * confirm), each paired with a clear icon and a toggle icon, plus back and submit buttons and tip
 * and reason texts. The constructor takes twenty-two views but keeps fourteen in final fields. The
 * row layouts, their label texts, dfbLayout and the title are not retained. No variables or
 * inflate helpers are declared, so this class holds views and no input logic.
 */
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
  /**
   * The old, new and confirm inputs each have a matching clear icon and toggle icon below.
   */
  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText confirmPasswordInput;

  /**
   * The clear icons are listed confirm, new, old, the reverse of the inputs. The constructor
   * parameters follow the same order.
   */
  @NonNull
  public final ImageView confirmPasswordClear;

  @NonNull
  public final ImageView newPasswordClear;

  @NonNull
  public final ImageView oldPasswordClear;

  /**
   * The toggles use the same confirm, new, old order as the clear icons.
   */
  @NonNull
  public final ImageView confirmPasswordToggle;

  @NonNull
  public final ImageView newPasswordToggle;

  @NonNull
  public final ImageView oldPasswordToggle;

  /**
   * Root of the layout, a CustomLinearLayout from the common views package.
   */
  @NonNull
  public final CustomLinearLayout rootLayout;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView submitButton;

  /**
   * In PasswordUpdateBindingImpl this receives tv_tip, and reasonText receives tv_update_tip.
   */
  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView reasonText;

  /**
   * Twenty-two positional parameters. Views of the same type are interchangeable to the compiler,
   * so PasswordUpdateBindingImpl's argument order must match this list exactly or fields silently
   * hold the wrong views.
   */
  protected PasswordUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText oldPasswordInput, EditText newPasswordInput, EditText confirmPasswordInput,
      ImageView confirmPasswordClear, ImageView newPasswordClear, ImageView oldPasswordClear,
      ImageView confirmPasswordToggle, ImageView newPasswordToggle, ImageView oldPasswordToggle,
      CustomLinearLayout rootLayout, LinearLayout confirmPasswordLayout,
      RelativeLayout dfbLayout, LinearLayout newPasswordLayout,
      LinearLayout rawPasswordLayout, TextView confirmText, TextView newText, TextView rawText,
      TextView backButton, TextView submitButton, TextView tipText, TextView reasonText,
      TextView updateTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordClear = confirmPasswordClear;
    this.newPasswordClear = newPasswordClear;
    this.oldPasswordClear = oldPasswordClear;
    this.confirmPasswordToggle = confirmPasswordToggle;
    this.newPasswordToggle = newPasswordToggle;
    this.oldPasswordToggle = oldPasswordToggle;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.submitButton = submitButton;
    this.tipText = tipText;
    this.reasonText = reasonText;
  }
}
