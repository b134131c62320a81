/*
 * Builds a follow-up form as a RecyclerView and picks a row layout for each field from its key:
 * text input, single-select presets, multi-select tags, or date plus time. getItemViewType maps
 * the key to a view type, onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder sets titles and wires the listeners. Each listener writes its value straight
 * into the param map of SessionManager, so that shared map always holds the form's current
 * entries. Date and time pickers opened from date rows are kept in pickers until releasePickers
 * dismisses them.
 */
package com.albedor.android.follow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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
import com.albedor.android.binding.TimeItemBinding;
import com.albedor.android.model.FollowDateModel.DataDTO.FieldDefineMapDTO.SaleDTO;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util.PickerUtils;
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
 * 跟进记录表单的列表适配器：按字段 key 区分输入框、预设选项、日期时间和标签布局，
 * 填写的内容写入 SessionManager 的参数表。
 */
public class SaleFollowLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each key is matched against SaleDTO.getKey() in getItemViewType. That choice decides which
     * row layout the field gets.
     */
    private static final String REMARKS = "remarks";
    private static final String FOLLOW_DATE = "followDate";
    private static final String focus = "focus";
    private static final String weiChat = "weiChat";
    private static final String connectStatus = "connectStatus";
    private static final String intentionLevel = "intentionLevel";
    private static final String isSendMessage = "isSendMessage";
    private static final String addStatus = "addStatus";
    private static final String isHasApp = "isHasApp";

    /**
     * The caller's list is kept by reference, so any change to it shows up on the next bind.
     */
    private List<SaleDTO> items;
    /**
     * Used to create pickers and layout managers. Row inflation uses the parent's context instead.
     */
    private final Context context;
    // 已打开的日期时间选择器
    private HashMap<Integer, TimePickerView> pickers = new HashMap<>();

    public SaleFollowLevelAdapter(Context context, List<SaleDTO> items) {
        this.context = context;
        this.items = items;
    }

    // 选择日期
    private void showDatePicker(RecyclerView.ViewHolder holder, View view) {
        // Of the six flags only the first three are true. The time picker below uses the opposite
        // pattern, and this picker's callback formats only a date.
        TimePickerView pvTime = PickerUtils.createTimePicker(context, new boolean[]{true, true, true, false, false,
                        false},
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 选中事件回调
                        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The result is always ten characters, a four-digit year then two-digit
                        // month and day, matching what currentDate builds.
                        String formatDate = dataFormat.format(date);
                        ((DateViewHolder) holder).binding.tvDate.setText(formatDate);

                        // Param map entries are keyed by the row title, which is the field name.
                        // Each holds either "date time" or only a date. Changing the date keeps
                        // any time already chosen, so a stored "D T" becomes formatDate + " T".
                        if (SessionManager.getInstance().getParamMap().containsKey(((DateViewHolder) holder).binding.tvTitle.getText().toString())) {
                            String dateAndTimeStr = SessionManager.getInstance().getParamMap().get(((DateViewHolder) holder).binding.tvTitle.getText().toString());
                            if (!StringUtils.isEmpty(dateAndTimeStr)) {
                                if (dateAndTimeStr.contains(" ")) {
                                    // Index 1 of the split is the time part of a "date time"
                                    // value.
                                    String[] strArray = dateAndTimeStr.split(" ");
                                    SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(),
                                            formatDate + " " + strArray[1]);
                                } else {
                                    SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(),
                                            formatDate);
                                }
                            } else {
                                // A key that is present with an empty value is treated the same as
                                // a missing key, and the date alone is stored.
                                SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(),
                                        formatDate);
                            }

                        } else {
                            SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(),
                                    formatDate);
                        }
                        // The whole param map is logged as JSON after each change.
                        Logger.d("Wren getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
                    }
                });
        // The picker is always stored under key 0, so the map holds at most one picker and a new
        // one replaces the last.
        pvTime.show();
        pickers.put(0, pvTime);
    }

    // 选择时间
    private void showTimePicker(RecyclerView.ViewHolder holder, View view) {
        TimePickerView pvTime = PickerUtils.createTimePicker(context,
                new boolean[]{false, false, false, true, true, true}, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 选中事件回调
                        SimpleDateFormat dataFormat = new SimpleDateFormat("HH:mm:ss");
                        // HH is the 24-hour field, so stored times run from 00:00:00 to 23:59:59.
                        String formatTime = dataFormat.format(date);
                        ((DateViewHolder) holder).binding.tvTime.setText(formatTime);

                        // Changing the time keeps the stored date. A date-only value gets " " plus
                        // the time appended to it.
                        if (SessionManager.getInstance().getParamMap().containsKey(((DateViewHolder) holder).binding.tvTitle.getText().toString())) {
                            String dateAndTimeStr = SessionManager.getInstance().getParamMap().get(((DateViewHolder) holder).binding.tvTitle.getText().toString());
                            if (!StringUtils.isEmpty(dateAndTimeStr)) {
                                if (dateAndTimeStr.contains(" ")) {
                                    String[] strArray = dateAndTimeStr.split(" ");
                                    // Index 0 keeps the date part, so a stored "D T" becomes "D "
                                    // followed by the new time.
                                    SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(),
                                            strArray[0] + " " + formatTime);
                                } else {
                                    String newDate = SessionManager.getInstance().getParamMap().get(((DateViewHolder) holder).binding.tvTitle.getText().toString()) + " " + formatTime;
                                    SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(), newDate);
                                }
                            } else {
                                // 尚未选择日期时默认取当天
                                ((DateViewHolder) holder).binding.tvDate.setText(currentDate());
                                SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(),
                                        currentDate() + " " + formatTime);
                            }

                        } else {
                            ((DateViewHolder) holder).binding.tvDate.setText(currentDate());
                            // As in the empty case, with no entry yet today's date fills the date
                            // part on screen and in the map.
                            SessionManager.getInstance().getParamMap().put(((DateViewHolder) holder).binding.tvTitle.getText().toString(),
                                    currentDate() + " " + formatTime);
                        }
                        Logger.d("Wren getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
                    }
                });
        pvTime.show();
        // Date and time pickers share key 0, so releasePickers can only reach the most recently
        // opened picker of either kind.
        pickers.put(0, pvTime);
    }

    // 获取系统当前年月日
    private String currentDate() {
        Calendar calendar = Calendar.getInstance();
        // The year, month and day are read in the device's default time zone.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January (0) becomes 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Zero-padded like the yyyy-MM-dd dates the date picker writes.
        return String.format("%d-%02d-%02d", year, month, day);
    }

    /**
     * 释放资源
     */
    public void releasePickers() {
        // Nothing to release when no picker was ever opened.
        if (pickers == null || pickers.isEmpty()) return;

        // Each stored picker is looked at once. With key 0 as the only key used, there is at most
        // one.
        for (Map.Entry<Integer, TimePickerView> entry : pickers.entrySet()) {
            TimePickerView picker = entry.getValue();
            // Only non-null entries for which isShowing() is true get dismiss().
            if (picker != null && picker.isShowing()) {
                picker.dismiss();
            }
        }
        // The map is cleared after the loop, not inside it. Removing entries while iterating
        // entrySet would throw ConcurrentModificationException.
        pickers.clear();
    }

    @Override
    public int getItemCount() {
        // One row per field in the caller's list, including fields whose key maps to the empty row
        // type.
        return items.size();
    }

    /**
     * These values must match the cases in onCreateViewHolder: 2 is text input, 3 and 7 are preset
     * lists, and 6 is date and time. Any other key gives 0, an empty row.
     */
    @Override
    public int getItemViewType(int position) {
        // A switch on a String compares with equals, so keys must match exactly, case included,
        // and a null key throws NullPointerException.
        switch (items.get(position).getKey()) {
            case REMARKS:
            case weiChat:
                //  输入框
                return 2;
            case connectStatus:
            case intentionLevel:
            case isSendMessage:
            case isHasApp:
            case addStatus:
                // 预设值列表
                return 3;
            case FOLLOW_DATE:
                // 日期/时间
                return 6;
            case focus:
                //  标签
                return 7;
            default:
                return 0;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.d("Wren ---- >  onBindViewHolder: " + position);
        // A null list returns before any row is touched.
        if (items == null) return;
        // Any exception while binding is printed and swallowed. The row stays as far as it had
        // been bound.
        try {
            // NormalViewHolder serves both view types 3 and 7, which share one layout.
            if (holder instanceof NormalViewHolder) {
                if (items.get(position).getKey().equals(connectStatus)) {
                    ((NormalViewHolder) holder).binding.extraView.setVisibility(View.GONE);
                } else {
                    ((NormalViewHolder) holder).binding.extraView
                            .setVisibility(View.GONE);
                }
                ((NormalViewHolder) holder).binding.titleText.setText(items.get(position).getName());
                ((NormalViewHolder) holder).binding.titleText.setTextAppearance(R.style.tv_bold_style);

                // Types 3 and 7 share NormalViewHolder, so the view type decides between
                // multi-select tags and single-select presets.
                if (getItemViewType(position) == 7) {
                    // With no presets, the tag list gets neither an adapter nor a listener.
                    if (items.get(position).getPresetValues() == null || items.get(position).getPresetValues().isEmpty()) {
                        return;
                    }
                    // The field name handed to the tag adapter comes back as key in the click
                    // callback, and that key is the param map key used below.
                    SalePresetAdapter presetAdapter = new SalePresetAdapter(items.get(position).getName());
                    ((NormalViewHolder) holder).binding.recyclerView.setHasFixedSize(true);
                    ((NormalViewHolder) holder).binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    ((NormalViewHolder) holder).binding.recyclerView.setAdapter(presetAdapter);
                    // The field's own preset list is submitted, so the tag rows follow that list's
                    // order.
                    presetAdapter.submitList(items.get(position).getPresetValues());

                    // 多选：选中的标签以逗号拼接后写入参数表
                    presetAdapter.setOnPresetClickListener((isChecked, presetPosition, presetValuesDTO, key, layout) -> {
                        // The first child of the row layout is cast to CheckBox, so the row layout
                        // must keep its checkbox at index 0.
                        CheckBox checkBox = (CheckBox) layout.getChildAt(0);
                        // Tag rows take the state straight from isChecked, so a second click can
                        // uncheck them. The single-select path below only ever checks.
                        checkBox.setChecked(isChecked);
                        if (isChecked) {
                            // Label entries are keyed only by position in the preset list, not by
                            // field. Checking the same position again overwrites its entry.
                            SessionManager.getInstance().getLabelMap().put(presetPosition, presetValuesDTO.getValue());
                        } else {
                            SessionManager.getInstance().getLabelMap().remove(presetPosition);
                        }

                        // Selected labels are joined with commas and the trailing comma is cut, so
                        // values A and B give "A,B". Unchecking the last label removes the field
                        // from the param map.
                        if (!SessionManager.getInstance().getLabelMap().isEmpty()) {
                            StringBuilder sb = new StringBuilder();
                            // Map.forEach needs API 24 (N). Below that level, the param map is not
                            // updated here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // Values are appended in the label map's own iteration order, each
                                // followed by a comma.
                                SessionManager.getInstance().getLabelMap().forEach((integer, s) -> {
                                    sb.append(s);
                                    sb.append(",");
                                });
                                // For "A,B," lastIndexOf returns 3, so the substring is "A,B". The
                                // map is known to be non-empty here, so there is always at least
                                // one comma.
                                String result = sb.substring(0, sb.toString().lastIndexOf(","));
                                SessionManager.getInstance().getParamMap().put(key, result);
                            }
                        } else {
                            // Unchecking the last tag leaves no entry at all, not an empty string.
                            SessionManager.getInstance().getParamMap().remove(key);
                        }
                        Logger.d("Wren getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
                    });

                } else {
                    // The field name is passed as fieldKey. Single-select values are therefore
                    // stored under the same name-based key as dates and remarks.
                    SaleRadioPresetAdapter presetAdapter = new SaleRadioPresetAdapter(items.get(position).getName());
                    ((NormalViewHolder) holder).binding.recyclerView.setHasFixedSize(true);
                    ((NormalViewHolder) holder).binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    ((NormalViewHolder) holder).binding.recyclerView.setAdapter(presetAdapter);
                    // An empty preset list leaves the adapter with no items, but the listener is
                    // still set.
                    if (!(items.get(position).getPresetValues() == null || items.get(position).getPresetValues().isEmpty())) {
                        // The presets are submitted in the order of the field's list.
                        presetAdapter.submitList(items.get(position).getPresetValues());
                    }

                    // 单选：选中当前项并取消其它项的选中状态
                    presetAdapter.setOnItemCheckListener((isChecked, presetPosition, presetValuesDTO, key, layout) -> {
                        // As on the tag path, the row layout must have its checkbox as child 0.
                        CheckBox checkBox = (CheckBox) layout.getChildAt(0);
                        // Clicking the option that is already checked does nothing.
                        if (checkBox.isChecked()) return;
                        // The param map holds a single value per field, so picking another option
                        // overwrites the earlier choice.
                        SessionManager.getInstance().getParamMap().put(key, presetValuesDTO.getValue());
                        Logger.d("Wren getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));

                        // isChecked arrives as the inverse of the old state, so it is true here.
                        // The chosen row stays unclickable until another option is picked.
                        checkBox.setChecked(true);
                        layout.setClickable(!isChecked);
                        if (checkBox.isChecked()) {
                            // All other rows are unchecked and made clickable again. Rows for
                            // which findViewByPosition(i) returns null are skipped.
                            for (int i = 0; i < presetAdapter.getItemCount(); i++) {
                                if (presetPosition == i) continue;
                                // findViewByPosition returns only rows that are currently laid
                                // out. Rows that are not laid out are skipped and keep their
                                // checkbox state and clickability.
                                RelativeLayout otherRow = (RelativeLayout) Objects.requireNonNull(((NormalViewHolder) holder).binding.recyclerView.getLayoutManager()).findViewByPosition(i);
                                if (otherRow == null) continue;
                                otherRow.setClickable(true);
                                // Every CheckBox child of the row is unchecked, not just the first
                                // child.
                                for (int j = 0; j < Objects.requireNonNull(otherRow).getChildCount(); j++) {
                                    if (otherRow.getChildAt(j) instanceof CheckBox) {
                                        ((CheckBox) otherRow.getChildAt(j)).setChecked(false);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            // Remark rows hold both the remarks and weiChat fields, and each is told apart only by
            // its title text.
            if (holder instanceof RemarkViewHolder) {
                ((RemarkViewHolder) holder).binding.textSizeText.setText(items.get(position).getName());
                ((RemarkViewHolder) holder).binding.textSizeText.setTextAppearance(R.style.tv_bold_style);

                // A rebound holder drops the watcher of its earlier bind before it gets a new one.
                ((RemarkViewHolder) holder).binding.remarkEdit.removeTextChangedListener(((RemarkViewHolder) holder).watcher);
                ((RemarkViewHolder) holder).binding.remarkEdit.addTextChangedListener(((RemarkViewHolder) holder).watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only the final character is dropped, e.g. "a b " becomes "a b". setText
                        // fires this watcher again with the new text, and that second pass updates
                        // the counter.
                        if (editable.toString().endsWith(" ")) {
                            // The text ends with a space, so lastIndexOf finds that final space at
                            // length minus one, and the second substring is empty.
                            int index_space = editable.toString().lastIndexOf(" ");
                            String message = editable.toString().substring(0, index_space) + editable.toString().substring(index_space + 1);
                            ((RemarkViewHolder) holder).binding.remarkEdit.setText(message);
                            ((RemarkViewHolder) holder).binding.remarkEdit.setSelection(message.length());
                        } else {
                            ((RemarkViewHolder) holder).binding.titleText.setText(editable.toString().length() + "/100");
                        }
                        // Empty text removes the entry, so this watcher never stores an empty
                        // remark.
                        if (!TextUtils.isEmpty(editable.toString())) {
                            // The entry is keyed by the row title, which is the field name set
                            // above.
                            SessionManager.getInstance().getParamMap().put(((RemarkViewHolder) holder).binding.textSizeText.getText().toString(), editable.toString());
                        } else {
                            SessionManager.getInstance().getParamMap().remove(((RemarkViewHolder) holder).binding.textSizeText.getText().toString());
                        }
                        Logger.d("Wren getRemarksContentMap : " + JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
                    }
                });
            }

            // The listeners are set on every bind and capture this holder. A recycled holder
            // therefore writes under the key of its current title.
            if (holder instanceof DateViewHolder) {
                ((DateViewHolder) holder).binding.tvTitle.setText(items.get(position).getName());
                ((DateViewHolder) holder).binding.tvTitle.setTextAppearance(R.style.tv_bold_style);

                ((DateViewHolder) holder).binding.tvDate.setOnClickListener(view -> showDatePicker(holder, view));

                ((DateViewHolder) holder).binding.tvTime.setOnClickListener(view -> showTimePicker(holder, view));
            }
        } catch (Exception e) {
            // Only exceptions thrown while binding are caught here. Listener and watcher bodies
            // run later, outside this try.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType. Types 3 and 7 share one layout and are told apart
        // in onBindViewHolder.
        switch (viewType) {
            // 输入框
            case 2:
                // Every layout is inflated with attachToParent false, because RecyclerView adds
                // the row itself.
                RemarkEditBinding remarkEditBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.follow_level_remark_item, parent, false);
                return new RemarkViewHolder(remarkEditBinding);
            // 预设列表
            case 3:
            case 7:
                // Preset and tag rows both use this layout with an inner RecyclerView, and
                // onBindViewHolder gives it its adapter.
                NormalItemBinding normalItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.follow_level_normal_item, parent, false);
                return new NormalViewHolder(normalItemBinding);
            // 日期
            case 6:
                // Date rows get a title, a date label and a time label, and each label opens its
                // own picker.
                TimeItemBinding timeItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.follow_level_data_and_time_item, parent, false);
                return new DateViewHolder(timeItemBinding);
        }
        // Any other key has no layout and gets an empty row, since RecyclerView cannot use a
        // null holder.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Used for both preset and tag rows. The binding exposes the title, the extra view and the
     * inner list.
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        public NormalItemBinding binding;

        public NormalViewHolder(NormalItemBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }

    static class RemarkViewHolder extends RecyclerView.ViewHolder {
        public RemarkEditBinding binding;
        /**
         * Stays null until the first bind. From then on it holds the watcher added by the latest
         * bind.
         */
        TextWatcher watcher;

        public RemarkViewHolder(RemarkEditBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }

    /**
     * The listeners on the date and time labels are set on every bind and capture this holder, so
     * picker callbacks write to the holder's current title.
     */
    static class DateViewHolder extends RecyclerView.ViewHolder {
        public TimeItemBinding binding;

        public DateViewHolder(TimeItemBinding item) {
            super(item.getRoot());
            binding = item;
        }
    }
}
