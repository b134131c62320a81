/*
 * Abstract data-binding base for a customer follow-up screen. Its constructor takes a cancel icon,
 * the user info row, the title bars, a follow-contact RecyclerView and title texts. It passes the
 * binding component, root view and local field count to ViewDataBinding.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CustomerFollowBinding extends ViewDataBinding {

    @SuppressWarnings("deprecation")
    protected CustomerFollowBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView ivMoreCancel, LinearLayout llUserInfo, RelativeLayout rlTitleCase
        , RelativeLayout rlTitleCus, RelativeLayout rlTop, RecyclerView rvFollowContact
        , TextView tvTitle1, TextView tvTitle2, TextView tvTitleCus1) {
        super( bindingComponent, root_, localFieldCount);
    }
}
