/*
 * Declares the view fields and model holder for a key-value detail row, plus static inflate entry
 * points; the concrete subclass supplies setModel and the binding logic. Both inflate overloads
 * end in inflateInternal with R.layout.fragment_detail_info_item, the shorter one using
 * DataBindingUtil's default component.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.model.DetailInfoItemModel;

public abstract class DetailInfoItemBinding extends ViewDataBinding {
    public final LinearLayout root;

    public final TextView keyView;

    public final TextView valueView;

    /**
     * DetailInfoItemBindingImpl assigns this in setModel and reads it in executeBindings.
     */
    protected DetailInfoItemModel mModel;

    protected DetailInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout root, TextView keyView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.keyView = keyView;
        this.valueView = valueView;
    }

    public abstract void setModel(DetailInfoItemModel model);

    public static DetailInfoItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailInfoItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflation and view lookup happen together here; the model is not set, so text appears
        // only after setModel and the rebind it requests.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_info_item, root, attachToRoot, component);
    }
}
