/*
 * Loads the history records for one customer, taken from the session's list for the current tab,
 * and shows them in a vertical list, dropping entries whose call plan type is 5 or 7. The position
 * comes from the arguments and later from a bus channel. A load runs when the base class calls
 * onUserShown, on each position value and on each UPDATE_RECORDS event. Each load posts a JSON
 * body with the customer's dfxId, and the response replaces the adapter's items through
 * showRecords.
 */
package com.albedor.android.fragment.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.android.R;
import com.albedor.android.adapter.KeepRemarksAdapter;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.binding.InfoListBinding;
import com.albedor.android.model.KeepRemarksModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.session.SessionManager;
import com.albedor.base.bus.AppBus;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.JsonUtils;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class DetailRecordsFragment extends BaseLazyFragment<InfoListBinding> {

    /**
     * Index into customers; it is ignored on tab 4, where the first entry is used.
     */
    private int position;

    /**
     * Read at init and again on every load, so each load sees the session's current list.
     */
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> customers;

    private KeepRemarksAdapter adapter;

    /**
     * Latest history request, disposed before a new one is sent.
     */
    private Disposable requestDisposable;

    /**
     * Filters out call plan types 5 and 7 and replaces the adapter's items, so types [1, 5, 7, 3]
     * show the 1 and 3 entries in that order. Empty data clears the list. A null data list throws
     * inside the try, is printed and leaves the list unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showRecords(KeepRemarksModel res) {
        try {
            if (!res.getData().isEmpty()) {

                List<KeepRemarksModel.DataDTO> datas = res.getData();

                List<KeepRemarksModel.DataDTO> filteredList = new ArrayList<>();

                for (KeepRemarksModel.DataDTO item : datas) {
                    if (item.getCallPlanType() != 5 && item.getCallPlanType() != 7)
                        filteredList.add(item);
                }

                adapter.setItems(filteredList);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setItems(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the customer by the same tab-4 and position rule as the detail-info page and
     * requests its records; with no customers or a null entry nothing is requested.
     */
    private void loadRecords() {

        customers = SessionManager.getInstance().getCustomersForTab();

        if (customers == null || customers.isEmpty())
            return;

        ListCustomersInPageModel.DataDTO.DataDTOItem mItem;

        if (SessionManager.getInstance().getCurrentTab() == 4) {
            mItem = customers.get(0);
        } else {
            mItem = customers.get(position);
        }

        if (mItem == null)
            return;


        // Looks the entry up again by the same rule to take its dfxId.
        if (SessionManager.getInstance().getCurrentTab() == 4) {
            requestKeepRemarks(customers.get(0).getDfxId());
        } else {
            requestKeepRemarks(customers.get(position).getDfxId());
        }
    }

    private void refreshCustomers() {
        customers = SessionManager.getInstance().getCustomersForTab();
    }

    /**
     * Both observers are tied to the view lifecycle; the boolean carried by UPDATE_RECORDS is
     * ignored and only triggers a reload.
     */
    private void observeEvents() {
        LiveDataBus.getInstance().<Integer>getChannel("SEARCH_CURRENT_POSITION_RECORDS", Integer.class)
                .observe(getViewLifecycleOwner(), this::onPositionChanged);

        AppBus.getInstance().<Boolean>getChannel("UPDATE_RECORDS", Boolean.class)
                .observe(getViewLifecycleOwner(), this::onRecordsUpdated);
    }

    /**
     * Sets up a vertical list whose single adapter is created once, here.
     */
    private void initRecyclerView() {
        binding.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new KeepRemarksAdapter();
        binding.recyclerView.setAdapter(adapter);
    }


    private void onPositionChanged(Integer info) {
        Logger.d("Tracer----> LiveDataBus DETAIL_POSITION_CHANGE Records");
        this.position = info;
        loadRecords();
    }

    private void onRecordsUpdated(Boolean info) {
        loadRecords();
    }

    /**
     * Position stays at its current value, 0 at first, unless the arguments contain the key.
     */
    private void readArguments() {
        Bundle bd = getArguments();

        if (bd == null || !bd.containsKey("DETAIL_ITEM_POSITION"))
            return;

        position = bd.getInt("DETAIL_ITEM_POSITION");
    }


    /**
     * Posts the history query with the session token, seat name and session key as headers, and
     * skips the call when there is no stored token or business mode. The body is {"businessType":
     * mode, "valid": "1", "dfxId": id}. Only a parsed response with code 200 reaches showRecords;
     * errors are only logged, so the previous list stays.
     */
    private void requestKeepRemarks(String dfxId) {

        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;

        if (SessionManager.getInstance().getBusinessMode() == null)
            return;

        // Cancels the previous call so that a slower response for an earlier customer does not
        // overwrite the current one.
        if (this.requestDisposable != null)
            this.requestDisposable.dispose();


        JsonObject params = new JsonObject();
        params.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        params.addProperty("valid", "1");
        params.addProperty("dfxId", dfxId);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), params.toString());

        this.requestDisposable = EasyHttp.post("/api/fe/asset/keepRemarks/history")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .requestBody(requestBody)
                .cacheKey(this.getClass().getSimpleName() + "requestKeepRemarks")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.i(pageTitle + "-> requestKeepRemarks-> onSuccess: " + s);

                        KeepRemarksModel model = JsonUtils.fromJson(s, KeepRemarksModel.class);

                        if (model == null || model.getCode() != 200)
                            return;

                        showRecords(model);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(pageTitle + "-> requestKeepRemarks-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    /**
     * Empty, because loading is driven by onUserShown and the bus events.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Prepares the view and the observers only; no request is made until onUserShown runs or an
     * event arrives.
     */
    @Override
    protected void initViews() {


        readArguments();

        refreshCustomers();

        initRecyclerView();

        observeEvents();
    }

    @Override
    protected void onUserShown() {
        super.onUserShown();
        loadRecords();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_records;
    }

}
