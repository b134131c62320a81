/*
 * Lists FilterItem entries in GroupNameItemBinding rows and reports taps to an optional listener.
 * onBindViewHolder gives the item to the layout via setItem, leaving all text and styling to the
 * layout's bindings, and sets a root click handler that goes through dispatchItemClick. That
 * method reads the listener field when the tap happens, so setListener can be called at any time.
 */
package com.albedor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.GroupNameItemBinding;
import com.albedor.android.view.StatusFilterDialog.FilterItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 标签适配器
 */
public class TagAdapter extends BaseQuickAdapter<FilterItem, TagAdapter.TagViewHolder> {

    private OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(TagViewHolder holder, int position, FilterItem item) {
        // A null item returns early and leaves the row's previous item and click handler in place.
        if (item == null) {
            return;
        }
        holder.binding.rootLayout.setOnClickListener(view -> dispatchItemClick(position, item, view));
        holder.binding.setItem(item);
    }

    @Override
    protected TagViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        GroupNameItemBinding binding = GroupNameItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new TagViewHolder(binding);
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
     * Null clears the listener, after which taps are ignored.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class TagViewHolder extends RecyclerView.ViewHolder {
        public GroupNameItemBinding binding;

        public TagViewHolder(GroupNameItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
