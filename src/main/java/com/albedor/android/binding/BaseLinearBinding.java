/*
 * Abstract binding base for a layout with a LinearLayout container, exposed as a public final
 * field, while the component, root and field count go to ViewDataBinding.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected BaseLinearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.TextView okText
        , android.widget.TextView tvPhoneDialogNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
