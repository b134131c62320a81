/*
 * Connects the ten id-mapped views of this layout to ContactsHeaderBinding without binding any
 * data. mapBindings fills eleven slots: the root at 0 and the ids below at 1 to 10. The
 * constructor hands the slots to the superclass in its declared order, keeps the root
 * RelativeLayout itself, and requests a rebind. executeBindings only clears the dirty flag, so
 * hasPendingBindings is true just between invalidateAll and the next pass.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;

public class FollowBindingImpl extends ContactsHeaderBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.iv_more_cancel, 2);
        sViewsWithIds.put(R.id.ll_user_info, 3);
        sViewsWithIds.put(R.id.tv_f_name, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.ll_switch, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.rv_follow, 8);
        sViewsWithIds.put(R.id.tv_follow_reset, 9);
        sViewsWithIds.put(R.id.tv_follow_ok, 10);
    }
    private long mDirtyFlags = -1L;
    /**
     * The root is not a superclass parameter, so it is kept here to have its tag cleared.
     */
    private final RelativeLayout rootLayout;

    public FollowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // No variables exist, so a pass only consumes the flag; the views keep whatever callers
        // set on them.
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
            // A single flag marks the whole layout dirty, since there is nothing finer to track.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
    private FollowBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 2 comes before slots 6, 3 and
        // 1; each cast must match the view at that slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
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
