/*
 * Shows company entries through a data-bound row layout. A tap on a row's item layout is throttled
 * to one per 500 ms and passed to the single listener, together with the row position and the
 * entry captured at bind time.
 */
package com.albedor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.SpaceListItemBinding;
import com.albedor.android.model.CompanyInfoModel;

import com.jakewharton.rxbinding4.view.RxView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyInfoModel.DataDTO.CompanyListDTO, CompanyListAdapter.CompanyViewHolder> {
    private OnCompanyClickListener listener;

    @SuppressLint("CheckResult")
    @Override
    protected void onBindViewHolder(CompanyViewHolder holder, int position, CompanyInfoModel.DataDTO.CompanyListDTO item) {
        // A null item returns before any click subscription is made, so that row gets no new
        // handler on this bind.
        if (item == null) return;
        // The Unit argument passed to the callback is ignored.
        RxView.clicks(holder.binding.itemLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> dispatchItemClick(position, item, unit));
        holder.binding.setCompanyItem(item);
    }

    /**
     * The listener is read when the tap arrives, and a null listener drops the tap.
     */
    private void dispatchItemClick(int position, CompanyInfoModel.DataDTO.CompanyListDTO item, Unit obj) throws Throwable {
        if (listener != null)
            listener.onItemClick(position, item);
    }

    /**
     * The holder keeps the generated binding, so binding code reaches the row's views without
     * looking them up.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {
        public SpaceListItemBinding binding;

        public CompanyViewHolder(SpaceListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected CompanyViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        SpaceListItemBinding binding = SpaceListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CompanyViewHolder(binding);
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public void setOnItemClickListener(OnCompanyClickListener listener) {
        this.listener = listener;
    }

    public interface OnCompanyClickListener {
        void onItemClick(int position, CompanyInfoModel.DataDTO.CompanyListDTO item);
    }
}
