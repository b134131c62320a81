/*
 * Declares the views of a phone detail row (two icons, two layouts and five text views), the
 * QueryCustomerLinkModel.DataDTO they show, and inflate helpers for R.layout.detail_phone_item.
 * The fields are assigned once in the constructor from the slots chosen by PhoneItemBindingImpl.
 * setData is left to that subclass, which stores the data in mData and writes its phone, real name
 * and name to the text views.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.model.QueryCustomerLinkModel;

public abstract class PhoneItemBinding extends ViewDataBinding {
    public final ImageView detailCallIcon;

    public final ImageView customerIcon;

    public final LinearLayout caseLayout;

    public final LinearLayout customerLayout;

    public final TextView primaryPhone;

    public final TextView primaryRealName;

    public final TextView secondaryPhone;

    public final TextView secondaryRealName;

    public final TextView nameView;

    /**
     * Assigned by the subclass's setData and read when bindings run; while it is null the text
     * views are set to null.
     */
    protected QueryCustomerLinkModel.DataDTO mData;

    protected PhoneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView detailCallIcon, ImageView customerIcon, LinearLayout caseLayout,
        LinearLayout customerLayout, TextView primaryPhone, TextView primaryRealName,
        TextView secondaryPhone, TextView secondaryRealName, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailCallIcon = detailCallIcon;
        this.customerIcon = customerIcon;
        this.caseLayout = caseLayout;
        this.customerLayout = customerLayout;
        this.primaryPhone = primaryPhone;
        this.primaryRealName = primaryRealName;
        this.secondaryPhone = secondaryPhone;
        this.secondaryRealName = secondaryRealName;
        this.nameView = nameView;
    }

    public abstract void setData(QueryCustomerLinkModel.DataDTO data);

    public static PhoneItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates and binds in one step; the returned views exist, but model text appears only
        // after setData and the rebind it requests.
        return ViewDataBinding.inflateInternal(inflater, R.layout.detail_phone_item, root, attachToRoot, component);
    }
}
