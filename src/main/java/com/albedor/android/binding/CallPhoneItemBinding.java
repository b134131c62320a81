/*
 * Gives typed access to the views of the call_phone_item_layout row and inflates that layout
 * through data binding. Both inflate overloads end in ViewDataBinding.inflateInternal, which
 * inflates the layout and returns the concrete binding built from its views. The three-argument
 * form fills in DataBindingUtil's default component.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public abstract class CallPhoneItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconHeader;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneNumber;

    /**
     * Receives views that the concrete binding has already located, and stores the header icon,
     * container, name and phone views in the public fields; localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    @SuppressWarnings("deprecation")
    protected CallPhoneItemBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView callIcon, ImageView iconHeader, RelativeLayout container, TextView nameText
        , TextView phoneNumber) {
        super( bindingComponent, root_, localFieldCount);
        this.iconHeader = iconHeader;
        this.container = container;
        this.nameText = nameText;
        this.phoneNumber = phoneNumber;
    }

    @NonNull
    public static CallPhoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CallPhoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.call_phone_item_layout,root, attachToRoot, bindingComponent);
    }
}
