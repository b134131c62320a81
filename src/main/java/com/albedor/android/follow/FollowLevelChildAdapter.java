/*
 * Renders a list of follow-up field definitions as rows and writes each answer into
 * SessionManager's shared param map. Option choices are keyed by field key, while inputs, dates,
 * times and nested children are keyed by the row's displayed name. getItemViewType picks a row
 * kind from the key, onCreateViewHolder inflates its layout, and onBindViewHolder wires listeners
 * that update the map on each pick, keystroke or chosen date. Single-choice taps go through
 * handleChildSelection, which clears old sub-answers and nests a new adapter for the chosen
 * option's children. release() dismisses pickers still showing, down the nested chain.
 */
package com.albedor.android.follow;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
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
import com.albedor.android.binding.InputItemBinding;
import com.albedor.android.binding.ManualStartTimeBinding;
import com.albedor.android.binding.NormalItemBinding;
import com.albedor.android.binding.TimeItemBinding;
import com.albedor.android.model.FollowDateModel;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util.PickerUtils;
import com.albedor.android.view.TopSpaceDecoration;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.StringUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * This adapter shows one row per field definition. An option that has children opens another
 * FollowLevelChildAdapter inside the row, so fields can nest to any depth. Every answer is written
 * into the shared SessionManager param map.
 */
