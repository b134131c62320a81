/*
 * Shows a filter panel over an activity and publishes the chosen follow-up filters as one JSON
 * object. The constructor builds everything in one pass: static option lists, a network request
 * that fills the answer-status grid, three three-column grids, text watchers on the numeric inputs
 * and a shared date-time picker. Clicks and edits update selection fields held on the dialog (key
 * lists, manual start and end times, overdue bounds), and submitFilter reads only those fields,
 * not the views. Whether the business mode equals "1" decides both the case-status options and
 * whether the overdue amount and overdue time sections are shown and sent.
 */
package com.albedor.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.adapter.AnswerStatusAdapter;
import com.albedor.android.adapter.KeywordTagAdapter;
import com.albedor.android.adapter.KeywordTagListAdapter;
import com.albedor.android.model.AnswerStatusItemMarkModel;
import com.albedor.android.model.AnswerStatusModel;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util.PickerUtils;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.decoration.GridSpacingDecoration;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.StringUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.toast.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Everything is built in the constructor, so each new instance issues a fresh answer-status
 * request and starts from default selections.
 */
public class StatusFilterDialog extends BasePickerView {
	private static final String TAG = StatusFilterDialog.class.getSimpleName();
	/**
	 * Names the LiveDataBus channel that submitFilter posts the filter JSON to.
	 */
	private final String endpoint;
	private ArrayList<FilterItem> frequencyItems;
	private KeywordTagListAdapter frequencyAdapter;
	private ArrayList<FilterItem> caseStatusItems;
	private KeywordTagAdapter caseStatusAdapter;
	/**
	 * Selected case-status values as decimal strings, e.g. "0" and "2"; sent as customerStatus.
	 */
	private ArrayList<String> customerStatusKeys = new ArrayList<>();
	/**
	 * Selected answer-status item ids, kept in click order without duplicates.
	 */
	private ArrayList<String> lastAnswerStatusKeys = new ArrayList<>();
	private AnswerStatusAdapter answeringStatusAdapter;
	/**
	 * Replaced by a new list when the request succeeds, so handlers must read the field rather
	 * than keep an earlier reference.
	 */
	private ArrayList<AnswerStatusItemMarkModel> answerStatusItems = new ArrayList<>();
	private TimePickerView timePicker;
	private String manualStartTime;
	private String manualEndTime;
	/**
	 * Tells the single shared picker's callback whether the start or the end field opened it.
	 */
	private int pickingTimeViewId;
	/**
	 * Scratch list, filled and cleared inside one submitFilter call.
	 */
	private ArrayList<String> manualTimeRange = new ArrayList<>();
	private TextView startTimeView;
	private TextView endTimeView;
	private EditText overdueAmountStartInput;
	private String overdueAmountStart;
	private EditText overdueAmountEndInput;
	private String overdueAmountEnd;
	private EditText overdueTimeStartInput;
	/**
	 * -1 means no value entered, for this field and for the two below.
	 */
	private int overdueTimeStart = -1;
	private EditText overdueTimeEndInput;
	private int overdueTimeEnd = -1;
	/**
	 * Mirrors overdueTimeEnd whenever that field holds a value.
	 */
	private int overdueTime = -1;
	private EditText remarkInput;
	private TextView remarkCounter;

	/**
	 * The activity becomes the picker context and inflates the layout; the endpoint is only read
	 * on submit.
	 */
	public StatusFilterDialog(Activity activity, String endpoint) {
		super(activity);
		this.endpoint = endpoint;
		setupActivity(activity);
	}

	private void setupActivity(Activity activity) {
		// The options and context are set before setUp, which runs the base class initialisation.
		mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
		mPickerOptions.context = activity;
		setUp(activity);
	}

	/**
	 * Values become keepRange: 1 for followed up today, a negative number of days not followed up,
	 * and 0 for never followed up.
	 */
	private ArrayList<FilterItem> buildFrequencyItems() {
		ArrayList<FilterItem> filters = new ArrayList<>();
		filters.add(new FilterItem("今日已跟进", 1, false));
		filters.add(new FilterItem("今日未跟进", -1, false));
		filters.add(new FilterItem("3天未跟进", -3, false));
		filters.add(new FilterItem("7天未跟进", -7, false));
		filters.add(new FilterItem("从未跟进", 0, false));
		return filters;
	}

