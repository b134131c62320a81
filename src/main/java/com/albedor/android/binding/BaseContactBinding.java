/*
 * Abstract base for a contact-row binding whose constructor only hands the binding component, root
 * view and local field count to ViewDataBinding.
 */
package com.albedor.android.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseContactBinding extends ViewDataBinding {

    protected BaseContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView name
        , android.widget.TextView phone
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
