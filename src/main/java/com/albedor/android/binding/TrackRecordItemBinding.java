/*
 * Abstract data-binding base for a track record row. It exposes the avatar, header, record and
 * remark rows, and the operator, remark, status and time texts as public fields, and it holds the
 * remarks entry that a concrete binding receives through setData. Both inflate overloads pass
 * R.layout.track_record_item to ViewDataBinding.inflateInternal, and the three-argument form adds
 * DataBindingUtil's default component.
 */
package com.albedor.android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.albedor.android.R;
import com.albedor.android.model.KeepRemarksModel;

public abstract class TrackRecordItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout recordRow;
    @NonNull
    public final LinearLayout remarkRow;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final TextView operator;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView time;
    // variables
    @Nullable
    protected KeepRemarksModel.DataDTO data;

    /**
     * Copies each view into its same-role field; the two LinearLayouts and the four TextViews
     * share types, so the caller's argument order decides which view lands where.
     */
    @SuppressWarnings("deprecation")
    protected TrackRecordItemBinding(Object bindingComponent, View root_, int localFieldCount
        , ImageView avatar, LinearLayout recordRow, LinearLayout remarkRow, RelativeLayout header
        , TextView operator, TextView remarkText, TextView status, TextView time) {
        super( bindingComponent, root_, localFieldCount);
        this.avatar = avatar;
        this.recordRow = recordRow;
        this.remarkRow = remarkRow;
        this.header = header;
        this.operator = operator;
        this.remarkText = remarkText;
        this.status = status;
        this.time = time;
    }

    @NonNull
    public static TrackRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TrackRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,  boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.track_record_item,root, attachToRoot, bindingComponent);
    }

    /**
     * Takes the entry to display, which the annotation allows to be null; the concrete binding
     * supplies the body.
     */
    public abstract void setData(@Nullable KeepRemarksModel.DataDTO data);
}
