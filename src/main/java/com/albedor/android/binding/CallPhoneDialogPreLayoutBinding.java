/*
 * Wraps an inflated root as a BaseLinearBinding. The public constructor maps the root and two
 * labels with ids into three slots, and the private one hands them to the base class. The dirty
 * flag is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, all
 * under the instance lock.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

/**
 * Declares no variables, so setVariable rejects every id and a binding pass has nothing to apply.
 */
public class CallPhoneDialogPreLayoutBinding extends BaseLinearBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 1 and 2 by view id; the root always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_phone_dialog_number, 1);
        sViewsWithIds.put(R.id.tv_phone_cancel, 2);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true right after construction.
     */
    private long mDirtyFlags = -1L;

    public CallPhoneDialogPreLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CallPhoneDialogPreLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, tv_phone_cancel, is passed before slot 1, tv_phone_dialog_number; the base
        // constructor's parameter order, not the slot order, decides which field receives each
        // label.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // container is the root from slot 0; its layout tag is cleared once mapping is done.
        this.container.setTag(null);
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
            // Any set bit counts as pending; 0x1 is the only one this class sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is reset with nothing bound, since there are no variables.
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
