/*
 * Abstract data-binding base for a contacts header layout. Its constructor takes the avatar, two
 * button bars, the content layout, the customers RecyclerView and the contact text views. It
 * passes the binding component, root view and local field count to ViewDataBinding.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactsHeaderBinding extends ViewDataBinding {

    @SuppressWarnings("deprecation")
    protected ContactsHeaderBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView avatar, LinearLayout buttonBar, LinearLayout buttonBarCus
        , RelativeLayout contentLayout, RecyclerView customersRecycler, TextView tvContactId
        , TextView tvContactIdCus, TextView tvContactName, TextView tvContactNameCus
        , TextView tvContactService) {
        super( bindingComponent, root_, localFieldCount);
    }
}
