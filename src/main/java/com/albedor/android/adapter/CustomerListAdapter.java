/*
 * Shows a customer list in which one row can be selected by its dfxId. The selection survives
 * rebinding, because each bind compares the item's dfxId with the stored one and highlights the
 * row on a match. Each row shows a sex icon and a last-answer-status label looked up in a status
 * list shared through the session. In business mode "1" it also shows an overdue-loan amount. When
 * the session has no status list yet, the row sends a request that fills both the session list and
 * this row's label. Throttled taps on the row, the header image and the more icon go to three
 * listener callbacks, and a row tap also moves the selection highlight.
 */
package com.albedor.android.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.binding.CommonListItemBinding;
import com.albedor.android.model.AnswerStatusModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.session.SessionManager;
import com.albedor.base.utils.JsonUtils;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.rxjava3.functions.Consumer;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CustomerListAdapter extends BaseQuickAdapter<ListCustomersInPageModel.DataDTO.DataDTOItem, CustomerListAdapter.CustomerViewHolder> {
    private OnCustomerActionListener listener;
    /**
     * Adapter position of the highlighted row, or -1 when there is none. It is updated when a bind
     * finds the matching dfxId and when a row is tapped. It is used to find the previously
     * selected row's view so its highlight can be cleared.
     */
    private int selectedPosition = -1;
    /**
     * The dfxId that identifies the selected row. Null means no row is selected.
     */
    private String selectedDfxId = null;
    private static final String TAG = CustomerListAdapter.class.getSimpleName();

    @Override
    @SuppressLint({"CheckResult", "SetTextI18n"})
    protected void onBindViewHolder(CustomerViewHolder holder, @SuppressLint("RecyclerView") int position, ListCustomersInPageModel.DataDTO.DataDTOItem item) {
        if (item == null) return;
        try {
            // A matching row records its current position. This keeps selectedPosition correct
            // when the list order has shifted since the tap.
            if (selectedDfxId != null && selectedDfxId.equals(item.getDfxId())) {
                com.orhanobut.logger.Logger.d("Rover dfxId : " + selectedDfxId);
                selectedPosition = position;
                holder.binding.contentLayout.setBackgroundResource(R.drawable.shape_dial_remark);
            } else {
                holder.binding.contentLayout.setBackgroundResource(R.drawable.shape_dial_remark_white);
            }

            // Only "男" gives the male avatar. Null or any other value gives the other picture.
            holder.binding.avatarImage.setBackgroundResource("男".equals(item.getCustomerSex()) ? R.mipmap.pic_male : R.mipmap.pic_famale);
            // A null or empty sex hides the icon, and so does any value other than "男" or "女".
            if (TextUtils.isEmpty(item.getCustomerSex())) {
                holder.binding.callIcon.setVisibility(View.INVISIBLE);
            } else if (item.getCustomerSex().equals("男")) {
                holder.binding.callIcon.setVisibility(View.VISIBLE);
                holder.binding.callIcon.setBackgroundResource(R.drawable.icon_male);
            } else if (item.getCustomerSex().equals("女")) {
                holder.binding.callIcon.setVisibility(View.VISIBLE);
                holder.binding.callIcon.setBackgroundResource(R.drawable.icon_female);
            } else {
                holder.binding.callIcon.setVisibility(View.INVISIBLE);
            }
            ArrayList<AnswerStatusModel.DataDTO> answerStatuses = SessionManager.getInstance().getAnswerStatuses();
            // Marks the customer this row's status text belongs to.
            holder.binding.remarkText.setTag(item);
            // With no shared list, every row bound before a request succeeds sends its own
            // request. Until the response arrives, the label keeps its previous text.
            if (answerStatuses == null) {
                loadLastAnswerStatus(holder.binding, item);
            } else {
                // Shows "-" when no status id matches or when the item has no last status. The
                // status is cast to Double and truncated, so 3.0 matches item id "3". A value that
                // is not a Double throws and is caught below. When several ids match, the last one
                // wins.
                String findAnswerText = "-";
                for (AnswerStatusModel.DataDTO statuses : answerStatuses) {
                    if (item.getLastAnswerStatus() != null) {
                        if (statuses.getItemId().equals(String.valueOf(((Double) item.getLastAnswerStatus()).intValue()))) {
                            findAnswerText = statuses.getShowName();
                        }

                    }
                }
                holder.binding.remarkText.setText(findAnswerText);
            }
            // Business mode "1" shows the status text and the amount. An empty amount shows "¥-".
            // Any other mode hides both.
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                holder.binding.statusText.setVisibility(View.VISIBLE);
                holder.binding.phoneText.setVisibility(View.VISIBLE);
                String loans = TextUtils.isEmpty(item.getOverdueLoans()) ? "-" : item.getOverdueLoans();
                holder.binding.phoneText.setText("¥" + loans);
            } else {
                holder.binding.statusText.setVisibility(View.GONE);
                holder.binding.phoneText.setVisibility(View.GONE);
            }
            // Row tap, throttled to 1000 ms. With no listener, nothing changes, including the
            // selection.
            RxView.clicks(holder.binding.contentLayout).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    if (listener != null) {
                        try {
                            // The tapped row is highlighted before the old row is looked up. If
                            // the old row is off screen, findViewByPosition returns null and the
                            // exception is caught, but the tapped row is still highlighted.
                            if (selectedPosition != -1) {
                                holder.binding.contentLayout.setBackgroundResource(R.drawable.shape_dial_remark);
                                View unselectedView = Objects.requireNonNull(getRecyclerView().getLayoutManager())
                                        .findViewByPosition(selectedPosition);
                                unselectedView.findViewById(R.id.rl_common_list_item).setBackgroundResource(R.drawable.shape_dial_remark_white);
                            }
                            holder.binding.contentLayout.setBackgroundResource(R.drawable.shape_dial_remark);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Selection state is updated outside the try, so it changes even when
                        // clearing the old highlight failed. The listener is called after the
                        // state is updated.
                        selectedPosition = position;
                        selectedDfxId = item.getDfxId();
                        listener.onItemClick(position, item);
                    }
                }
            });
            // A tap on the header image goes to onDialClick, throttled to 1000 ms.
            RxView.clicks(holder.binding.headerImage).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    if (listener != null)
                        listener.onDialClick(position, item);
                }
            });
            // A tap on the more icon goes to onRemarkClick, throttled to 500 ms. The row binding
            // is passed so the listener can update this row's views.
            RxView.clicks(holder.binding.moreIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    if (listener != null) {
                        listener.onRemarkClick(position, item, holder.binding);
                    }
                }
            });
            holder.binding.setItem(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no row is selected.
     */
    public String getSelectedDfxId() {
        return selectedDfxId;
    }

    class CustomerViewHolder extends RecyclerView.ViewHolder {
        public CommonListItemBinding binding;

        public CustomerViewHolder(CommonListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected CustomerViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        CommonListItemBinding binding = CommonListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CustomerViewHolder(binding);
    }

    /**
     * Clears the highlight on the old row's view if it is on screen, then stores the new id. The
     * new row is highlighted only when it is next bound, and selectedPosition keeps its old value
     * until then.
     */
    public void setSelectedDfxId(String dfxId) {
        try {
            if (selectedPosition != -1) {
                View unselectedView = Objects.requireNonNull(getRecyclerView().getLayoutManager())
                        .findViewByPosition(selectedPosition);
                unselectedView.findViewById(R.id.rl_common_list_item).setBackgroundResource(R.drawable.shape_dial_remark_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectedDfxId = dfxId;
    }

    public void setOnItemActionListener(OnCustomerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns without a request when the session has no stored token or no business mode.
     * Otherwise it posts the business type as JSON with a bearer token and no caching, and the
     * result is handled in the callback.
     */
    private void loadLastAnswerStatus(CommonListItemBinding binding, ListCustomersInPageModel.DataDTO.DataDTOItem item) {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        if (SessionManager.getInstance().getBusinessMode() == null) return;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        okhttp3.MediaType mediaType = okhttp3.MediaType.parse("application/json");
        okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, jsonObject.toString());
        PostRequest request = EasyHttp.post("/api/fe/asset/platform/dropDownList/listLastAnswerStatus")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .requestBody(body)
                .cacheKey(CustomerListAdapter.class.getSimpleName() + "requestLastAnswerStatus")
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(TAG + "-> requestLastAnswerStatus-> onSuccess: " + response);
                AnswerStatusModel model = JsonUtils.fromJson(response, AnswerStatusModel.class);
                // Only a non-null model with code 200 is used. Storing the list in the session
                // lets later binds look labels up locally instead of sending requests.
                if (model != null && model.getCode().intValue() == 200) {
                    try {
                        ArrayList<AnswerStatusModel.DataDTO> responseData = model.getData();
                        SessionManager.getInstance().setAnswerStatuses(responseData);
                        String findAnswerText = "-";
                        for (AnswerStatusModel.DataDTO statuses : responseData) {
                            // Uses the same matching rule as the bind: truncate the Double and
                            // compare it with the item id.
                            if (item.getLastAnswerStatus() != null && statuses.getItemId().equals(String.valueOf(((Double) item.getLastAnswerStatus()).intValue()))) {
                                findAnswerText = statuses.getShowName();
                            }
                        }
                        // Writes to the binding captured when the request was made, unless the
                        // row has since been bound to another customer.
                        if (binding.remarkText.getTag() == item) {
                            binding.remarkText.setText(findAnswerText);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {
                // Errors are only logged, and the label keeps its current text.
                com.orhanobut.logger.Logger.e(TAG + "-> requestLastAnswerStatus-> onError: " + exception.getMessage());
                exception.printStackTrace();
            }
        });
    }

    /**
     * Row, dial and remark taps arrive through separate callbacks, each with the row position and
     * item captured at bind time.
     */
    public interface OnCustomerActionListener {
        void onItemClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item);

        void onDialClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item);

        void onRemarkClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item, CommonListItemBinding binding);
    }
}
