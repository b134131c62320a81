/*
 * Shows the preset values of one field as rows, each with a title and a checkbox, and reports row
 * clicks to an OnItemCheckListener without changing any checkbox itself. onBindViewHolder sets
 * each row's title and routes clicks on the row layout to onItemClick. onItemClick passes the
 * listener the state the box would take after the click, the row position, the preset, fieldKey
 * and the row layout. The listener decides which boxes to check.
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
import com.albedor.android.model.FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * This is a radio-style list of preset values for one field. Acting on a selection is left to
 * OnItemCheckListener.
 */
public class PartyRadioPresetAdapter extends BaseQuickAdapter<PresetValuesDTO, PartyRadioPresetAdapter.PartyViewHolder> {
    /**
     * Set once in the constructor and shared by every row, so all callbacks from one adapter carry
     * the same key.
     */
    private final String fieldKey;
    /**
     * Stays null until setOnItemCheckListener is called. onItemClick reads it on each click, so a
     * replaced listener takes effect on the next click.
     */
    private OnItemCheckListener checkListener;


    public PartyRadioPresetAdapter(String fieldKey) {
        super();
        this.fieldKey = fieldKey;
    }

    private void onItemClick(PartyViewHolder holder, int position, PresetValuesDTO presetValuesDTO, View v) {
        // With no listener set, a click does nothing at all.
        if (checkListener != null) {
            // isChecked is the state the box would take after this click, the inverse of its
            // current state. The box itself is not changed here.
            checkListener.onItemChecked(!holder.binding.checkBox.isChecked(), position, presetValuesDTO, fieldKey,
                    holder.binding.itemLayout);
        }
    }

    @Override
    protected PartyViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row to the parent itself.
        FollowLevelRadioItemBinding binding = FollowLevelRadioItemBinding.inflate(
                LayoutInflater.from(context), parent, false);
        return new PartyViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(PartyViewHolder holder, int position, PresetValuesDTO presetValuesDTO) {
        // A null preset gets no click listener and no title for this bind.
        if (presetValuesDTO == null) return;

        // The listener is set before the empty-value check, so a row with an empty value is still
        // clickable.
        holder.binding.itemLayout.setOnClickListener(v -> onItemClick(holder, position, presetValuesDTO, v));

        if (TextUtils.isEmpty(presetValuesDTO.getValue())) return;
        holder.binding.titleText.setText(presetValuesDTO.getValue());
    }

    class PartyViewHolder extends RecyclerView.ViewHolder {
        public FollowLevelRadioItemBinding binding;

        public PartyViewHolder(FollowLevelRadioItemBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }

    /**
     * fieldKey is passed through unchanged, exactly as given to the constructor.
     */
    public interface OnItemCheckListener {
        void onItemChecked(boolean isChecked, int position, PresetValuesDTO presetValuesDTO, String fieldKey,
                           RelativeLayout layout);
    }
}
