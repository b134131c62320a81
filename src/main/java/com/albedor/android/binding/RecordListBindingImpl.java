/*
 * Adds no behaviour of its own: constructing it runs InfoListBindingImpl's view mapping and
 * binding setup unchanged on the given root.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of fragment_detail_records, a list page with the same views as fragment_detail_info_new
 * (a root and one RecyclerView), so it reuses InfoListBindingImpl.
 */
public class RecordListBindingImpl extends InfoListBindingImpl {
  public RecordListBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
