/*
 * Exposes the splash page's one image as a field so the activity can reach it; a subclass maps the
 * view and passes it in.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of activity_splash: only the logo, which SplashActivity hides.
 */
public abstract class SplashBinding extends ViewDataBinding {
  public final ImageView logo;

  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }
}
