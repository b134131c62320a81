/*
 * Binds the space selection page. It finds the title text, the refresh layout and the space list
 * by id and hands them to BaseSpaceListBinding. There are no variables, so a binding pass only
 * clears the dirty flag.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class FragmentSpacSelectBinding extends BaseSpaceListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_space_select, 1);
        sViewsWithIds.put(R.id.swi_refresh, 2);
        sViewsWithIds.put(R.id.rv_space_list, 3);
    }
    /**
     * Root view at slot 0. Its name matches the constructor's root parameter, so inside the
     * constructor this.root is this field while plain root is the View passed in.
     */
    private final com.albedor.common.views.CustomLinearLayout root;

    private long mDirtyFlags = -1L;

    public FragmentSpacSelectBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three id-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSpacSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the list, the refresh layout and the text in that order, so the
        // slots are read as 3, 2 and 1, the reverse of the map order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.root = (com.albedor.common.views.CustomLinearLayout) bindings[0];
        // Its tag carried the mapping marker and is cleared before setRootTag stores the binding
        // on the passed-in view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the flag starts at -1, until executeBindings clears
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
