/*
 * Holds the single RecyclerView that callers use to reach the list; the component, root and local
 * field count go to the base class unchanged.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfoListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected InfoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
