/*
 * Abstract data-binding base for a customer row. It holds the nullable customer item that the
 * concrete binding reads, and passes the binding component, root and local field count to
 * ViewDataBinding.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.model.ListCustomersInPageModel;

public abstract class CustomerItemBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected ListCustomersInPageModel.DataDTO.DataDTOItem item;

    @SuppressWarnings("deprecation")
    protected CustomerItemBinding(Object bindingComponent, View root_, int localFieldCount) {
        super( bindingComponent, root_, localFieldCount);
    }
}
