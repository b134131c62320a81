/*
 * Describes a customer list row laid out by common_list_item_layout: public fields give callers
 * the avatar, call, more and header icons, the content layout and the name, phone, amount, remark
 * and status texts. The row's data is one customer item, which a concrete binding receives through
 * setItem and keeps in the protected item field. The static inflate methods pass that layout to
 * ViewDataBinding.inflateInternal, and the three-argument form uses DataBindingUtil's default
 * component.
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
import com.albedor.android.model.ListCustomersInPageModel;

public abstract class CommonListItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView callIcon;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView moreIcon;
    // variables
    @Nullable
    protected ListCustomersInPageModel.DataDTO.DataDTOItem item;

    /**
     * Views arrive in the concrete binding's argument order and are copied into their same-role
     * fields; views of one type, such as the four ImageViews, can be swapped without a compile
     * error, so the call site must keep the order.
     */
    @SuppressWarnings("deprecation")
    protected CommonListItemBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView avatarImage, ImageView callIcon, ImageView moreIcon, ImageView headerImage
        , RelativeLayout contentLayout, TextView labelText, TextView amountText, TextView nameText
        , TextView phoneText, TextView remarkText, TextView extraText, TextView statusText) {
        super( bindingComponent, root_, localFieldCount);
        this.avatarImage = avatarImage;
        this.callIcon = callIcon;
        this.moreIcon = moreIcon;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.amountText = amountText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.remarkText = remarkText;
        this.statusText = statusText;
    }

    @NonNull
    public static CommonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CommonListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.common_list_item_layout,root, attachToRoot, bindingComponent);
    }

    /**
     * Takes the entry to display, which the annotation allows to be null; the concrete binding
     * supplies the body.
     */
    public abstract void setItem(@Nullable ListCustomersInPageModel.DataDTO.DataDTOItem item);
}
