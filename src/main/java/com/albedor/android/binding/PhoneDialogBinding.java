/*
 * Defines the view holder for a phone-call dialog, which exposes only its root LinearLayout.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dialogRoot;

  /**
   * The four text views passed in are not stored, so they are reached only through the view tree
   * under dialogRoot.
   */
  protected PhoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dialogRoot, TextView dfxCallText, TextView phoneCallText,
      TextView phoneCancelText, TextView phoneNumberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogRoot = dialogRoot;
  }
}
