/*
 * Shows FilterItem entries as chips in the FollowUpSelectBinding layout, coloured by isChecked()
 * and labelled by getLabel(). The base adapter inflates rows in onCreateViewHolder and fills them
 * in onBindViewHolder. Each row's click goes through dispatchItemClick to the single listener held
 * in the listener field. The listener is read at tap time, so one set after binding still receives
 * taps, and with none set taps are ignored.
 */
package com.albedor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.FollowUpSelectBinding;
import com.albedor.android.view.StatusFilterDialog.FilterItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 标签适配器
 */
public class KeywordTagAdapter extends BaseQuickAdapter<FilterItem, KeywordTagAdapter.KeywordTagViewHolder> {

    private OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(KeywordTagViewHolder holder, int position, FilterItem item) {
        // A null item returns before any view is touched, so the recycled row keeps its old label,
        // colours and click handler.
        if (item == null) {
            return;
        }
        try {
            // isChecked() gives white text on blue when true and dark text on white otherwise.
            // The adapter never flips the flag, so callers update the item and rebind.
            if (item.isChecked()) {
                holder.binding.tvKeyword.setTextColor(Color.parseColor("#ffffffff"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_common_level_blue);
            } else {
                holder.binding.tvKeyword.setTextColor(Color.parseColor("#ff333333"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_keyword_new_white);
            }
            // Each bind replaces the row's click handler, and the lambda holds this bind's
            // position and item.
            holder.binding.rootLayout.setOnClickListener(view -> dispatchItemClick(position, item, view));
            holder.binding.tvKeyword.setText(item.getLabel());
        } catch (Exception e) {
            // A styling failure is only printed; the row stays as far as the block got.
            e.printStackTrace();
        }
    }

    @Override
    protected KeywordTagViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        FollowUpSelectBinding binding = FollowUpSelectBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new KeywordTagViewHolder(binding);
    }

    private void dispatchItemClick(int position, FilterItem item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, FilterItem item);
    }

    /**
     * Replaces any earlier listener; passing null stops taps being delivered.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class KeywordTagViewHolder extends RecyclerView.ViewHolder {
        public FollowUpSelectBinding binding;

        public KeywordTagViewHolder(FollowUpSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
