/*
 * Binds party preset values to check rows and reports clicks through PartyPresetClickListener.
 * Each bound row gets a click handler that passes the inverse of the row's current check state,
 * the position at bind time, the value, the key given to the constructor and the row's layout. The
 * adapter never changes the check box itself; any checking is left to the listener.
 */
package com.albedor.android.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.FollowLevelCheckItemBinding;
import com.albedor.android.model.FollowDateModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PartyPresetAdapter extends BaseQuickAdapter<FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO, PartyPresetAdapter.PartyViewHolder> {

    private PartyPresetClickListener listener;
    /**
     * Passed unchanged with every click, so the listener can tell which field the value belongs
     * to.
     */
    private final String key;

    public PartyPresetAdapter(String key) {
        this.key = key;
    }

    @Override
    protected void onBindViewHolder(PartyViewHolder holder, int position, FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO item) {
        // A null item leaves the row without a new click handler or title.
        if (item == null)
            return;
        holder.binding.itemLayout.setOnClickListener((v) -> onValueClick(holder, position, item, v));
        // An empty value still gets the click handler above but no title text.
        if (TextUtils.isEmpty(item.getValue()))
            return;
        holder.binding.tvItemTitle.setText(item.getValue());
    }

    private void onValueClick(PartyViewHolder holder, int position, FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO value, View view) {
        if (listener != null) {
            // The first argument is the state the row would move to: true when it is unchecked
            // now. Nothing is reported if no listener was set.
            listener.onPresetClick(!holder.binding.ivCheck.isChecked(), position, value, key, holder.binding.itemLayout);
        }
    }

    @Override
    protected PartyPresetAdapter.PartyViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        FollowLevelCheckItemBinding binding = FollowLevelCheckItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PartyViewHolder(binding);
    }

    class PartyViewHolder extends RecyclerView.ViewHolder {

        public FollowLevelCheckItemBinding binding;

        public PartyViewHolder(FollowLevelCheckItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setOnPresetClickListener(PartyPresetClickListener listener) {
        this.listener = listener;
    }

    public interface PartyPresetClickListener {
        void onPresetClick(boolean isChecked, int position, FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO value, String key, RelativeLayout layout);
    }
}
