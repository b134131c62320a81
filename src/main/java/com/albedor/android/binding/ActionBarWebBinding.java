/*
 * Data-binding class for a layout whose root LinearLayout holds an included action bar layout and
 * a RelativeLayout found by id. The constructor maps the view tree once into an array (slot 0 the
 * root, slot 1 the included binding, slot 2 the RelativeLayout), hands slots 1 and 2 to the
 * superclass, then forces a first rebind. It declares no variables of its own, so rebinding,
 * pending checks and invalidation are each passed on to the included binding.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class ActionBarWebBinding extends WebPageAltBinding {

    /**
     * Three binding slots; entry 0 places the action_bar_layout include into slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        sIncludes.setIncludes(0, 
            new String[] { "action_bar_layout" }, 
            new int[] { 1 },
            new int[] { R.layout.action_bar_layout }
        );
    }

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id rl_web lands in slot 2 of the bindings array.
        sViewsWithIds.put(R.id.rl_web, 2);
    }

    public ActionBarWebBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included layout counts as pending here too, even when this binding's
        // own flags are clear.
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings clears
            // it.
            mDirtyFlags = 2;
        }
        this.actionBar.invalidateAll();
        requestRebind();
    }

    private ActionBarWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (android.widget.RelativeLayout) bindings[2],
                (ImageTextBarBinding) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.actionBar);
        setRootTag(root);
        // Starts fully dirty so the first pass binds both this layout and the included one.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
