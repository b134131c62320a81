/*
 * Binds each contact entry of a customer to a FollowUpPhoneItemBinding row and forwards taps to
 * one optional listener. onCreateViewHolder inflates a row once per holder. onBindViewHolder then
 * picks the case or customer layout from the session's business mode, colours the labels, sets the
 * row's enabled state from the item's status and hands the item to the binding. A tap goes from
 * the row's root through dispatchItemClick to whatever listener setListener last stored, which may
 * be null.
 */
package com.albedor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.FollowUpPhoneItemBinding;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.session.SessionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Phone and contact rows. Only rows whose status is 0 are enabled and drawn in the enable color.
 */
public class FollowUpLinkAdapter extends BaseQuickAdapter<QueryCustomerLinkModel.DataDTO, FollowUpLinkAdapter.CustomerLinkViewHolder> {
    /**
     * Null until setListener is called. dispatchItemClick reads it when the tap happens, so a
     * listener set after the rows were bound still receives their taps.
     */
    private OnItemClickListener listener;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onBindViewHolder(CustomerLinkViewHolder holder, int position, QueryCustomerLinkModel.DataDTO item) {
        // Returning here leaves the recycled row showing whatever its previous bind painted.
        if (item == null) {
            return;
        }
        try {
            // Business mode "1" shows caseLayout; any other value shows customerLayout. A null
            // mode throws, and the catch leaves the rest of the row unbound.
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                holder.binding.caseLayout.setVisibility(View.VISIBLE);
                holder.binding.customerLayout.setVisibility(View.GONE);
            } else {
                holder.binding.caseLayout.setVisibility(View.GONE);
                holder.binding.customerLayout.setVisibility(View.VISIBLE);
            }

            // 只有禁用启用状态才有区别
            if (item.getStatus() != null && item.getStatus() == 0) {
                // Example: status 0 paints all five labels with item_detail_phone_enable. Status
                // 1, or a null status, falls to the else branch and uses
                // item_detail_phone_disable.
                holder.binding.tvRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.tvPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.tvCustomerRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.tvCustomerPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                // The enabled state is set in both branches because holders are reused.
                holder.binding.getRoot().setEnabled(true);
            } else {
                holder.binding.tvRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.tvPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.tvCustomerRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.tvCustomerPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.getRoot().setEnabled(false);
            }
            // The listener is attached to disabled rows too. A disabled view does not perform the
            // click, so only status 0 rows reach dispatchItemClick.
            holder.binding.getRoot().setOnClickListener(view -> dispatchItemClick(position, item, view));
            // Sets the layout's data variable last. Data binding applies it on its next pass
            // rather than at once, and it is skipped whenever a step above threw.
            holder.binding.setData(item);
        } catch (Exception e) {
            // Failures are only printed, so one bad entry never stops the list from binding its
            // other rows.
            e.printStackTrace();
        }
    }

    @Override
    protected CustomerLinkViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the row's layout params resolve against it.
        FollowUpPhoneItemBinding binding = FollowUpPhoneItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new CustomerLinkViewHolder(binding);
    }

    /**
     * The clicked view is dropped here; the listener gets only the position captured at bind time
     * and the entry.
     */
    private void dispatchItemClick(int position, QueryCustomerLinkModel.DataDTO item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, QueryCustomerLinkModel.DataDTO item);
    }

    /**
     * Passing null stops click delivery without rebinding any row.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * ViewHolder
     */
    class CustomerLinkViewHolder extends RecyclerView.ViewHolder {
        public FollowUpPhoneItemBinding binding;

        /**
         * The binding's root becomes itemView, so the click listener set on it in onBindViewHolder
         * covers the whole row.
         */
        public CustomerLinkViewHolder(FollowUpPhoneItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
