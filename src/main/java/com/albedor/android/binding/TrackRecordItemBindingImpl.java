/*
 * Binds a KeepRemarksModel.DataDTO to three texts of a record row. setData, called directly or
 * through setVariable, stores the record and sets flag 0x1, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock and rewrites all three texts when
 * either bit is set.
 */
package com.albedor.android.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.albedor.android.BR;
import com.albedor.android.R;
import com.albedor.android.model.KeepRemarksModel;

/**
 * Binds one follow-up record: the seat name, the call start time and the call duration. The
 * timeline rows, the avatar and the status lines are set by KeepRemarksAdapter.
 */
public class TrackRecordItemBindingImpl extends TrackRecordItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_remark_row, 4);
        sViewsWithIds.put(R.id.ll_record_row, 5);
        sViewsWithIds.put(R.id.rl_record_header, 6);
        sViewsWithIds.put(R.id.iv_record_avatar, 7);
        sViewsWithIds.put(R.id.tv_record_status, 8);
    }

    private final RelativeLayout rootLayout;

    /**
     * Bit 0x1 means new data and bit 0x2 means a full invalidation. The initial -1 holds both, so
     * the first pass always writes the texts.
     */
    private long mDirtyFlags = -1L;

    public TrackRecordItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, the tagged texts at 1 to 3 and the id-mapped views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TrackRecordItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The avatar at slot 7
        // goes first, and the tagged texts at slots 1, 2 and 3 go fifth, sixth and eighth.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags mapBindings used to place these three texts, as is done for the root.
        this.operator.setTag(null);
        this.remarkText.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setData(@Nullable KeepRemarksModel.DataDTO data) {
        // Only the flag update is locked. notifyPropertyChanged then tells property listeners
        // about BR.data before a rebind is requested.
        this.data = data;
        synchronized (this) {
            // OR keeps a pending invalidation bit, so both reasons survive until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setData that arrives during the pass
            // sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three texts come from the same record even if setData runs meanwhile.
        KeepRemarksModel.DataDTO data = this.data;
        // 0x3 tests both bits, so either a new record or a full invalidation rewrites every text;
        // with no bit set nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            String seatName = data != null ? data.getSeatName() : null;
            String startTime = data != null ? data.getCallStartTime() : null;
            Integer duration = data != null ? data.getCallDuration() : null;
            // Missing values are shown as "-".
            TextViewBindingAdapter.setText(this.operator, TextUtils.isEmpty(seatName) ? "-" : seatName);
            TextViewBindingAdapter.setText(this.remarkText, TextUtils.isEmpty(startTime) ? "-" : startTime);
            // Only a null duration becomes the dash; a duration of 0 still shows as 0 followed by
            // the seconds suffix, and 45 as 45 with the suffix.
            TextViewBindingAdapter.setText(this.time, "通话时长：" + (duration == null ? "-" : duration + "秒"));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2 alone, dropping a pending 0x1. This loses nothing,
            // because either bit rewrites all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.data is accepted; a non-null value of another type under that id makes the cast
        // throw ClassCastException.
        if (BR.data == variableId) {
            setData((KeepRemarksModel.DataDTO) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
