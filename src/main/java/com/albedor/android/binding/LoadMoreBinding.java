/*
 * Declares the four state containers of a load-more layout (loading, fail, complete, end) and
 * inflate helpers for R.layout.view_load_more. Callers get a binding with these containers as
 * public fields, and LoadMoreBindingImpl supplies the views in constructor order. The
 * three-argument inflate delegates to the four-argument one with DataBindingUtil's default
 * component.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public abstract class LoadMoreBinding extends ViewDataBinding {
  public final FrameLayout completeView;

  public final FrameLayout endView;

  public final FrameLayout failView;

  public final LinearLayout loadingView;

  /**
   * Parameters follow the order LoadMoreBindingImpl passes its slots in, not the slot numbers.
   */
  protected LoadMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout completeView, FrameLayout endView, FrameLayout failView,
      LinearLayout loadingView, ProgressBar loadingProgress, TextView loadingTextView,
      TextView promptTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completeView = completeView;
    this.endView = endView;
    this.failView = failView;
    this.loadingView = loadingView;
  }

  public static LoadMoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadMoreBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_load_more, root, attachToRoot, component);
  }
}
