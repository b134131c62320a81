/*
 * Shows a list of follow-up fields in a RecyclerView and writes what the user enters into the
 * parameter map held by SessionManager. Each field's key picks a row kind: a remark row with a
 * text box, a normal row holding a nested preset list plus a child list, or an empty row for all
 * other keys. Typing a remark stores the text under the field's name. Picking a preset goes
 * through applySelection, which drops earlier answers, stores the choice, unchecks the other
 * preset rows and swaps in a child adapter for the choice's children. clearChildren releases the
 * last child adapter built.
 */
package com.albedor.android.follow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.NormalItemBinding;
import com.albedor.android.binding.RemarkEditBinding;
import com.albedor.android.model.FollowDateModel;
import com.albedor.android.session.SessionManager;
import com.albedor.android.view.TopSpaceDecoration;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FollowLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Held by reference as given; the names of these fields are also the keys kept in the
     * parameter map when a new preset is picked.
     */
    private List<FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO> items;

    /**
     * One field shared by every row, so it holds only the child adapter made by the latest
     * selection in any row.
     */
    private FollowLevelChildAdapter childAdapter;
    public FollowLevelAdapter(Context context, List<FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: key "remarks" gives 2, "connectStatus" gives 3, and any other key gives 0,
        // which falls to the empty row in onCreateViewHolder.
        switch (items.get(position).getKey()) {
            case "remarks":
                return 2;
            case "connectStatus":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 2: {
                RemarkEditBinding binding = DataBindingUtil.inflate(inflater, R.layout.follow_level_remark_item, parent, false);
                return new FollowLevelAdapter.RemarkViewHolder(binding);
            }

            case 3: {
                // Type 3 rows carry two nested lists: recyclerView for the preset choices and
                // childRecyclerView for the children of the chosen one.
                NormalItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.follow_level_normal_item, parent, false);
                return new FollowLevelAdapter.NormalViewHolder(binding);
            }

            default:
        }
        // Only view types 2 and 3 have a layout. A field with any other key gets an empty row,
        // since RecyclerView cannot use a null holder.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items == null)
            return;
        // Any exception while binding is printed and swallowed, so the row stays as far as it got
        // bound.
        try {
            if (holder instanceof NormalViewHolder) {

                if (items.get(position).getKey().equals("connectStatus")) {
                    ((NormalViewHolder) holder).binding.extraView.setVisibility(View.GONE);
                } else {
                    ((NormalViewHolder) holder).binding.extraView.setVisibility(View.GONE);
                }
                ((NormalViewHolder) holder).binding.titleText.setText(items.get(position).getName());
                ((NormalViewHolder) holder).binding.titleText.setTextAppearance(R.style.tv_bold_style);

                // A new preset adapter is made on every bind, built with the field's name; its
                // check listener closes over this holder and this adapter, which applySelection
                // needs to reach the sibling rows and the child list.
                PartyRadioPresetAdapter adapter = new PartyRadioPresetAdapter(items.get(position).getName());
                ((NormalViewHolder) holder).binding.recyclerView.setHasFixedSize(true);
                ((NormalViewHolder) holder).binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                ((NormalViewHolder) holder).binding.recyclerView.setAdapter(adapter);

                ((NormalViewHolder) holder).binding.childRecyclerView.setHasFixedSize(true);
                ((NormalViewHolder) holder).binding.childRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The decoration is built with 16 dp converted to pixels.
                TopSpaceDecoration topSpaceDecoration = new TopSpaceDecoration(DensityUtils.dp2px(16.0F));
                // A rebound holder keeps the spacing it got at its first bind.
                if (((NormalViewHolder) holder).binding.childRecyclerView.getItemDecorationCount() == 0)
                    ((NormalViewHolder) holder).binding.childRecyclerView.addItemDecoration(topSpaceDecoration);
                adapter.submitList(items.get(position).getPresetValues());
                // Each check event goes to applySelection together with this row's preset adapter
                // and holder.
                adapter.setOnItemCheckListener((isChecked, positionItem, value, key, layout) -> applySelection(adapter, holder, isChecked, positionItem, value, key, layout));
            }

            // The title shown here is the field's name, and the watcher below reads it back as the
            // map key, so the stored key is whatever this title holds.
            if (holder instanceof RemarkViewHolder) {
                ((RemarkViewHolder) holder).binding.textSizeText.setText(items.get(position).getName());
                ((RemarkViewHolder) holder).binding.textSizeText.setTextAppearance(R.style.tv_bold_style);

                // A rebound holder drops the watcher of its earlier bind before it gets a new one.
                ((RemarkViewHolder) holder).binding.remarkEdit.removeTextChangedListener(((RemarkViewHolder) holder).watcher);
                ((RemarkViewHolder) holder).binding.remarkEdit.addTextChangedListener(((RemarkViewHolder) holder).watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // drop a trailing space, otherwise update the length counter
                        if (editable.toString().endsWith(" ")) {
                            // A text ending in a space has its last space there, so only that one
                            // is cut; setText runs this watcher again with the shorter text.
                            // Example: "ab  " loses one space, comes back as "ab " and loses the
                            // other, ending as "ab".
                            int start = editable.toString().lastIndexOf(" ");
                            String replaceContent = editable.toString().substring(0, start) + editable.toString().substring(start + 1);
                            ((RemarkViewHolder) holder).binding.remarkEdit.setText(replaceContent);
                            ((RemarkViewHolder) holder).binding.remarkEdit.setSelection(replaceContent.length());
                        } else {
                            ((RemarkViewHolder) holder).binding.titleText.setText(editable.toString().length() + "/100");
                        }
                        // A non-empty remark is stored under the row's title; emptying the box
                        // removes that key from the map.
                        if(!TextUtils.isEmpty(editable.toString()))
                            SessionManager.getInstance().getParamMap().put(((RemarkViewHolder) holder).binding.textSizeText.getText().toString(), editable.toString());
                        else
                            SessionManager.getInstance().getParamMap().remove(((RemarkViewHolder) holder).binding.textSizeText.getText().toString());
                        // Logs the whole parameter map as JSON after every change.
                        Logger.d("Marlin getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a pick in a preset row whose first child must be its CheckBox. A row that is already
     * checked is left alone, so clicking the chosen preset again changes nothing.
     */
    private void applySelection(PartyRadioPresetAdapter adapter, RecyclerView.ViewHolder holder, boolean isChecked, int position, FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO value, String key, RelativeLayout layout) {
        CheckBox checkBox =  (CheckBox) layout.getChildAt(0);
        if(!checkBox.isChecked()) {
            // This drops every answer given under the previous preset but keeps the entries of
            // this list's fields, such as a remark typed earlier. Multi-choice labels go too.
            List<String> fieldNames = new ArrayList<>();
            // Example: with fields named A and Remark, a map {A: x, Remark: hi, B: y} is cut to
            // {A: x, Remark: hi} before the new choice is put.
            for (FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO item : items) fieldNames.add(item.getName());
            SessionManager.getInstance().getParamMap().keySet().retainAll(fieldNames);
            SessionManager.getInstance().getLabelMap().clear();
            // The choice is stored under the key the preset adapter reported, replacing any
            // earlier value under that key.
            SessionManager.getInstance().getParamMap().put(key, value.getValue());
            Logger.d("Marlin getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
            checkBox.setChecked(true);
            layout.setClickable(!isChecked);
            if (checkBox.isChecked()) {
                // uncheck every other preset row
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if(position != i) {
                        // findViewByPosition gives null for rows not laid out at this moment, and
                        // those are skipped; every other row becomes clickable again and loses its
                        // check.
                        RelativeLayout otherRow = (RelativeLayout) Objects.requireNonNull(((NormalViewHolder) holder).binding.recyclerView.getLayoutManager()).findViewByPosition(i);
                        if (otherRow != null) {
                            otherRow.setClickable(true);
                            for (int j = 0; j < otherRow.getChildCount(); j++) {
                                if (otherRow.getChildAt(j) instanceof CheckBox)
                                    ((CheckBox) otherRow.getChildAt(j)).setChecked(false);
                            }
                        }
                    }
                }
                // When the picked value has no children, the previous child rows are taken away.
                if (value.getChildren() != null && !value.getChildren().isEmpty()) {
                    // Kept in the shared field so clearChildren can release it later.
                    childAdapter = new FollowLevelChildAdapter(context, value.getChildren());
                    ((NormalViewHolder) holder).binding.childRecyclerView.setAdapter(childAdapter);
                } else {
                    ((NormalViewHolder) holder).binding.childRecyclerView.setAdapter(null);
                }
            }
        }
    }

    /**
     * Releases only the child adapter from the latest selection, and does nothing before any
     * selection has built one.
     */
    public void clearChildren(){
        if(childAdapter != null)
            childAdapter.release();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * watcher holds the TextWatcher attached at the last bind, null before the first, so the next
     * bind can detach it before adding its own.
     */
    static class RemarkViewHolder extends RecyclerView.ViewHolder {
        public RemarkEditBinding binding;
        TextWatcher watcher;
        public RemarkViewHolder(RemarkEditBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        public NormalItemBinding binding;
        public NormalViewHolder(NormalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
