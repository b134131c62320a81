/*
 * Binds the search-frequency layout without any variables. mapBindings fills seven slots: the
 * RelativeLayout root at 0 and the six ids at 1 to 6. The constructor forwards the six views to
 * SearchFrequencyBinding in its parameter order, keeps the root, clears its tag and requests a
 * rebind. executeBindings only clears mDirtyFlags, so hasPendingBindings is true only from
 * invalidateAll until that pass.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;

public class SearchFrequencyBindingImpl extends SearchFrequencyBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_more_cancel, 2);
        sViewsWithIds.put(R.id.tv_frequency, 3);
        sViewsWithIds.put(R.id.rv_frequency, 4);
        sViewsWithIds.put(R.id.tv_search_reset, 5);
        sViewsWithIds.put(R.id.tv_search_subscribe_dialog, 6);
    }

    private long mDirtyFlags = -1L;
    /**
     * Slot 0 is not a superclass parameter, so it is held here for its tag to be cleared.
     */
    private final RelativeLayout rootLayout;

    public SearchFrequencyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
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
            // A single flag bit is enough because no variable needs separate tracking.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private SearchFrequencyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments are ordered by the superclass signature, so slot 2 (iv_more_cancel) comes
        // before slot 1 (rl_top).
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
