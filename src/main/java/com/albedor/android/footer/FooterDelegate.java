/*
 * Draws the trailing footer of a paged list, showing one of four views for the current load state
 * and turning taps on it into retry or load-more requests. onCreateViewHolder inflates the footer
 * and wires its click handlers once per holder. onBindViewHolder then switches visibility each
 * time the load state changes.
 */
package com.albedor.android.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.LoadMoreBinding;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;

/**
 * 底部加载更多
 */
public class FooterDelegate extends TrailingLoadStateAdapter<FooterDelegate.FooterHolder> {

    /**
     * Keeps the binding so onBindViewHolder can reach the four state views directly.
     */
    class FooterHolder extends RecyclerView.ViewHolder {
        private LoadMoreBinding binding;

        public FooterHolder(LoadMoreBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

    }

    @Override
    public void onBindViewHolder(FooterHolder holder, LoadState item) {
        // Each known state makes exactly one of the four views visible. Not loading with the end
        // reached shows endView, and not loading otherwise shows completeView. Loading shows
        // loadingView, and an error shows failView; any other state leaves the views as they were.
        if (item instanceof LoadState.NotLoading) {
            if (item.getEndOfPaginationReached()) {
                holder.binding.completeView.setVisibility(View.GONE);
                holder.binding.loadingView.setVisibility(View.GONE);
                holder.binding.failView.setVisibility(View.GONE);
                holder.binding.endView.setVisibility(View.VISIBLE);
            } else {
                holder.binding.completeView.setVisibility(View.VISIBLE);
                holder.binding.loadingView.setVisibility(View.GONE);
                holder.binding.failView.setVisibility(View.GONE);
                holder.binding.endView.setVisibility(View.GONE);
            }
        } else if (item instanceof LoadState.Loading) {
            holder.binding.completeView.setVisibility(View.GONE);
            holder.binding.loadingView.setVisibility(View.VISIBLE);
            holder.binding.failView.setVisibility(View.GONE);
            holder.binding.endView.setVisibility(View.GONE);
        } else if (item instanceof LoadState.Error) {
            holder.binding.completeView.setVisibility(View.GONE);
            holder.binding.loadingView.setVisibility(View.GONE);
            holder.binding.failView.setVisibility(View.VISIBLE);
            holder.binding.endView.setVisibility(View.GONE);
        }
    }

    @Override
    public FooterHolder onCreateViewHolder(ViewGroup parent, LoadState item) {
        LoadMoreBinding binding = LoadMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // A tap on the fail view retries the failed load, and a tap on the complete view asks for
        // the next page. The handlers are set at creation, so rebinding does not add more.
        binding.failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeFailRetry();
            }
        });
        binding.completeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeLoadMore();
            }
        });
        return new FooterHolder(binding);
    }

}
