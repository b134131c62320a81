/*
 * Builds the settings binding from an inflated view tree. mapBindings fills 17 slots: the root in
 * slot 0 and the 16 ids from viewsWithIds in slots 1–16. The constructor hands these views to
 * SettingsBinding by slot and keeps the root as mainLayout. No variables are bound, so one dirty
 * bit is tracked and executeBindings only clears it; setVariable and onFieldChange handle nothing.
 */
package com.albedor.android.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.common.views.CustomLinearLayout;

public class SettingsBindingImpl extends SettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Each id's slot decides which field receives the view: e.g. et_cit in slot 15 becomes citEdit
     * and tv_confirm in slot 16 becomes confirmText.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.rl_main_select_button, 1);
        viewsWithIds.put(R.id.iv_back, 2);
        viewsWithIds.put(R.id.tv_main_space_type, 3);
        viewsWithIds.put(R.id.radio_group, 4);
        viewsWithIds.put(R.id.rb_product, 5);
        viewsWithIds.put(R.id.rb_test, 6);
        viewsWithIds.put(R.id.rb_development, 7);
        viewsWithIds.put(R.id.rb_customer, 8);
        viewsWithIds.put(R.id.ll_et_control, 9);
        viewsWithIds.put(R.id.rv_start, 10);
        viewsWithIds.put(R.id.tv_server, 11);
        viewsWithIds.put(R.id.et_server, 12);
        viewsWithIds.put(R.id.rv_cit, 13);
        viewsWithIds.put(R.id.tv_cit, 14);
        viewsWithIds.put(R.id.et_cit, 15);
        viewsWithIds.put(R.id.tv_confirm, 16);
    }

    /**
     * Every bit is set at construction, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Root view from slot 0, cast to CustomLinearLayout; if the layout's root has another type,
     * the cast throws ClassCastException.
     */
    private final CustomLinearLayout mainLayout;
    public SettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must line up with SettingsBinding's parameters: e.g. et_server in slot 12 goes to
        // serverEdit, rb_product in slot 5 to productRadio and rb_test in slot 6 to testRadio.
        // Changing an id's slot above means changing its position here too.
        super(bindingComponent, root, 0
            , (EditText) bindings[15]
            , (EditText) bindings[12]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[9]
            , (RadioGroup) bindings[4]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            );
        this.mainLayout = (CustomLinearLayout) bindings[0];
        // The root's tag is cleared once the root has been mapped.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind, which only resets the flag since this layout has no bound
        // expressions.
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
            // Set under the lock that executeBindings uses to clear the flags, so the pending
            // state stays consistent across threads.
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
