/*
 * Maps the page navigation layout into an eight-slot array and passes the views up in the order
 * the superclass constructor expects. Data-binding bookkeeping is a single dirty flag. No
 * variables or observables exist, so setVariable and onFieldChange always decline and a binding
 * pass only resets the flag.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class PageNavigationBindingImpl extends PageNavigationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets its own array slot, with slot 0 kept for the root, so seven ids plus the root
     * give the 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_jump, 1);
        sViewsWithIds.put(R.id.rl_des, 2);
        sViewsWithIds.put(R.id.tv_des_1, 3);
        sViewsWithIds.put(R.id.tv_des_2, 4);
        sViewsWithIds.put(R.id.tv_page_num, 5);
        sViewsWithIds.put(R.id.tv_previous, 6);
        sViewsWithIds.put(R.id.tv_next, 7);
    }
    private final RelativeLayout root;

    /**
     * Starts with all bits set, so a pass counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public PageNavigationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PageNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the tv_jump view at
        // slot 1 goes fourth, after the views at slots 2 to 4.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The root at slot 0 is kept here rather than passed up, and only so its tag can be
        // cleared.
        this.root = (RelativeLayout) bindings[0];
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
