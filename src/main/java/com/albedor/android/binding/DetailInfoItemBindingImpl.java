/*
 * Writes a DetailInfoItemModel's key and value into the row's two text views. setModel and
 * invalidateAll raise bits 1 and 2 of mDirtyFlags and request a rebind. executeBindings takes and
 * clears the bits under the lock and, when either is set, pushes the model's strings to keyView
 * and valueView. The constructor receives the three views from mapBindings and runs one full
 * rebind.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.model.DetailInfoItemModel;

public class DetailInfoItemBindingImpl extends DetailInfoItemBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public DetailInfoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setModel(DetailInfoItemModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // Notifies with id 2 as written before scheduling the rebind; the rebind, not this call,
        // updates the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DetailInfoItemModel model = this.mModel;
        String keyText = null;
        String valueText = null;

        long textDirtyFlags = dirtyFlags & 3;
        // With a null model the strings stay null, so a pass after setModel(null) clears both text
        // views instead of keeping stale text.
        if (textDirtyFlags != 0 && model != null) {
            String modelKey = model.getKey();
            String modelValue = model.getValue();

            // The two locals are crossed here and crossed back in the setText calls, so keyView
            // ends up with getKey() and valueView with getValue(); for example key "Phone" and
            // value "123" show "Phone" then "123".
            keyText = modelValue;
            valueText = modelKey;
        }

        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.keyView, valueText);
            TextViewBindingAdapter.setText(this.valueView, keyText);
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
            // Bit 2 replaces pending bits but lies within mask 3, so the next pass rewrites both
            // views.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    private DetailInfoItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );

        // Tags are cleared only after the superclass has stored the three views; the binding is
        // then tied to the root view and the first full pass is requested.
        this.root.setTag(null);

        this.keyView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is handled; other ids return false.
        if (BR.model == variableId) {
            setModel((DetailInfoItemModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
