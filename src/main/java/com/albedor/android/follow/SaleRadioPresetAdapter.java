/*
 * Shows a sale field's preset values as single-select rows and sends taps to a listener without
 * changing the check itself. On every bind, each row gets a fresh click handler, starts unchecked,
 * and is then checked and made unclickable if its value equals the value saved under fieldKey in
 * SessionManager's shared param map. The map is read only at bind time, so a changed selection
 * shows only after the rows are bound again.
 */
package com.albedor.android.follow;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.binding.FollowLevelRadioItemBinding;
import com.albedor.android.model.FollowDateModel.DataDTO.FieldDefineMapDTO.SaleDTO;
import com.albedor.android.session.SessionManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * This is a single-select preset list for one field. Rows restore their checked state from
 * SessionManager's param map under fieldKey.
 */
public class SaleRadioPresetAdapter extends BaseQuickAdapter<SaleDTO.PresetValuesDTO, SaleRadioPresetAdapter.SaleViewHolder> {
    /**
     * Used both as the param-map key for the saved value and as the key passed back to the
     * listener; it is fixed for the adapter's life.
     */
    private final String fieldKey;
    /**
     * Read at click time, so a listener set after rows are bound still receives their clicks.
     */
    private OnItemCheckListener checkListener;

   /**
    * Passes the requested state, the position captured at bind time, the item, the field key and
    * the row layout, so the listener can update the saved value and restyle the row.
    */
   public interface OnItemCheckListener {
        void onItemChecked(boolean isChecked, int position, SaleDTO.PresetValuesDTO presetValuesDTO, String fieldKey,
                           RelativeLayout layout);
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }

    public SaleRadioPresetAdapter(String fieldKey) {
        super();
        this.fieldKey = fieldKey;

    }

    @Override
    protected SaleViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        FollowLevelRadioItemBinding binding = FollowLevelRadioItemBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return new SaleViewHolder(binding);
    }

    /**
     * No callback is made for a null item or when no listener is set.
     */
    private void onItemClick(SaleDTO.PresetValuesDTO presetValuesDTO, SaleViewHolder holder, int position, View v) {
        if (null == presetValuesDTO) return;
        if (null == checkListener) return;

        // isChecked is the inverse of the box's current state. Whether the box changes is up to
        // the listener.
        checkListener.onItemChecked(!holder.binding.checkBox.isChecked(), position, presetValuesDTO, fieldKey,
                holder.binding.itemLayout);
    }

    @Override
    protected void onBindViewHolder(SaleViewHolder holder, int position, SaleDTO.PresetValuesDTO presetValuesDTO) {
        if (presetValuesDTO == null) return;
        // The lambda captures this bind's position and item; binding again replaces it.
        holder.binding.itemLayout.setOnClickListener(v -> onItemClick(presetValuesDTO, holder, position, v));

        // 已保存的值与当前选项一致时，回显为选中且不可再点击
        // A recycled holder starts unchecked (the click listener above made the row clickable).
        holder.binding.checkBox.setChecked(false);
        try {
            // Matching uses String.equals, so the stored value must be exactly the preset's value.
            if (SessionManager.getInstance().getParamMap() != null) {
                if (SessionManager.getInstance().getParamMap().containsKey(this.fieldKey)) {
                    String storedValue = SessionManager.getInstance().getParamMap().get(this.fieldKey);
                    if (!TextUtils.isEmpty(storedValue) &&
                            storedValue.equals(presetValuesDTO.getValue())) {
                        // For example, with "A" saved and presets "A" and "B", row A is checked
                        // and ignores taps while row B stays clickable. The setOnClickListener
                        // call on the next bind makes a recycled row clickable again.
                        holder.binding.itemLayout.setClickable(false);
                        holder.binding.checkBox.setChecked(true);
                    }
                }
            }
        } catch (Exception e) {
            // An exception while reading the map is printed, and the title is still set below.
            e.printStackTrace();
        }

        // An empty value leaves titleText as it was.
        if (TextUtils.isEmpty(presetValuesDTO.getValue())) return;
        holder.binding.titleText.setText(presetValuesDTO.getValue());
    }


    /**
     * Inner class that only holds the row's binding so the adapter can reach checkBox, itemLayout
     * and titleText.
     */
    class SaleViewHolder extends RecyclerView.ViewHolder {
        public FollowLevelRadioItemBinding binding;

        public SaleViewHolder(FollowLevelRadioItemBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }
}
