/*
 * Lists customer contact links and shows a case layout or a customer layout, depending on the
 * session's business mode. Text colours and call icons show whether each link is enabled, which
 * means status 0. Taps on either call icon reach the listener only for enabled links. The
 * session's desensitize mode can hide the phone numbers. The row at the highlight position given
 * to the constructor is highlighted only while the session's current tab is 4. All session reads
 * and view updates share one try block, so an exception part way through leaves the row partly
 * bound.
 */
package com.albedor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.PhoneItemBinding;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.session.SessionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CustomerLinkAdapter extends BaseQuickAdapter<QueryCustomerLinkModel.DataDTO, CustomerLinkAdapter.CustomerLinkViewHolder> {
    private OnLinkClickListener listener;
    /**
     * Set once by the constructor. A negative or out-of-range value turns highlighting off,
     * because the bind checks it against 0 and getItemCount().
     */
    private int highlightPosition;

    public CustomerLinkAdapter(int highlightPosition) {
        this.highlightPosition = highlightPosition;
    }

    @Override
    protected void onBindViewHolder(CustomerLinkViewHolder holder, int position, QueryCustomerLinkModel.DataDTO item) {
        if (item == null) return;
        try {
            // Business mode "1" shows the case layout, and any other value shows the customer
            // layout. A null mode throws here, the catch below takes it, and the rest of the row
            // is skipped.
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                holder.binding.caseLayout.setVisibility(View.VISIBLE);
                holder.binding.customerLayout.setVisibility(View.GONE);
            } else {
                holder.binding.caseLayout.setVisibility(View.GONE);
                holder.binding.customerLayout.setVisibility(View.VISIBLE);
            }

            // Only status 0 counts as callable. A null status or any other value gets the disabled
            // colour and the gray call icon.
            if (item.getStatus() != null && item.getStatus().intValue() == 0) {
                holder.binding.secondaryRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.secondaryPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.primaryRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.primaryPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_enable));
                holder.binding.detailCallIcon.setImageResource(R.drawable.icon_call);
                holder.binding.customerIcon.setImageResource(R.drawable.icon_call);
            } else {
                holder.binding.secondaryRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.secondaryPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.primaryRealName.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.primaryPhone.setTextColor(ContextCompat.getColor(getContext(), R.color.item_detail_phone_disable));
                holder.binding.detailCallIcon.setImageResource(R.drawable.icon_call_gray);
                holder.binding.customerIcon.setImageResource(R.drawable.icon_call_gray);
            }
            // This step only hides the numbers. Nothing in this method sets them back to VISIBLE.
            if (SessionManager.getInstance().getDesensitizeMode() == SessionManager.DesensitizeMode.NUM_INVISIBLE_AND_NOT_ALLOW_CALL) {
                holder.binding.secondaryPhone.setVisibility(View.INVISIBLE);
                holder.binding.primaryPhone.setVisibility(View.INVISIBLE);
            }
            // Both icon listeners are replaced on every bind, so each one captures the current
            // item and position.
            holder.binding.detailCallIcon.setOnClickListener(view -> onPrimaryCallClick(item, position, view));
            holder.binding.customerIcon.setOnClickListener(view -> onSecondaryCallClick(item, position, view));
            holder.binding.setData(item);
            // Highlighting requires both position == highlightPosition and current tab 4. Any
            // other row gets the layout's white back, as a reused holder may carry the highlight.
            if (this.highlightPosition >= 0 && this.highlightPosition < getItemCount() && position == this.highlightPosition
                    && SessionManager.getInstance().getCurrentTab() == 4
            ) {
                holder.binding.getRoot().setBackgroundResource(R.drawable.shape_dial_remark);
            } else {
                holder.binding.getRoot().setBackgroundResource(R.color.p1_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same rule as the status colouring: the tap is ignored unless a listener is set and
     * the status is 0.
     */
    private void onPrimaryCallClick(QueryCustomerLinkModel.DataDTO item, int position, View view) {
        if (listener != null && item.getStatus() != null && item.getStatus().intValue() == 0) {
            listener.onItemClick(position, item);
        }
    }

    /**
     * Follows the same rule as the primary icon, and both icons report through the same
     * onItemClick.
     */
    private void onSecondaryCallClick(QueryCustomerLinkModel.DataDTO item, int position, View view) {
        if (listener != null && item.getStatus() != null && item.getStatus().intValue() == 0) {
            listener.onItemClick(position, item);
        }
    }

    class CustomerLinkViewHolder extends RecyclerView.ViewHolder {
        public PhoneItemBinding binding;

        public CustomerLinkViewHolder(PhoneItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected CustomerLinkViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        PhoneItemBinding binding = PhoneItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CustomerLinkViewHolder(binding);
    }

    /**
     * Replaces any earlier listener, because a single listener serves both call icons.
     */
    public void setOnItemClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public interface OnLinkClickListener {
        void onItemClick(int position, QueryCustomerLinkModel.DataDTO item);
    }
}
