/*
 * Base type for the search-frequency binding: the constructor accepts the six views supplied by
 * SearchFrequencyBindingImpl and forwards the component, root and local field count to
 * ViewDataBinding.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchFrequencyBinding extends ViewDataBinding {
  protected SearchFrequencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMoreCancel, RelativeLayout rlTop, RecyclerView rvFrequency, TextView tvFrequency,
      TextView tvSearchReset, TextView tvSearchSubscribeDialog) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