public class FollowLevelChildAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys are picker kinds rather than rows, so only the latest picker of each kind is held here
     * for release() to dismiss.
     */
    private HashMap<Integer, TimePickerView> pickers = new HashMap<>();
    /**
     * Used for the nested lists' layout managers, for nested adapters and as the parent of every
     * picker.
     */
    private final Context context;
    /**
     * This points to the nested adapter most recently created by handleChildSelection, or null if
     * none has been created.
     */
    private FollowLevelChildAdapter childAdapter;

    /**
     * getItemCount reads this list directly, so it must not be null when the adapter is attached.
     */
    private List<FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO.ChildrenDTO> items;

    /**
     * The list is stored as given, not copied, so this adapter reads whatever the caller's list
     * holds at each call.
     */
    public FollowLevelChildAdapter(
            Context context,
            List<FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO.ChildrenDTO> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The release runs through the chain of nested child adapters first, then handles this
     * adapter's own pickers and empties the map.
     */
    public void release() {
        if (childAdapter != null) {
            childAdapter.release();
        }

        if (pickers != null && !pickers.isEmpty()) {

            for (Map.Entry<Integer, TimePickerView> entry : pickers.entrySet()) {
                TimePickerView popup = entry.getValue();
                if (popup != null) {
                    // Only pickers still on screen are dismissed; closed ones are simply dropped
                    // when the map is cleared below.
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }
            }
            // Clearing the map drops the references so that a later release() has nothing left to
            // process.
            pickers.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Maps a field key to the layout type used for it
    @Override
    public int getItemViewType(int position) {
        // The type depends only on the item's key; a null key throws NullPointerException in the
        // string switch before any case is tried.
        FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO.ChildrenDTO item =
                items.get(position);
        // A key that is not listed falls through to type 0, an empty row.
        switch (item.getKey()) {
            case "repaymentType":
            case "consultType":
            case "isSelf":
            case "repayment":
            case "attitude":
            case "connectStatusInvalidReason":
            case "connectStatusNoAnswerReason":
            case "appointRepaymentType":
            case "followResult": {
                // Type 3 keys are single-choice option lists.
                return 3;
            }
            case "repaymentAmount":
            case "appointRepaymentAmount": {
                // Type 4 keys are free-text amount inputs.
                return 4;
            }
            case "repaymentDate":
            case "appointRepaymentDate": {
                // Type 5 keys take a date only.
                return 5;
            }
            case "followDate": {
                // Type 6 takes a date and a time, picked separately and merged into one stored
                // value.
                return 6;
            }
            case "noRepaymentReason": {
                // Type 7 is the one multi-choice list.
                return 7;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        // Types 3 and 7 share the same layout and holder. They differ only in which preset adapter
        // onBindViewHolder attaches.
        if (viewType == 3) {
            NormalItemBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()), R.layout.follow_level_normal_item, parent, false
                    );
            return new OptionViewHolder(binding);
        } else if (viewType == 6) {
            // This layout has separate date and time texts, each opening its own picker in
            // onBindViewHolder.
            TimeItemBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()), R.layout.follow_level_data_and_time_item, parent, false
                    );
            return new DateTimeViewHolder(binding);
        } else if (viewType == 5) {
            // Date-only row; its etDate text opens the date picker.
            ManualStartTimeBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()), R.layout.follow_level_data_item, parent, false
                    );
            return new DateViewHolder(binding);
        } else if (viewType == 4) {
            // Input row; its watcher is attached in onBindViewHolder, because the stored key
            // depends on the bound item's title.
            InputItemBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()), R.layout.follow_level_input_item, parent, false
                    );
            return new InputViewHolder(binding);
        } else if (viewType == 7) {
            NormalItemBinding binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()), R.layout.follow_level_normal_item, parent, false
                    );
            return new OptionViewHolder(binding);
        }
        // Any other key has no layout and gets an empty row, since RecyclerView cannot use a
        // null holder.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }


    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder, final int position) {
        Logger.d("Joker ---- >  onBindViewHolder: " + position);
        // A null list leaves every row as it was created or last bound.
        if (items == null) return;
        // Any exception while binding is printed and the row is left as far as it got. One bad
        // item does not stop the others from binding.
        try {
            // A holder matches at most one of the branches below, and the plain empty row matches
            // none, so it stays blank.
            if (holder instanceof OptionViewHolder) {
                ((OptionViewHolder) holder).binding.titleText.setText(
                        items.get(position).getName()
                );
                ((OptionViewHolder) holder).binding.titleText.setTextAppearance(
                        R.style.tv_bold_style
                );
                // Type 7 uses the same layout as type 3 but binds the multi-choice
                // PartyPresetAdapter instead of the single-choice PartyRadioPresetAdapter.
                if (getItemViewType(position) == 7) {
                    // With no presets the option list gets no new adapter, so a recycled holder
                    // keeps the adapter from its earlier bind.
                    if (items.get(position).getPresetValues() != null &&
                            !items.get(position).getPresetValues().isEmpty()) {
                        // A new adapter is built on every bind, so the list of options always
                        // reflects the current item's preset values.
                        PartyPresetAdapter noRepayAdapter =
                                new PartyPresetAdapter(
                                        items.get(position).getName()
                                );
                        ((OptionViewHolder) holder).binding.recyclerView.setHasFixedSize(true);
                        ((OptionViewHolder) holder).binding.recyclerView.setLayoutManager(
                                new LinearLayoutManager(context)
                        );
                        ((OptionViewHolder) holder).binding.recyclerView.setAdapter(
                                noRepayAdapter
                        );
                        noRepayAdapter.submitList(
                                items.get(position).getPresetValues()
                        );

                        // The listener checks the first child of the row it is handed, so the
                        // option row layout must keep its CheckBox at index 0.
                        noRepayAdapter.setOnPresetClickListener(
                                new PartyPresetAdapter.PartyPresetClickListener() {
                                    @Override
                                    public void onPresetClick(boolean isClick, int index, FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO presetValue, String key, RelativeLayout parent) {
                                        ((CheckBox) parent.getChildAt(0)).setChecked(isClick);
                                        if (isClick) {
                                            // Checking an option adds its value under its index,
                                            // and unchecking removes that index. The joined string
                                            // below is rebuilt from whatever remains.
                                            SessionManager.getInstance().getLabelMap().put(index, presetValue.getValue());
                                        } else {
                                            SessionManager.getInstance().getLabelMap().remove(index);
                                        }

                                        // The label map is keyed by option index alone. Its values
                                        // are joined with commas, and the trailing comma is cut at
                                        // lastIndexOf. For example, labels A and B become "A,B,"
                                        // and then "A,B".
                                        if (!SessionManager.getInstance().getLabelMap().isEmpty()) {
                                            StringBuilder sb = new StringBuilder();
                                            // Map.forEach needs API 24. Below that, the param map
                                            // entry is left as it was while labels remain; it is
                                            // only removed once the label map becomes empty.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                SessionManager.getInstance().getLabelMap().forEach((integer, value) -> {
                                                    sb.append(value).append(",");
                                                });
                                                String result = sb.substring(0, sb.toString()
                                                        .lastIndexOf(","));
                                                // getLabelMap() comes from the session singleton, so
                                                // it is shared by every multi-choice row and is also
                                                // cleared by handleChildSelection.
                                                SessionManager.getInstance().getParamMap().put(key, result);
                                            }
                                        } else {
                                            SessionManager.getInstance().getParamMap().remove(key);
                                        }

                                        Logger.d("Joker getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
                                    }
                                }
                        );
                    }
                } else {
                    if (items.get(position).getPresetValues() != null &&
                            !items.get(position).getPresetValues().isEmpty()) {
                        // Single-choice rows use PartyRadioPresetAdapter and a second list that
                        // shows the chosen option's sub-fields.
                        PartyRadioPresetAdapter presetAdapter =
                                new PartyRadioPresetAdapter(
                                        items.get(position).getName()
                                );
                        ((OptionViewHolder) holder).binding.recyclerView.setHasFixedSize(true);
                        ((OptionViewHolder) holder).binding.recyclerView.setLayoutManager(
                                new LinearLayoutManager(context)
                        );
                        ((OptionViewHolder) holder).binding.recyclerView.setAdapter(
                                presetAdapter
                        );

                        ((OptionViewHolder) holder).binding.childRecyclerView.setHasFixedSize(true);
                        ((OptionViewHolder) holder).binding.childRecyclerView.setLayoutManager(
                                new LinearLayoutManager(context)
                        );
                        // This adds 16 dp of spacing above the nested child rows.
                        // A rebound holder keeps the spacing it got at its first bind.
                        TopSpaceDecoration top = new TopSpaceDecoration(DensityUtils.dp2px(16.0F));
                        if (((OptionViewHolder) holder).binding.childRecyclerView.getItemDecorationCount() == 0)
                            ((OptionViewHolder) holder).binding.childRecyclerView.addItemDecoration(top);
                        presetAdapter.submitList(
                                items.get(position).getPresetValues()
                        );

                        // The listener captures this holder and position, which
                        // handleChildSelection uses to reach the option rows and the item's
                        // presets.
                        presetAdapter.setOnItemCheckListener((isClick, index, presetValue, key, parent) -> {
                            handleChildSelection(presetAdapter, holder, position, isClick, index, presetValue, key, parent);
                        });
                    }
                }
            }

            // Each of the two pickers below merges its part into the one value stored under this
            // row's title.
            if (holder instanceof DateTimeViewHolder) {
                ((DateTimeViewHolder) holder).binding.tvTitle.setText(
                        items.get(position).getName()
                );
                ((DateTimeViewHolder) holder).binding.tvTitle.setTextAppearance(
                        R.style.tv_bold_style
                );

                ((DateTimeViewHolder) holder).binding.tvDate.setOnClickListener(
                        v -> showDateTimePicker(holder, v)
                );

                ((DateTimeViewHolder) holder).binding.tvTime.setOnClickListener(
                        v -> showTimePicker(holder, v)
                );
            }

            // Tapping the date text opens the date-only picker, which writes both the text and the
            // stored value.
            if (holder instanceof DateViewHolder) {
                ((DateViewHolder) holder).binding.tvTitle.setText(items.get(position).getName());
                ((DateViewHolder) holder).binding.tvTitle.setTextAppearance(
                        R.style.tv_bold_style
                );
                ((DateViewHolder) holder).binding.etDate.setOnClickListener(
                        v -> showDatePicker(holder, v)
                );
            }


            if (holder instanceof InputViewHolder) {
                ((InputViewHolder) holder).binding.titleText.setText(
                        items.get(position).getName());
                ((InputViewHolder) holder).binding.titleText.setTextAppearance(
                        R.style.tv_bold_style
                );

                // A rebound holder drops the watcher of its earlier bind before it gets a new one.
                ((InputViewHolder) holder).binding.inputField.removeTextChangedListener(((InputViewHolder) holder).watcher);
                ((InputViewHolder) holder).binding.inputField.addTextChangedListener(((InputViewHolder) holder).watcher = new TextWatcher() {
                    // The two unused callbacks are required by TextWatcher; only afterTextChanged
                    // updates the map.
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Runs after every edit, so the stored value always mirrors the field's
                    // current text.
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Inputs are stored under the row's title text. An empty field removes the
                        // key rather than storing an empty string.
                        if (!StringUtils.isEmpty(s.toString())) {
                            SessionManager.getInstance().getParamMap().put(((InputViewHolder) holder).binding.titleText.getText().toString(), s.toString());
                        } else {
                            SessionManager.getInstance().getParamMap().remove(((InputViewHolder) holder).binding.titleText.getText().toString());
                        }
                        Logger.d("Joker getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Single choice: unchecks the other options, clears all sub-field values and shows the chosen option's sub-fields
    private void handleChildSelection(
            PartyRadioPresetAdapter presetAdapter,
            RecyclerView.ViewHolder holder,
            int position,
            boolean isClick,
            int index,
            FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO presetValue,
            String key,
            RelativeLayout parent) {
        // parent is the tapped option row, and its first child is taken to be the CheckBox.
        CheckBox checkBox = (CheckBox) parent.getChildAt(0);
        // An option that is already checked ignores the tap. This means a single-choice answer
        // cannot be cleared by tapping it again, only replaced by choosing another option.
        if (checkBox.isChecked()) {
            return;
        }
        // The chosen value is stored under the field key before the other rows are updated.
        SessionManager.getInstance().getParamMap().put(key, presetValue.getValue());
        Logger.d("Joker getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
        // Checking the box here makes the early return above catch a repeat tap on the same
        // option.
        checkBox.setChecked(true);
        // When isClick is true, the chosen row stops being clickable. The loop below makes every
        // other row clickable again, so only the current choice is locked.
        parent.setClickable(!isClick);
        // True right after setChecked(true), so the rest runs for every new choice.
        if (checkBox.isChecked()) {
            // Loops over adapter positions; index is the tapped option's position and is taken to
            // match the layout manager's positions.
            for (int j = 0; j < presetAdapter.getItemCount(); j++) {
                // Skipping index keeps the tapped option checked.
                if (index != j) {
                    // Rows are reached through the layout manager by position. A null row is
                    // skipped, so only rows that come back non-null get unchecked.
                    OptionViewHolder partyViewHolder = (OptionViewHolder) holder;
                    RelativeLayout row =
                            (RelativeLayout) Objects.requireNonNull(
                                            partyViewHolder.binding.recyclerView.getLayoutManager())
                                    .findViewByPosition(j);
                    if (row != null) {
                        row.setClickable(true);
                        // Every CheckBox child of the row is cleared, not only the first.
                        for (int i = 0; i < Objects.requireNonNull(row).getChildCount(); i++) {
                            if (row.getChildAt(i) instanceof CheckBox) {
                                ((CheckBox) row.getChildAt(i)).setChecked(false);
                            }
                        }
                    }
                }
            }

            // Sub-field values are removed for the children of every option, not only the chosen
            // one. Switching from one option to another therefore drops the answers given under
            // the old option, and the multi-choice labels with them.
            Logger.d("Joker----> " +
                    JsonUtils.toJson(items.get(position)));
            for (FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO valuesDTO :
                    items.get(position).getPresetValues()) {
                if (valuesDTO.getChildren() == null) {
                    continue;
                }
                // For example, moving from an option whose children are named X and Y to another
                // option removes the entries X and Y from the param map.
                for (FollowDateModel.DataDTO.FieldDefineMapDTO.PartyDTO.PresetValuesDTO.ChildrenDTO childrenDTO :
                        valuesDTO.getChildren()) {
                    Logger.d("Joker 清空item的key : " + childrenDTO.getName());
                    // Children are removed by name because child rows store their values under
                    // their displayed title text.
                    Logger.d("Joker 已清空item的value : " + SessionManager.getInstance().getParamMap().remove(childrenDTO.getName()));
                }
            }
            // Clears the session-wide label map, so the next checked label in any multi-choice row
            // starts a fresh joined string.
            SessionManager.getInstance().getLabelMap().clear();

            Logger.d("Joker getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
            // An option without sub-fields takes the old option's sub-field rows away.
            if (presetValue.getChildren() != null && !presetValue.getChildren().isEmpty()) {
                // The nested adapter writes into the same session maps, so its answers land beside
                // this adapter's.
                FollowLevelChildAdapter nestedAdapter = new FollowLevelChildAdapter(
                        context, presetValue.getChildren()
                );
                // Only the most recent nested adapter is kept. release() can reach this one, but
                // not adapters it replaced.
                this.childAdapter = nestedAdapter;
                // Setting a new adapter replaces the old option's rows, and the new rows start
                // with no stored answers.
                OptionViewHolder partyViewHolder = (OptionViewHolder) holder;
                partyViewHolder.binding.childRecyclerView.setAdapter(
                        nestedAdapter
                );
            } else {
                ((OptionViewHolder) holder).binding.childRecyclerView.setAdapter(null);
            }
        }
    }

    private void showDatePicker(RecyclerView.ViewHolder holder, View v) {
        // The first three flags are set here and the last three in the time picker below, matching
        // the yyyy-MM-dd and HH:mm:ss formats their callbacks use.
        TimePickerView popup = PickerUtils.createTimePicker(context, new boolean[]{true, true, true, false, false, false}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A new SimpleDateFormat per pick formats in the device's default locale and time
                // zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = format.format(date);
                ((DateViewHolder) holder).binding.etDate.setText(dateStr);
                // Plain date rows store only the yyyy-MM-dd text under the title, replacing any
                // earlier value.
                SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(), dateStr);
                Logger.d("Joker getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
            }
        });
        // pickers holds one entry per picker kind: 0 for date-and-time, 1 for time, 2 for date.
        // Opening a picker again replaces the earlier entry of the same kind.
        popup.show();
        pickers.put(2, popup);
    }

    private void showDateTimePicker(RecyclerView.ViewHolder holder, View v) {
        // Shows the same date wheels as showDatePicker, but the new date is merged with any stored
        // time rather than replacing it.
        TimePickerView popup = PickerUtils.createTimePicker(context, new boolean[]{true, true, true, false, false, false}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = format.format(date);
                ((DateTimeViewHolder) holder).binding.tvDate.setText(dateStr);


                // The stored value has the form date, one space, then time. Picking a new date
                // keeps the time after the space. Without a space the stored value is taken to be
                // date-only and is simply replaced by the new date.
                if (SessionManager.getInstance().getParamMap().containsKey(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString())) {
                    String storedValue = SessionManager.getInstance().getParamMap().get(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString());
                    if (!StringUtils.isEmpty(storedValue)) {
                        if (storedValue.contains(" ")) {
                            // Only the first two parts are used. For example, a stored "D1 T1"
                            // with a new date D2 becomes "D2 T1".
                            String[] split = storedValue.split(" ");
                            // Splitting "date time" on the space gives two parts. Index 1 is the
                            // time that gets kept.
                            String value = split[1];
                            SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(), dateStr + " " + value);
                        } else {
                            SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(),
                                    dateStr
                            );
                        }
                    } else {
                        // An empty stored value is treated like a missing one and replaced by the
                        // date.
                        SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(),
                                dateStr
                        );
                    }
                } else {
                    SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(),
                            dateStr
                    );
                }


                Logger.d("Joker getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
            }
        });
        popup.show();
        pickers.put(0, popup);
    }

    private void showTimePicker(RecyclerView.ViewHolder holder, View v) {
        TimePickerView popup = PickerUtils.createTimePicker(context, new boolean[]{false, false, false, true, true, true}, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // HH gives a 24-hour clock, from 00 to 23.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                String timeStr = format.format(date);
                ((DateTimeViewHolder) holder).binding.tvTime.setText(timeStr);
                // This is the mirror of the date picker's merge. The part before the space is kept
                // as the date and the new time is appended. A value with no space is treated as a
                // bare date, so the time is joined onto it.
                if (SessionManager.getInstance().getParamMap().containsKey(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString())) {
                    String storedValue = SessionManager.getInstance().getParamMap().get(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString());
                    if (!StringUtils.isEmpty(storedValue)) {
                        if (storedValue.contains(" ")) {
                            String[] split = storedValue.split(" ");
                            // Index 0 is the date part that gets kept ahead of the new time.
                            String value = split[0];
                            SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(),
                                    value + " " + timeStr
                            );
                        } else {
                            // A bare stored date D1 becomes D1, a space and the new time.
                            String spliceStr =
                                    SessionManager.getInstance().getParamMap().get(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString()) + " " + timeStr;
                            SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(),
                                    spliceStr
                            );
                        }
                    } else {
                        ((DateTimeViewHolder) holder).binding.tvDate.setText(
                                currentDate());
                        // With no usable stored value, today's date is shown and stored ahead of
                        // the time, so a time-only pick still yields a full date-and-time value.
                        SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(),
                                currentDate() + " " + timeStr
                        );
                    }
                } else {
                    ((DateTimeViewHolder) holder).binding.tvDate.setText(
                            currentDate());
                    // The same fallback applies to a row that has no entry at all yet.
                    SessionManager.getInstance().getParamMap().put(((DateTimeViewHolder) holder).binding.tvTitle.getText().toString(),
                            currentDate() + " " + timeStr
                    );
                }
                Logger.d("Joker getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
            }
        });
        popup.show();
        pickers.put(1, popup);
    }

    /**
     * Builds today's date from the device clock in the default time zone, in the same shape the
     * date pickers store.
     */
    private String currentDate() {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        // Calendar months start at 0, so 1 is added to turn January from 0 into 1.
        int mMonth = c.get(Calendar.MONTH) + 1;//获取当前月份
        int mDay = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码
        // Month and day are zero-padded like the picker's yyyy-MM-dd format: a month of 3 gives "03".
        return String.format("%d-%02d-%02d", mYear, mMonth, mDay);
    }


    /**
     * Shared by types 3 and 7. The binding is kept so that onBindViewHolder and
     * handleChildSelection can reach the option lists.
     */
    static class OptionViewHolder
            extends RecyclerView.ViewHolder {
        public NormalItemBinding binding;

        public OptionViewHolder(NormalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the date-and-time binding, whose tvDate and tvTime open the two pickers.
     */
    static class DateTimeViewHolder extends RecyclerView.ViewHolder {
        public TimeItemBinding binding;

        public DateTimeViewHolder(TimeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Holds the date-only binding, whose etDate opens the date picker.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {
        public ManualStartTimeBinding binding;

        public DateViewHolder(ManualStartTimeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class InputViewHolder extends RecyclerView.ViewHolder {
        public InputItemBinding binding;
        /**
         * The watcher currently attached, null until the first bind, so the next bind can remove
         * it before adding its own.
         */
        TextWatcher watcher;

        public InputViewHolder(InputItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
