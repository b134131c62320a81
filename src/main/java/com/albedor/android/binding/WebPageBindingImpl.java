/*
 * Binds a LinearLayout root that includes action_bar_layout as a nested ImageTextBarBinding and
 * holds the rl_web container. The included binding is registered with setContainedBinding, and
 * every lifecycle call is passed on to it. executeBindings runs the bar's pending bindings, and
 * hasPendingBindings reports its pending state. invalidateAll invalidates the bar before
 * scheduling this binding's own rebind.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;

public class WebPageBindingImpl extends WebPageBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in slot 0 includes action_bar_layout, whose binding lands in slot
        // 1; IncludedLayouts(3) matches the three slots mapBindings fills.
        sIncludes.setIncludes(0
            , new String[] {"action_bar_layout"}
            , new int[] {1}
            , new int[] {R.layout.action_bar_layout});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_web, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout linearRoot;

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
        // This layout has no variables of its own, so the pass only forwards to the included bar,
        // which refreshes its views if it has pending bits.
        executeBindingsOn(this.actionBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        } if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        // The bar is invalidated before this binding requests its rebind, so the coming pass finds
        // the bar dirty and rebinds it too.
        this.actionBar.invalidateAll();
        requestRebind();
    }
    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[2]
            , (ImageTextBarBinding) bindings[1]
            );
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        // Registers the bar as a child so it is rebound through this binding; this must follow
        // super, which stores actionBar.
        setContainedBinding(this.actionBar);
        setRootTag(root);
        invalidateAll();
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
