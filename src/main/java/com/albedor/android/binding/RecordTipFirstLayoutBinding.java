/*
 * Only forwards its arguments, so view mapping, dirty flags and binding passes are all inherited
 * unchanged from PageJumpBindingImpl.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of record_tip_first_layout, the first of the three record-tip pages. It has the same
 * views as the second page, so it reuses PageJumpBindingImpl.
 */
public class RecordTipFirstLayoutBinding extends PageJumpBindingImpl {
  public RecordTipFirstLayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