	/**
	 * Returns a fresh list on each call, with the default selections preset, and each value equal
	 * to its position; setCustomerStatus depends on that match.
	 */
	private ArrayList<FilterItem> buildCaseStatusItems() {
		ArrayList<FilterItem> items = new ArrayList<>();
		if(SessionManager.getInstance().getBusinessMode().equals("1")){
			items.add(new FilterItem("在催", 0, true));
			items.add(new FilterItem("停催", 1, false));
			items.add(new FilterItem("主动跟进", 2, true));
			items.add(new FilterItem("已还款", 3, false));
		}else{
			items.add(new FilterItem("跟进中", 0, true));
			items.add(new FilterItem("不再跟进", 1, false));
			items.add(new FilterItem("已转化", 2, false));
		}
		return items;
	}

	/**
	 * Must run before initViews(activity), which hands these lists to the adapters.
	 */
	private void initData() {
		frequencyItems = buildFrequencyItems();
		caseStatusItems = buildCaseStatusItems();
		// Asynchronous; the callback uses answeringStatusAdapter, which initViews(activity)
		// creates after this call returns.
		requestLastAnswerStatus();
	}

	@SuppressLint("NotifyDataSetChanged")
	private void bindListeners() {
		findViewById(R.id.iv_more_cancel).setOnClickListener(this::onCancelClick);
		findViewById(R.id.tv_search_subscribe_dialog).setOnClickListener(this::onSubscribeClick);
		findViewById(R.id.tv_search_reset).setOnClickListener(this::onResetClick);
		findViewById(R.id.et_manual_start_time).setOnClickListener(this::onStartTimeClick);
		findViewById(R.id.et_manual_end_time).setOnClickListener(this::onEndTimeClick);

		overdueAmountStartInput.addTextChangedListener(new EmptyTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				// Any empty text clears the bound to null, so half-filled ranges are skipped on
				// submit.
				if (!StringUtils.isEmpty(s.toString()) && !s.toString().equals("")) {
					overdueAmountStart = s.toString();
				} else {
					overdueAmountStart = null;
				}
			}
		});
		overdueAmountEndInput.addTextChangedListener(new EmptyTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				if (!StringUtils.isEmpty(s.toString()) && !s.toString().equals("")) {
					overdueAmountEnd = s.toString();
				} else {
					overdueAmountEnd = null;
				}
			}
		});
		overdueTimeStartInput.addTextChangedListener(new EmptyTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				if (!StringUtils.isEmpty(s.toString()) && !s.toString().equals("")) {
					// Empty text restores the -1 sentinel; other text is parsed as a whole number
					// of days.
					overdueTimeStart = Integer.parseInt(s.toString());
				} else {
					overdueTimeStart = -1;
				}
			}
		});
		overdueTimeEndInput.addTextChangedListener(new EmptyTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				if (!StringUtils.isEmpty(s.toString()) && !s.toString().equals("")) {
					// Both fields take the same number, e.g. typing 30 sets overdueTimeEnd and
					// overdueTime to 30.
					overdueTimeEnd = Integer.parseInt(s.toString());
					overdueTime = Integer.parseInt(s.toString());
				} else {
					overdueTimeEnd = -1;
					overdueTime = -1;
				}
			}
		});

		// All three listeners pass the clicked position and item back to this dialog's handlers.
		caseStatusAdapter.setListener(this::onCaseStatusClick);
		answeringStatusAdapter.setListener(this::onAnswerStatusClick);
		frequencyAdapter.setListener(this::onFrequencyClick);
	}

	/**
	 * Base initialisation runs first, then data, then this dialog's views, then listeners; each
	 * step relies on fields the one before it assigns.
	 */
	private void setUp(Activity activity) {
		setDialogOutSideCancelable();
		setOutSideCancelable(false);
		initViews();
		initAnim();
		initEvents();
		initData();
		initViews(activity);
		bindListeners();
	}

	@SuppressLint("NotifyDataSetChanged")
	private void initViews(Activity activity) {
		LayoutInflater.from(activity).inflate(R.layout.follow_up_records, contentContainer);
		// Mode "1" shows both overdue sections; any other mode hides them, and submitFilter then
		// skips them.
		if(SessionManager.getInstance().getBusinessMode().equals("1")){
			((TextView)findViewById(R.id.tv_case_status)).setText("案件状态");
			findViewById(R.id.tv_overdue_amount).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_overdue_amount).setVisibility(View.VISIBLE);
			findViewById(R.id.tv_overdue_time).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_overdue_time).setVisibility(View.VISIBLE);
		}else{
			((TextView)findViewById(R.id.tv_case_status)).setText("客户状态");
			findViewById(R.id.tv_overdue_amount).setVisibility(View.GONE);
			findViewById(R.id.ll_overdue_amount).setVisibility(View.GONE);
			findViewById(R.id.tv_overdue_time).setVisibility(View.GONE);
			findViewById(R.id.ll_overdue_time).setVisibility(View.GONE);
		}
		// The time fields are click targets only; their text is set from the picker or reset to
		// placeholders.
		startTimeView = (TextView) findViewById(R.id.et_manual_start_time);
		endTimeView = (TextView) findViewById(R.id.et_manual_end_time);
		overdueAmountStartInput = (EditText) findViewById(R.id.et_overdue_amount_start);
		overdueAmountEndInput = (EditText) findViewById(R.id.et_overdue_amount_end);
		overdueTimeStartInput = (EditText) findViewById(R.id.et_overdue_time_start);
		overdueTimeEndInput = (EditText) findViewById(R.id.et_overdue_time_end);
		remarkInput  = (EditText) findViewById(R.id.et_remark);
		remarkCounter = (TextView) findViewById(R.id.tv_text_size);
		remarkInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@SuppressLint("SetTextI18n")
			@Override
			public void afterTextChanged(Editable editable) {
				// A trailing space is removed by rewriting the text, which fires this watcher
				// again, so the counter is updated on that second pass, e.g. "abc " becomes "abc"
				// and shows 3/100.
				if (editable.toString().endsWith(" ")) {
					int index = editable.toString().lastIndexOf(" ");
					String head = editable.toString().substring(0, index);
					String tail = editable.toString().substring(index + 1);
					String stripped = head + tail;
					remarkInput.setText(stripped);
					remarkInput.setSelection(stripped.length());
				} else {
					// Counts characters of the current text against a limit of 100.
					remarkCounter.setText(editable.toString().length() + "/100");
				}
			}
		});

		// 初始化时间选择器
		timePicker = PickerUtils.createTimePicker(
				activity,
				new boolean[]{true, true, true, true, true, true},
				new OnTimeSelectListener() {
					@SuppressLint("NonConstantResourceId")
					@Override
					public void onTimeSelect(Date date, View v) {
						// The pattern ends with a space, so stored times carry it; isStartAfterEnd
						// trims before parsing.
						String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ").format(date);
						// A rejected choice returns early, so the field keeps its previous value
						// and text.
						switch (pickingTimeViewId) {
							case R.id.et_manual_end_time: {
								if (manualStartTime != null) {
									// Equal start and end times pass; only a start later than the
									// end is refused.
									if (isStartAfterEnd(manualStartTime, currentTime)) {
										Toaster.show("开始时间不能小于结束时间！");
										return;
									}
									manualEndTime = currentTime;
									endTimeView.setText(currentTime);
								} else {
									manualEndTime = currentTime;
									endTimeView.setText(currentTime);
								}
								break;
							}
							case R.id.et_manual_start_time: {
								if (manualEndTime != null) {
									if (isStartAfterEnd(currentTime, manualEndTime)) {
										Toaster.show("开始时间不能小于结束时间！");
										return;
									}
									manualStartTime = currentTime;
									startTimeView.setText(currentTime);
								} else {
									manualStartTime = currentTime;
									startTimeView.setText(currentTime);
								}
								break;
							}
						}
					}
				}
		);
		// 初始化频率筛选RecyclerView
		GridLayoutManager freqLayoutManager = new GridLayoutManager(activity, 3);
		// Frequency grid: three columns with 10 dp spacing, showing the list built in initData.
		frequencyAdapter = new KeywordTagListAdapter();
		RecyclerView freqRv = (RecyclerView) findViewById(R.id.rv_frequency);
		freqRv.setHasFixedSize(true);
		freqRv.setLayoutManager(freqLayoutManager);
		freqRv.setAdapter(frequencyAdapter);
		freqRv.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dp2px(10.0F), false));
		frequencyAdapter.setItems(frequencyItems);

		// 初始化接听状态RecyclerView
		GridLayoutManager answerLayoutManager = new GridLayoutManager(activity, 3);
		// Gets no items here; the answer-status request's success callback fills it.
		answeringStatusAdapter = new AnswerStatusAdapter();
		RecyclerView answerRv = (RecyclerView) findViewById(R.id.rv_answering_status);
		answerRv.setHasFixedSize(true);
		answerRv.setLayoutManager(answerLayoutManager);
		answerRv.setAdapter(answeringStatusAdapter);
		answerRv.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dp2px(10.0F), false));

		// 初始化案件状态RecyclerView
		GridLayoutManager caseLayoutManager = new GridLayoutManager(activity, 3);
		// Case-status grid; its selection state lives in the FilterItem objects and in
		// customerStatusKeys.
		caseStatusAdapter = new KeywordTagAdapter();
		RecyclerView caseRv = (RecyclerView) findViewById(R.id.rv_case_status);
		caseRv.setHasFixedSize(true);
		caseRv.setLayoutManager(caseLayoutManager);
		caseRv.setAdapter(caseStatusAdapter);
		caseRv.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dp2px(10.0F), false));
		caseStatusAdapter.setItems(caseStatusItems);
	}

	/**
	 * 判断开始时间是否晚于结束时间
	 */
	private boolean isStartAfterEnd(String startTime, String endTime) {
		// On API 26 and up java.time parses the times; below that SimpleDateFormat is used. Parse
		// failures are rethrown unchecked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
				LocalDateTime startDate = LocalDateTime.parse(startTime.trim(), formatter);
				LocalDateTime endDate = LocalDateTime.parse(endTime.trim(), formatter);
				return startDate.isAfter(endDate);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			// A new ThreadLocal is built on each call, so each call gets its own formatter.
			final ThreadLocal<SimpleDateFormat> df = new ThreadLocal<SimpleDateFormat>() {
				@Override
				protected SimpleDateFormat initialValue() {
					return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				}
			};

			try {
				// Compares epoch milliseconds; true only when start is strictly later.
				return Objects.requireNonNull(df.get().parse(startTime.trim())).getTime() > Objects.requireNonNull(df.get().parse(endTime.trim())).getTime();
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * 取消点击事件
	 *
	 * @param view 点击的取消图标
	 */
	private void onCancelClick(View view) {
		dismiss();
	}

	/**
	 * 提交筛选点击
	 *
	 * @param view 点击的提交按钮
	 */
	private void onSubscribeClick(View view) {
		submitFilter();
	}

	/**
	 * 重置筛选点击
	 *
	 * @param view 点击的重置按钮
	 */
	private void onResetClick(View view) {
		resetFilter();
	}

	private void onStartTimeClick(View view) {
		// Presets the picker to today at 00:00:00 and records that the start field is being
		// edited.
		pickingTimeViewId = R.id.et_manual_start_time;
		Calendar start = Calendar.getInstance();
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		timePicker.setDate(start);
		if (!timePicker.isShowing()) {
			timePicker.show();
		}
	}

	private void onEndTimeClick(View view) {
		// Presets the picker to today at 23:59:59, so a day-long range needs only two
		// confirmations.
		pickingTimeViewId = R.id.et_manual_end_time;
		Calendar end = Calendar.getInstance();
		end.set(Calendar.HOUR_OF_DAY, 23);
		end.set(Calendar.MINUTE, 59);
		end.set(Calendar.SECOND, 59);
		timePicker.setDate(end);
		if (!timePicker.isShowing()) {
			timePicker.show();
		}
	}

	/**
	 * 案件状态点击
	 *
	 * @param position 点击的位置
	 * @param item     点击的筛选项
	 */
	private void onCaseStatusClick(int position, FilterItem item) {
		// Toggles the item, then keeps customerStatusKeys in step: adds its value string if absent
		// when checked, removes it when unchecked.
		item.setChecked(!item.isChecked());
		if (item.isChecked()) {
			if (!customerStatusKeys.isEmpty()) {
				boolean exists = false;
				for (String key : customerStatusKeys) {
					if (key.equals(item.getValue() + "")) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					customerStatusKeys.add(item.getValue() + "");
				}
			} else {
				customerStatusKeys.add(item.getValue() + "");
			}
		} else {
			if (!customerStatusKeys.isEmpty()) {
				int targetIndex = -1;
				for (int j = 0; j < customerStatusKeys.size(); j++) {
					String key = customerStatusKeys.get(j);
					if (key.equals(item.getValue() + "")) {
						targetIndex = j;
						break;
					}
				}
				if (targetIndex != -1) {
					customerStatusKeys.remove(targetIndex);
				}
			}
		}
		// Writes the item back into caseStatusItems and redraws the whole grid.
		caseStatusItems.set(position, item);
		caseStatusAdapter.notifyDataSetChanged();
	}

	/**
	 * 接听状态点击
	 *
	 * @param position 点击的位置
	 * @param item     点击的接听状态
	 */
	private void onAnswerStatusClick(int position, AnswerStatusItemMarkModel item) {
		// status is the on-screen selection flag; checked holds the server's value and is not
		// touched here.
		item.setStatus(!item.getStatus());
		if (item.getStatus()) {
			if (!lastAnswerStatusKeys.isEmpty()) {
				boolean exists = false;
				for (String key : lastAnswerStatusKeys) {
					if (key.equals(item.getItemId())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					lastAnswerStatusKeys.add(item.getItemId());
				}
			} else {
				lastAnswerStatusKeys.add(item.getItemId());
			}
		} else {
			if (!lastAnswerStatusKeys.isEmpty()) {
				int targetIndex = -1;
				for (int j = 0; j < lastAnswerStatusKeys.size(); j++) {
					String key = lastAnswerStatusKeys.get(j);
					if (key.equals(item.getItemId())) {
						targetIndex = j;
						break;
					}
				}
				lastAnswerStatusKeys.remove(targetIndex);
			}
		}
		answerStatusItems.set(position, item);
		answeringStatusAdapter.notifyDataSetChanged();
	}

	/**
	 * 频率筛选点击
	 *
	 * @param position 点击的位置
	 * @param item     点击的筛选项
	 */
	private void onFrequencyClick(int position, FilterItem item) {
		// Single choice: the clicked item flips and all others are cleared, so clicking a selected
		// item leaves none selected.
		item.setChecked(!item.isChecked());
		frequencyItems.set(position, item);
		for (int i = 0; i < frequencyItems.size(); i++) {
			if (i != position) {
				FilterItem freqItem = frequencyItems.get(i);
				freqItem.setChecked(false);
			}
		}
		frequencyAdapter.notifyDataSetChanged();
	}

	private void submitFilter() {
		// Builds the request filter from the stored fields; a failed range check shows a toast and
		// returns without publishing or dismissing.
		JsonObject params = new JsonObject();
		// At most one frequency item is checked, so keepRange is written once or not at all.
		if (!frequencyItems.isEmpty()) {
			for (FilterItem item : frequencyItems) {
				if (item.isChecked()) {
					params.addProperty("keepRange", item.getValue());
				}
			}
		}
		if (!lastAnswerStatusKeys.isEmpty()) {
			params.add("lastAnswerStatus", toJsonArray(lastAnswerStatusKeys));
		}
		// The manual time range is sent only when both ends are set, both as separate fields and
		// as a two-element array.
		if (manualStartTime != null && manualEndTime != null) {
			params.addProperty("lastArtificialAnswerTimeStart", manualStartTime);
			params.addProperty("lastArtificialAnswerTimeEnd", manualEndTime);
			manualTimeRange.add(manualStartTime);
			manualTimeRange.add(manualEndTime);
			params.add("lastArtificialAnswerTime", toJsonArray(manualTimeRange));
			manualTimeRange.clear();
		}
		// Sent in every mode, as an empty array when nothing is selected.
		params.add("customerStatus", toJsonArray(customerStatusKeys));
		if(SessionManager.getInstance().getBusinessMode().equals("1")){
			// Checked only in mode "1" and only when both bounds are set, e.g. 10 to 5 is refused.
			if (overdueTimeStart != -1 && overdueTimeEnd != -1 && overdueTime != -1) {
				if (overdueTimeStart > overdueTimeEnd) {
					Toaster.show("结束时间不能小于开始时间");
					return;
				}
				params.addProperty("startOverdueTime", overdueTimeStart);
				params.addProperty("endOverdueTime", overdueTimeEnd);
				params.addProperty("overdueTime", overdueTime + "");
			}
			// Both amounts must be present; compared as doubles, e.g. start 200 and end 150 is
			// refused.
			if (overdueAmountStart != null && overdueAmountEnd != null) {
				double start = Double.parseDouble(overdueAmountStart);
				double end = Double.parseDouble(overdueAmountEnd);
				if (start > end) {
					Toaster.show("结束金额不能小于开始金额");
					return;
				}
				// Text with a dot is sent as a double and other text as an integer, e.g. "12.5"
				// becomes 12.5 and "1500" becomes 1500.
				params.addProperty("startOverdueLoans", (overdueAmountStart.contains(".")) ? Double.parseDouble(overdueAmountStart) : Integer.parseInt(overdueAmountStart));
				params.addProperty("endOverdueLoans", overdueAmountEnd.contains(".") ? Double.parseDouble(overdueAmountEnd) : Integer.parseInt(overdueAmountEnd));
				// overdueLoans carries the end amount as the raw entered text.
				params.addProperty("overdueLoans", overdueAmountEnd);
			}
		}
		// Sent only when the remark box holds text.
		if(!StringUtils.isEmpty(remarkInput.getText())){
			params.addProperty("customerRemarks",remarkInput.getText().toString());
		}
		// setValue delivers the object to observers of the endpoint channel, then the dialog
		// closes.
		LiveDataBus.getInstance().getChannel(endpoint, JsonObject.class).setValue(params);
		dismiss();
	}

	/**
	 * Serialises the string list with Gson into a JSON array element, e.g. ["0","2"].
	 */
	private JsonElement toJsonArray(ArrayList<String> list) {
		return new Gson().toJsonTree(list, new TypeToken<ArrayList<String>>() {
		}.getType()).getAsJsonArray();
	}

	/**
	 * 发起接听状态列表请求
	 */
	private void requestLastAnswerStatus() {
		// No request is sent when the business mode is null or no stored token passes hasToken;
		// the grid then stays empty.
		String businessMode = SessionManager.getInstance().getBusinessMode();
		if (businessMode == null) return;

		if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) return;

		// Empties the old list before the new request runs.
		if (answerStatusItems != null && !answerStatusItems.isEmpty()) {
			answerStatusItems.clear();
		}
		// The body carries only businessType, set to the current business mode.
		JsonObject params = new JsonObject();
		params.addProperty("businessType", businessMode);

		MediaType mediaType = MediaType.parse("application/json");
		RequestBody requestBody = RequestBody.create(mediaType, params.toString());
		String url = "/api/fe/asset/platform/dropDownList/listLastAnswerStatus";
		// POSTs the JSON with a bearer token header and no caching; errors are only logged.
		EasyHttp.post(url)
				.headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
				.requestBody(requestBody)
				.cacheKey(StatusFilterDialog.class.getSimpleName() + "requestLastAnswerStatus")
				.cacheMode(CacheMode.NO_CACHE)
				.execute(new SimpleCallBack<String>() {
			@Override
			public void onSuccess(String response) {
				com.orhanobut.logger.Logger.i(TAG + "-> requestLastAnswerStatus-> onSuccess: " + response);
				try {
					AnswerStatusModel answerStatusModel = JsonUtils.fromJson(response, AnswerStatusModel.class);
					if (answerStatusModel != null) {
						// Anything other than a parsed response with code 200 and non-null data
						// leaves the grid unchanged.
						if (answerStatusModel.getCode() != 200)
							return;
					} else {
						return;
					}

					if (answerStatusModel.getData() == null) {
						return;
					}
					// 初始化请求数据
					ArrayList<AnswerStatusModel.DataDTO> answerStatusItemList = answerStatusModel.getData();
					// Each server item is copied into a new model with its selection flag off, and
					// the new list is handed to the adapter.
					answerStatusItems = new ArrayList<>();
					for (AnswerStatusModel.DataDTO dataDTO : answerStatusItemList) {
						AnswerStatusItemMarkModel item = new AnswerStatusItemMarkModel();
						item.setStatus(false);
						item.setChecked(dataDTO.getChecked());
						item.setCheckable(dataDTO.getCheckable());
						item.setOrder(dataDTO.getOrder());
						item.setTip(dataDTO.getTip());
						item.setIsSystem(dataDTO.getIsSystem());
						item.setItemId(dataDTO.getItemId());
						item.setShowName(dataDTO.getShowName());
						answerStatusItems.add(item);
					}
					// 派发请求数据
					answeringStatusAdapter.setItems(answerStatusItems);
				} catch (Exception e) {
					// Failures while mapping the response are printed and otherwise ignored.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(ApiException e) {
				// Logs the request error message; nothing is shown to the user.
				com.orhanobut.logger.Logger.e(TAG + "-> requestLastAnswerStatus-> onError: " + e.getMessage());
				e.printStackTrace();
			}
		});
	}

	/**
	 * 重置筛选
	 */
	@SuppressLint("NotifyDataSetChanged")
	private void resetFilter() {
		// Clears each selection to its starting state and redraws each grid.
		for (FilterItem item : frequencyItems) {
			item.setChecked(false);
		}
		frequencyAdapter.notifyDataSetChanged();
		if (lastAnswerStatusKeys != null && !lastAnswerStatusKeys.isEmpty()) {
			lastAnswerStatusKeys.clear();
		}
		// Only the on-screen flag is cleared; answer-status items from the server are kept.
		for (AnswerStatusItemMarkModel card : answerStatusItems) {
			card.setStatus(false);
		}
		answeringStatusAdapter.notifyDataSetChanged();
		// Clears both manual times and puts back the placeholder texts.
		manualStartTime = null;
		manualEndTime = null;
		manualTimeRange.clear();
		startTimeView.setText("开始时间");
		endTimeView.setText("结束时间");
		// The keys are replaced by the defaults from buildCaseStatusItems; the rebuilt items below
		// show the same selection.
		if (customerStatusKeys != null) {
			customerStatusKeys.clear();
			if(SessionManager.getInstance().getBusinessMode().equals("1")) {
				customerStatusKeys.add("0");
				customerStatusKeys.add("2");
			}else{
				customerStatusKeys.add("0");
			}
		}
		// A freshly built list replaces the old items, so items reach their default checked state
		// again.
		caseStatusItems = buildCaseStatusItems();
		caseStatusAdapter.setItems(caseStatusItems);
		caseStatusAdapter.notifyDataSetChanged();
		// Clearing the inputs fires their watchers, which reset the bounds too; the explicit
		// resets below set the same values.
		overdueAmountStartInput.setText("");
		overdueAmountEndInput.setText("");
		overdueTimeStart = -1;
		overdueTimeEnd = -1;
		overdueTime = -1;
		overdueTimeStartInput.setText(null);
		overdueTimeEndInput.setText(null);
		overdueAmountStart = null;
		overdueAmountEnd = null;
		// Clearing the remark fires its watcher, which sets the counter to 0/100.
		remarkInput.setText("");
	}

	/**
	 * Sets the case-status selection from outside: the given keys become the selection and the
	 * grid is rebuilt to match.
	 */
	@SuppressLint("NotifyDataSetChanged")
    public void setCustomerStatus(ArrayList<String> customerStatus) {
		// A null list leaves the current selection unchanged.
		if (customerStatus == null) return;
		// The caller's list is held directly, so later clicks add to and remove from that same
		// list.
		customerStatusKeys = customerStatus;
		ArrayList<FilterItem> caseStatusItems = buildCaseStatusItems();
		for (int i = 0; i < caseStatusItems.size(); i++) {
			// Item i is checked when the keys contain the string of i, e.g. keys "1" and "3" check
			// the second and fourth items; this matches because each value equals its position.
			caseStatusItems.get(i).setChecked(customerStatus.contains(String.valueOf(i)));
		}
		caseStatusAdapter.setItems(caseStatusItems);
		caseStatusAdapter.notifyDataSetChanged();
	}

	/**
	 * Only delegates to the base class; setUp calls it before turning off outside-touch
	 * cancelling.
	 */
	@Override
	public void setDialogOutSideCancelable() {
		super.setDialogOutSideCancelable();
	}

	/**
	 * One selectable option: a label shown in the grid, an integer value sent to the server and a
	 * checked flag toggled by the click handlers.
	 */
	public static class FilterItem {
		private String label;
		private int value;
		private boolean selected;

		public FilterItem(String label, int value, boolean selected) {
			this.label = label;
			this.value = value;
			this.selected = selected;
		}

		public String getLabel() {
			return label;
		}

		public int getValue() {
			return value;
		}

		public boolean isChecked() {
			return selected;
		}

		public void setChecked(boolean checked) {
			this.selected = checked;
		}
	}

	/**
	 * No-op TextWatcher, so the overdue input watchers override only afterTextChanged.
	 */
	static class EmptyTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
