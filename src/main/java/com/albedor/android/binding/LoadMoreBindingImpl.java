/*
 * Builds a LoadMoreBinding from view_load_more with no variables. mapBindings fills eight slots:
 * the FrameLayout root at 0 and the ids at 1 to 7. The constructor passes the complete, end and
 * fail containers, the loading layout, the progress bar and both text views to the superclass. It
 * keeps the root and schedules a pass that only clears mDirtyFlags.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.albedor.android.R;

public class LoadMoreBindingImpl extends LoadMoreBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.load_more_loading_view, 1);
        sViewsWithIds.put(R.id.loading_progress, 2);
        sViewsWithIds.put(R.id.loading_text, 3);
        sViewsWithIds.put(R.id.load_more_load_fail_view, 4);
        sViewsWithIds.put(R.id.tv_prompt, 5);
        sViewsWithIds.put(R.id.load_more_load_complete_view, 6);
        sViewsWithIds.put(R.id.load_more_load_end_view, 7);
    }

    private long mDirtyFlags = -1L;

    /**
     * Slot 0 is not one of the superclass parameters, so it is cast and held here to clear its
     * tag.
     */
    private final FrameLayout frameRoot;

    public LoadMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    private LoadMoreBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order does not match parameter order: slot 6 is the complete view and slot 7 the
        // end view, so reordering here would attach the wrong containers.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        frameRoot = (FrameLayout) bindings[0];
        frameRoot.setTag(null);
        this.setRootTag(root);
        // Runs after all fields are assigned, so the first pass and hasPendingBindings see a fully
        // built object.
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
