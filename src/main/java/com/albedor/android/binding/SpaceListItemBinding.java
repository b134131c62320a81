/*
 * Abstract binding for a list row tied to one company item. Subclasses implement setCompanyItem
 * and have the protected companyItem field, and the static inflate methods build the row from the
 * space_list_item layout.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.model.CompanyInfoModel;

public abstract class SpaceListItemBinding extends ViewDataBinding {

    public final RelativeLayout itemLayout;
    public final TextView nameText;
    public final TextView detailText;
    protected CompanyInfoModel.DataDTO.CompanyListDTO companyItem;

    protected SpaceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout infoIcon
        , android.widget.RelativeLayout itemLayout
        , android.widget.TextView modelText
        , android.widget.TextView nameText
        , android.widget.TextView statusText
        , android.widget.TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.detailText = detailText;
    }
    public abstract void setCompanyItem(CompanyInfoModel.DataDTO.CompanyListDTO CompanyItem);

    /**
     * Takes the default binding component from DataBindingUtil and passes it to the four-argument
     * overload.
     */
    public static SpaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SpaceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding, which is cast here to this
        // type; attachToRoot decides whether the row is added to root.
        return (SpaceListItemBinding)inflateInternal(inflater, R.layout.space_list_item, root, attachToRoot, bindingComponent);
    }
}
