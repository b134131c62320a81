/*
 * Renders follow-up record entries as timeline rows, each with an avatar, an optional time view, a
 * status text and data-bound fields. onBindViewHolder first resets both row views to a base size
 * and shows the remark row only at position 0, with the record row everywhere else. It then picks
 * the avatar from getCallPlanType() and getSeatId(). When getShowInfo() is present, it becomes one
 * "key ：value" line per entry, and the visible row grows by 16dp for each comma-separated piece of
 * its JSON.
 */
package com.albedor.android.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.TrackRecordItemBinding;
import com.albedor.android.model.KeepRemarksModel;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.Map;

public class KeepRemarksAdapter extends BaseQuickAdapter<KeepRemarksModel.DataDTO, KeepRemarksAdapter.KeepRemarksViewHolder> {
    @Override
    protected void onBindViewHolder(KeepRemarksViewHolder holder, int position, KeepRemarksModel.DataDTO item) {
        if (item == null) {
            return;
        }
        // Both rows are reset to 12dp by 98dp on every bind so a recycled row drops the taller
        // height an earlier item gave it. The casts need both rows to sit in a RelativeLayout, and
        // they run outside the try, so a different parent throws out of the bind.
        RelativeLayout.LayoutParams remarkParams = (RelativeLayout.LayoutParams) holder.binding.remarkRow.getLayoutParams();
        remarkParams.width = DensityUtils.dp2px(12);
        remarkParams.height = DensityUtils.dp2px(98);
        holder.binding.remarkRow.setLayoutParams(remarkParams);

        RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) holder.binding.recordRow.getLayoutParams();
        recordParams.width = DensityUtils.dp2px(12);
        recordParams.height = DensityUtils.dp2px(98);
        holder.binding.recordRow.setLayoutParams(recordParams);

        if (position == 0) {
            holder.binding.remarkRow.setVisibility(View.VISIBLE);
            holder.binding.recordRow.setVisibility(View.GONE);
        } else {
            holder.binding.remarkRow.setVisibility(View.GONE);
            holder.binding.recordRow.setVisibility(View.VISIBLE);
        }
        // 设置样式
        try {
            // The checks run in order, so type 10 gets the phone icon and types 7 and 8 the people
            // icon whatever getSeatId() returns; only other types look at the seat id.
            if (item.getCallPlanType() == 10) {
                // 小电话
                holder.binding.avatar.setBackgroundResource(R.drawable.icon_phone);
            } else if ((item.getCallPlanType() == 7) || (item.getCallPlanType() == 8)) {
                // 人头
                holder.binding.avatar.setBackgroundResource(R.drawable.icon_people);
            } else {
                // 判断是人工还是机器人
                if (item.getSeatId() == null) {
                    // 机器人
                    holder.binding.avatar.setBackgroundResource(R.drawable.icon_robot);
                } else {
                    // 人工
                    holder.binding.avatar.setBackgroundResource(R.drawable.icon_people);
                }
            }

            // 仅类型 7 时显示
            if (item.getCallPlanType() == 7) {
                holder.binding.time.setVisibility(View.VISIBLE);
            } else {
                holder.binding.time.setVisibility(View.GONE);
            }

            // 通话记录展示详情
            if (item.getShowInfo() != null) {
                if (!TextUtils.isEmpty(JsonUtils.toJson(item.getShowInfo()))) {
                    // The object goes through JSON into a HashMap so its fields can be listed
                    // generically; HashMap iteration order is unspecified, so the lines may not
                    // follow the field order.
                    HashMap<Object, Object> hashMap = JsonUtils.fromJson(JsonUtils.toJson(item.getShowInfo()), HashMap.class);
                    StringBuilder showInfoStr = new StringBuilder();
                    // Map.forEach needs API 24; below that the entries are walked one by one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        hashMap.forEach((key, value) -> {
                            showInfoStr.append(key + " ：" + value + "\n");
                        });
                    } else {
                        for (Map.Entry<Object, Object> entry : hashMap.entrySet())
                            showInfoStr.append(entry.getKey() + " ：" + entry.getValue() + "\n");
                    }
                    holder.binding.status.setText(showInfoStr.toString());

                    // The extra height counts comma-separated pieces of the raw JSON, not map
                    // entries: {"a":1,"b":2} splits into 2 pieces, giving 98 + 2 × 16 = 130dp,
                    // while a comma inside a value or a nested object adds more pieces. The height
                    // goes to whichever row was made visible above.
                    String[] strings = JsonUtils.toJson(item.getShowInfo()).split(",");
                    if (position == 0) {
                        remarkParams.height = DensityUtils.dp2px(98 + strings.length * 16);
                        holder.binding.remarkRow.setLayoutParams(remarkParams);
                    } else {
                        recordParams.height = DensityUtils.dp2px(98 + strings.length * 16);
                        holder.binding.recordRow.setLayoutParams(recordParams);
                    }
                } else {
                    // With no details the row keeps the 98dp base height set at the top.
                    holder.binding.status.setText("跟进记录 ：无");
                }
            } else {
                holder.binding.status.setText("跟进记录 ：无");
            }

            // 绑定属性
            holder.binding.setData(item);
        } catch (Exception e) {
            // Because setData is inside the try, an exception earlier in the block skips it and
            // the row keeps the previous item's bound data.
            e.printStackTrace();
        }
    }

    @Override
    protected KeepRemarksViewHolder onCreateViewHolder(Context mContext, ViewGroup parent, int viewType) {
        TrackRecordItemBinding binding = TrackRecordItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new KeepRemarksViewHolder(binding);
    }

    class KeepRemarksViewHolder extends RecyclerView.ViewHolder {
        public TrackRecordItemBinding binding;

        public KeepRemarksViewHolder(TrackRecordItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
