/*
 * Maps a LinearLayout root holding one RecyclerView into InfoListBinding with no data binding.
 * mapBindings fills two slots: the root at 0 and rv_info_list at 1. The RecyclerView goes to the
 * superclass while the root is kept here. invalidateAll sets a flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;

public class InfoListBindingImpl extends InfoListBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_info_list, 1);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout infoListLayout;

    public InfoListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero flag marks the layout dirty; since executeBindings writes nothing, this
            // only affects hasPendingBindings until the next pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    private InfoListBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        // Slot 0 is not passed to the superclass, so it is cast and held here to clear its tag.
        this.infoListLayout = (LinearLayout) bindings[0];
        this.infoListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
