/*
 * Builds the call-phone row binding from an inflated view tree: mapBindings finds the root and
 * four id-tagged views, and the constructor hands them to CallPhoneItemBinding in its parameter
 * order. The layout binds no variables, so only one dirty bit is tracked, executeBindings just
 * clears it, and setVariable and onFieldChange report nothing handled.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class CallPhoneItemBindingImpl extends CallPhoneItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, which is
     * why container is read from bindings[0].
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.iv_header, 1);
        viewsWithIds.put(R.id.tv_name, 2);
        viewsWithIds.put(R.id.tv_phone_number, 3);
        viewsWithIds.put(R.id.iv_call, 4);
    }

    /**
     * Starts with every bit set so hasPendingBindings reports true until the first executeBindings
     * clears the flags.
     */
    private long dirtyFlags = -1L;

    public CallPhoneItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: the root plus the four ids listed in viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private CallPhoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters, e.g. iv_call in slot 4 goes in as
        // callIcon and tv_phone_number in slot 3 as phoneNumber.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same monitor that executeBindings uses to clear the flags, so a
            // request is never lost between the two.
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
