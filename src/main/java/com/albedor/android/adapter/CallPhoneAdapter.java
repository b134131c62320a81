/*
 * Renders call-list rows from wrappers around customer data: an avatar chosen by sex, the customer
 * name, and the phone number. An 11-character phone number gets a prefix and 3-4-4 spacing. A
 * throttled tap on the row passes the wrapped customer item, not the wrapper, to the listener.
 * Display setup and click setup sit in separate try blocks, so a failure while filling views still
 * lets the click handler be attached.
 */
package com.albedor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.CallPhoneItemBinding;
import com.albedor.android.model.CallPhoneModel;
import com.albedor.android.model.ListCustomersInPageModel;

import com.jakewharton.rxbinding4.view.RxView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.functions.Consumer;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CallPhoneAdapter extends BaseQuickAdapter<CallPhoneModel, CallPhoneAdapter.CallPhoneViewHolder> {
    private OnCallItemClickListener listener;

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    protected void onBindViewHolder(CallPhoneViewHolder holder, int position, CallPhoneModel item) {
        // When the wrapper or its data is null, the holder is left untouched, and a recycled row
        // keeps whatever an earlier item put into it.
        if (item == null || item.getData() == null)
            return;
        try {
            if (item.getData().getCustomerSex() != null) {
                // Only "男" selects the male picture, and any other non-null value selects the
                // other picture. A null sex leaves the background as it was.
                holder.binding.iconHeader.setBackgroundResource(item.getData().getCustomerSex().equals("男") ? R.mipmap.pic_male : R.mipmap.pic_famale);
            }
            if (item.getData().getCustomerName() != null) {
                holder.binding.phoneNumber.setText(item.getData().getCustomerName());
            }
            if (item.getData().getCustomerPhone() != null) {
                // A value of exactly 11 characters is prefixed and grouped, so "12345678901"
                // becomes "呼叫: 123 4567 8901". A value of any other length is shown raw, without
                // the prefix.
                if (item.getData().getCustomerPhone().length() == 11) {
                    holder.binding.nameText.setText("呼叫: " + formatPhoneNumber(item.getData().getCustomerPhone()));
                } else {
                    holder.binding.nameText.setText(item.getData().getCustomerPhone());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Taps are throttled to one per 1000 ms. The listener is looked up when the tap
            // arrives, and item.getData() is read at that moment too.
            RxView.clicks(holder.binding.container).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    if (listener != null) {
                        listener.onItemClick(position, item.getData());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a space before index 3 and before index 7, so 11 characters split 3-4-4. Shorter
     * input gets only the spaces its length reaches: "12345" becomes "123 45", and an empty string
     * returns empty. A null input throws NullPointerException.
     */
    public String formatPhoneNumber(String phoneNumber) {
        StringBuilder formattedNumber = new StringBuilder();
        for (int i = 0; i < phoneNumber.length(); i++) {
            if (i == 3 || i == 7) {
                formattedNumber.append(" ");
            }
            formattedNumber.append(phoneNumber.charAt(i));
        }
        return formattedNumber.toString();
    }

    class CallPhoneViewHolder extends RecyclerView.ViewHolder {
        public CallPhoneItemBinding binding;

        public CallPhoneViewHolder(CallPhoneItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected CallPhoneViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        CallPhoneItemBinding binding = CallPhoneItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CallPhoneViewHolder(binding);
    }

    public void setOnItemClickListener(OnCallItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCallItemClickListener {
        void onItemClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item);
    }
}
