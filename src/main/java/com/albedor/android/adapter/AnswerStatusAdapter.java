/*
 * Shows AnswerStatusItemMarkModel entries as tappable chips and reports taps to one optional
 * listener. The base adapter calls onCreateViewHolder to inflate a FollowUpSelectBinding row, then
 * onBindViewHolder for each item, which colours the chip from getStatus() and sets its label from
 * getShowName(). A tap runs dispatchItemClick, which reads the listener field at tap time, so
 * setListener can be called before or after binding.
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
import com.albedor.android.model.AnswerStatusItemMarkModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class AnswerStatusAdapter extends BaseQuickAdapter<AnswerStatusItemMarkModel, AnswerStatusAdapter.AnswerStatusViewHolder> {

    /**
     * Null until setListener runs; while it is null, taps are dropped.
     */
    private OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(AnswerStatusViewHolder holder, int position, AnswerStatusItemMarkModel item) {
        // A null item leaves the recycled row as it was, including any click handler from an
        // earlier bind.
        if (item == null) {
            return;
        }
        // An exception while styling is only printed, so the row can stay partly updated.
        try {
            if (item.getStatus()) {
                holder.binding.tvKeyword.setTextColor(Color.parseColor("#ffffffff"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_common_level_blue);
            } else {
                holder.binding.tvKeyword.setTextColor(Color.parseColor("#ff333333"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_keyword_new_white);
            }
            // The lambda keeps this bind's position, so a tap reports that index until the row is
            // bound again.
            holder.binding.rootLayout.setOnClickListener(view -> dispatchItemClick(position, item, view));
            holder.binding.tvKeyword.setText(item.getShowName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected AnswerStatusViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        FollowUpSelectBinding binding = FollowUpSelectBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new AnswerStatusViewHolder(binding);
    }

    private void dispatchItemClick(int position, AnswerStatusItemMarkModel item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, AnswerStatusItemMarkModel item);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class AnswerStatusViewHolder extends RecyclerView.ViewHolder {
        public FollowUpSelectBinding binding;

        public AnswerStatusViewHolder(FollowUpSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
