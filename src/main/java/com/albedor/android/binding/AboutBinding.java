/*
 * Keeps references to views of an about screen, each passed once through the constructor and held
 * in a final public field, so callers can reach these views without looking them up.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AboutBinding extends ViewDataBinding {
  public final ImageView ivAboutBack;
  public final RelativeLayout rlFeedback;
  public final TextView tvOfficial;
  public final TextView tvPrivacy;
  public final TextView tvService;
  public final TextView tvVersion;

  /**
   * The views arrive in a fixed positional order that any subclass must follow. Several
   * neighbouring arguments share a type, such as the four TextViews at the end, so swapping two of
   * them still compiles but binds the fields to the wrong views.
   */
  protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAboutBack,
      ImageView ivFeedbackNext, RelativeLayout llDetailHeader, LinearLayout llLogo, LinearLayout llPrivacy,
      RelativeLayout rlFeedback, TextView tvMainTitle, TextView tvOfficial, TextView tvPrivacy, TextView tvService,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAboutBack = ivAboutBack;
    this.rlFeedback = rlFeedback;
    this.tvOfficial = tvOfficial;
    this.tvPrivacy = tvPrivacy;
    this.tvService = tvService;
    this.tvVersion = tvVersion;
  }
}
