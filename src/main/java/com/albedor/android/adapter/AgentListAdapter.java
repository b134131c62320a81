/*
 * Binds agent entries from a space model into list rows. Each row gets its agent through data
 * binding and an entry label chosen by business type. Taps on the row container are throttled and
 * forwarded to the one registered listener. onCreateViewHolder inflates the row layout and wraps
 * it in a holder that keeps the binding, so binding code can reach the views later.
 */
package com.albedor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.AgentListItemBinding;
import com.albedor.android.model.SpaceModel;

import com.jakewharton.rxbinding4.view.RxView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class AgentListAdapter extends BaseQuickAdapter<SpaceModel.DataDTO.AgentListDTO, AgentListAdapter.AgentViewHolder> {
    private OnAgentClickListener listener;

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    protected void onBindViewHolder(AgentViewHolder holder, int position, SpaceModel.DataDTO.AgentListDTO item) {
        if (item == null) return;
        holder.binding.setAgentList(item);
        if (item.getBusinessType() != null) {
            // Business type "0" gives the case-center label, and any other non-null value gives
            // the customer-center label.
            holder.binding.enterText.setText("进入" + (item.getBusinessType().equals("0") ? "案件中心" : "客户中心"));
        } else {
            holder.binding.enterText.setText("-");
        }
        // throttleFirst lets the first tap in each 500 ms window through and drops the rest, so a
        // double tap fires only once. A new subscription is made on every bind, and it captures
        // this bind's position and item.
        RxView.clicks(holder.binding.container).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(unit -> dispatchItemClick(position, item, unit));
    }

    /**
     * The Unit argument is ignored. The listener is read when the tap arrives, so a listener set
     * after binding still gets the tap, and with no listener the tap is dropped.
     */
    private void dispatchItemClick(int position, SpaceModel.DataDTO.AgentListDTO item, Unit obj) throws Throwable {
        if (listener != null)
            listener.onItemClick(position, item);
    }

    class AgentViewHolder extends RecyclerView.ViewHolder {
        public AgentListItemBinding binding;

        public AgentViewHolder(AgentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected AgentViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        AgentListItemBinding binding = AgentListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new AgentViewHolder(binding);
    }

    public void setOnItemClickListener(OnAgentClickListener listener) {
        this.listener = listener;
    }

    public interface OnAgentClickListener {
        void onItemClick(int position, SpaceModel.DataDTO.AgentListDTO item);
    }
}
