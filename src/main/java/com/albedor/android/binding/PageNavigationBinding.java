/*
 * Defines a view holder with the same constructor shape as PageJumpBinding. It stores only
 * descriptionText, descriptionSecondText and pageNumText out of the seven views it receives. No
 * variables or inflate helpers are declared.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PageNavigationBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView descriptionSecondText;

  @NonNull
  public final TextView pageNumText;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The layout, the first and second
   * description views and the label are dropped after this call.
   */
  protected PageNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout descriptionLayout, TextView firstDescriptionText,
      TextView secondDescriptionText, TextView descriptionText, TextView descriptionSecondText,
      TextView pageNumLabel, TextView pageNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.descriptionSecondText = descriptionSecondText;
    this.pageNumText = pageNumText;
  }
}
