/*
 * Lists IntentionItem entries in ClassifyNameItemBinding rows, handing each item to the layout
 * through setItem so the layout's bindings fill the row, and forwarding taps to an optional
 * listener. onCreateViewHolder inflates a row, onBindViewHolder sets the click handler and the
 * item, and dispatchItemClick looks up the listener at tap time.
 */
package com.albedor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.ClassifyNameItemBinding;
import com.albedor.android.view.FollowUpIntentionView.IntentionItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SimpleItemAdapter extends BaseQuickAdapter<IntentionItem, SimpleItemAdapter.SimpleItemViewHolder> {

    private OnItemClickListener listener;

    @Override
    protected void onBindViewHolder(SimpleItemViewHolder holder, int position, IntentionItem item) {
        // On a null item neither the handler nor the bound item changes, so the recycled row keeps
        // its previous content.
        if (item == null) {
            return;
        }
        // The handler is set before setItem, and it carries this bind's position until the row is
        // rebound.
        holder.binding.rootLayout.setOnClickListener(view -> dispatchItemClick(position, item, view));
        holder.binding.setItem(item);
    }

    @Override
    protected SimpleItemViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        ClassifyNameItemBinding binding = ClassifyNameItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new SimpleItemViewHolder(binding);
    }

    private void dispatchItemClick(int position, IntentionItem item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, IntentionItem item);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class SimpleItemViewHolder extends RecyclerView.ViewHolder {
        public ClassifyNameItemBinding binding;

        public SimpleItemViewHolder(ClassifyNameItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
