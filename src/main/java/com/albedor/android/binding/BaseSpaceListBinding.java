/*
 * Abstract binding base for a list screen that exposes a RecyclerView, a SmartRefreshLayout and a
 * selection TextView as public final fields.
 */
package com.albedor.android.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseSpaceListBinding extends ViewDataBinding {

    public final RecyclerView spaceList;
    public final SmartRefreshLayout refreshLayout;
    public final TextView spaceSelect;

    /**
     * A subclass supplies the three views already cast from its binding array, and the parameter
     * order here decides which public field each argument lands in.
     */
    protected BaseSpaceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView spaceList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView spaceSelect
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spaceList = spaceList;
        this.refreshLayout = refreshLayout;
        this.spaceSelect = spaceSelect;
    }
}
