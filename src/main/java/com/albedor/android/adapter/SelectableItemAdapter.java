/*
 * Shows IntentionItem entries as selectable chips in the SelectClassifyBinding layout:
 * isSelected() picks white-on-blue or dark-on-white, and the chip text comes from getId().
 * onCreateViewHolder inflates the row, and onBindViewHolder styles it and installs a click
 * handler. That handler passes the bind-time position and item through dispatchItemClick to the
 * listener, if one is set. Selection state lives in the items, so a tap changes nothing here until
 * the caller updates the item and the row is bound again.
 */
package com.albedor.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.SelectClassifyBinding;
import com.albedor.android.view.FollowUpIntentionView.IntentionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 可选择标签的适配器
 */
public class SelectableItemAdapter extends BaseQuickAdapter<IntentionItem, SelectableItemAdapter.SelectableItemViewHolder> {

    private OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(SelectableItemViewHolder holder, int position, IntentionItem item) {
        // A null item leaves the recycled chip untouched, old text and handler included.
        if (item == null) {
            return;
        }
        // Anything thrown while styling is printed and dropped, so the chip may stay half updated.
        try {
            if (item.isSelected()) {
                holder.binding.keywordView.setTextColor(Color.parseColor("#ffffffff"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_common_level_blue);
            } else {
                holder.binding.keywordView.setTextColor(Color.parseColor("#ff333333"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_keyword_new_white);
            }
            holder.binding.rootLayout.setOnClickListener(view -> dispatchItemClick(position, item, view));
            // Items are built as (class name, classifyId), so getId() holds the label.
            holder.binding.keywordView.setText(item.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SelectClassifyBinding names its text view keywordView, not tvKeyword as in the
     * FollowUpSelect chips.
     */
    @Override
    protected SelectableItemViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        SelectClassifyBinding binding = SelectClassifyBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new SelectableItemViewHolder(binding);
    }

    private void dispatchItemClick(int position, IntentionItem item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, IntentionItem item);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class SelectableItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the inflated binding so bind calls reach keywordView and rootLayout directly.
         */
        public SelectClassifyBinding binding;

        public SelectableItemViewHolder(SelectClassifyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
