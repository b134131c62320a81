/*
 * Builds the customer follow-up binding from an inflated view tree. mapBindings returns the root
 * in slot 0 and the nine id-tagged views in slots 1–9. The constructor passes these views to
 * CustomerFollowBinding in its parameter order and keeps the root as topBar. No variables are
 * bound, so one dirty bit is tracked and executeBindings only clears it.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;

public class CustomerFollowBindingImpl extends CustomerFollowBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Id to slot table; together with the root in slot 0, it gives the 10-entry array requested by
     * the public constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rl_top, 1);
        viewsWithIds.put(R.id.iv_more_cancel, 2);
        viewsWithIds.put(R.id.ll_user_info, 3);
        viewsWithIds.put(R.id.rl_title_case, 4);
        viewsWithIds.put(R.id.tv_title_1, 5);
        viewsWithIds.put(R.id.tv_title_2, 6);
        viewsWithIds.put(R.id.rl_title_cus, 7);
        viewsWithIds.put(R.id.tv_title_cus_1, 8);
        viewsWithIds.put(R.id.rv_follow_contact, 9);
    }

    private long dirtyFlags = -1L;

    /**
     * Root view from slot 0, typed as RelativeLayout; if the layout's root has another type, the
     * cast in the constructor throws ClassCastException.
     */
    private final RelativeLayout topBar;
    public CustomerFollowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private CustomerFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow CustomerFollowBinding's parameter order: e.g. bindings[2],
        // iv_more_cancel, goes first as ivMoreCancel, and bindings[1], rl_top, goes fifth as
        // rlTop.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        this.topBar = (RelativeLayout) bindings[0];
        this.topBar.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock that executeBindings uses to clear the flags, so the answer
            // matches the last completed pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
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
