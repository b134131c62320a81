/*
 * Binds FilterItem entries to FollowUpSelectBinding chips: the colours follow isChecked(), the
 * text comes from getLabel(), and a tap on the root layout goes through dispatchItemClick to
 * whichever OnItemClickListener is stored at that moment. onCreateViewHolder inflates one chip per
 * row without attaching it, leaving the RecyclerView to add it.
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
public class KeywordTagListAdapter extends BaseQuickAdapter<FilterItem, KeywordTagListAdapter.KeywordTagListViewHolder> {

    /**
     * Shared by every row's click handler and read only when a tap happens.
     */
    private KeywordTagListAdapter.OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(KeywordTagListViewHolder holder, int position, FilterItem item) {
        // Returning on a null item skips all styling, so the row shows whatever the holder last
        // displayed.
        if (item == null) {
            return;
        }
        try {
            // Selected items get white text on blue and the rest get dark text on white. The
            // adapter only reads isChecked() and never changes it.
            if (item.isChecked()) {
                holder.binding.tvKeyword.setTextColor(Color.parseColor("#ffffffff"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_common_level_blue);
            } else {
                holder.binding.tvKeyword.setTextColor(Color.parseColor("#ff333333"));
                holder.binding.rootLayout.setBackgroundResource(R.drawable.shape_keyword_new_white);
            }
            // Setting the handler on every bind overwrites the one from the holder's previous
            // item; the captured position is fixed until the next bind.
            holder.binding.rootLayout.setOnClickListener(view -> dispatchItemClick(position, item, view));
            holder.binding.tvKeyword.setText(item.getLabel());
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed bind does not reach the
            // RecyclerView.
            e.printStackTrace();
        }
    }

    @Override
    protected KeywordTagListViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        FollowUpSelectBinding binding = FollowUpSelectBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new KeywordTagListViewHolder(binding);
    }

    private void dispatchItemClick(int position, FilterItem item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, FilterItem item);
    }

    public void setListener(KeywordTagListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class KeywordTagListViewHolder extends RecyclerView.ViewHolder {
        public FollowUpSelectBinding binding;

        public KeywordTagListViewHolder(FollowUpSelectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
