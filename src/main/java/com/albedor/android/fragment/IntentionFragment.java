/*
 * Shows a paged list of customers, filtered by customer status and by a set of selected
 * classifications, above a horizontal chip row and a separate filter view for choosing those
 * classifications. initViews reads the arguments, restores user info and sets the statuses, then
 * builds the view model, both lists and the listeners. loadData stores colors, the follow date and
 * answer statuses in SessionManager and then loads the classify list; applyClassifyList resets
 * paging and starts requestListData. Paging state lives in pageTracker, lastPage, requestIdle and
 * lastRequestedStep, which requestListData, the footer's onLoad and resetPaging all read or
 * change. A dial tap runs through agent detail, the customer link lookup in
 * QueryCustomerLinkCallback, an optional desensitize step and a pre-check before onPreCheck places
 * a SIM or network call.
 */
package com.albedor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.adapter.IntentionListAdapter;
import com.albedor.android.adapter.SimpleItemAdapter;
import com.albedor.android.footer.FooterDelegate;
import com.albedor.android.binding.IntentionListItemBinding;
import com.albedor.android.binding.SpaceListBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.AnswerStatusModel;
import com.albedor.android.model.ClassifyModel;
import com.albedor.android.model.CustomerPreCheckModel;
import com.albedor.android.model.DesensitizeModel;
import com.albedor.android.model.FollowDateModel;
import com.albedor.android.model.KeyCustomerModel;
import com.albedor.android.model.ListColorsModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.model.UserDetailModel;
import com.albedor.android.phone.CallUtils;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.ApiConfig;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.android.view.FollowUpIntentionView;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.NetworkUtils;
import com.albedor.base.utils.ServiceUtils;
import com.albedor.base.utils.SpUtils;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.hjq.toast.Toaster;

import io.reactivex.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IntentionFragment extends BaseLazyFragment<SpaceListBinding> {
    /**
     * Customer rows. The RecyclerView never holds this adapter directly; it is wrapped by
     * wrapperAdapter so the trailing footer can follow it.
     */
    private IntentionListAdapter customerAdapter;
    /**
     * Package-private so QueryCustomerLinkCallback and PhoneSelectListener can start the
     * desensitize and pre-check requests on it.
     */
    RequestViewModel viewModel;
    private SimpleItemAdapter classifyAdapter;
    /**
     * Holds step, the page number sent as pageNo, together with rowCount and pageCount taken from
     * the first page's reply.
     */
    protected BaseLazyFragment.PageTracker pageTracker;
    protected FooterDelegate footerDelegate;
    protected QuickAdapterHelper wrapperAdapter;
    /**
     * Row whose dial button was tapped last. onAgentDetail and the masked-number dialog read its
     * dfxId after replies that arrive later.
     */
    private ListCustomersInPageModel.DataDTO.DataDTOItem selectedItem;
    /**
     * Package-private. QueryCustomerLinkCallback replaces it on every lookup reply. The linkId of
     * its first entry goes to the pre-check, and the whole model goes as JSON to the call.
     */
    QueryCustomerLinkModel queryCustomerLinkModel;

    /**
     * Subscription of the list request in flight. requestListData disposes it before sending a new
     * one.
     */
    private Disposable requestDisposable;
    /**
     * Set once a reply ends paging. The footer's onLoad returns at once while it is true.
     */
    protected boolean lastPage = false;
    /**
     * agentId and companyId come from the arguments and go as headers on the list and key-customer
     * requests. userName is the preferences key under which classify selections are saved.
     */
    private String agentId, companyId, userName;
    /**
     * Filled once by initCustomerStatuses. It is sent with every list request and handed to the
     * detail page.
     */
    private ArrayList<String> customerStatuses = new ArrayList<>();
    /**
     * False from the moment a list request is sent until its reply or error. With
     * lastRequestedStep, it keeps onLoad from requesting the same step twice.
     */
    protected boolean requestIdle = true;
    protected int lastRequestedStep;
    private boolean navigatingToDetail;
    private FollowUpIntentionView followUpView;
    /**
     * baseParams is the JSON last received on the MAIN_SELECT_RES_CLASSIFY channel.
     * requestListData writes into that same object, so any extra keys it carries go out with every
     * request. lastParams is the object last sent, and it is handed to the detail page.
     */
    private JsonObject baseParams, lastParams;
    /**
     * Sent as customerClassifyId. The default branch of applyClassifyList fills it with classifyId
     * values; the restore branch, chip toggles and filter view events fill it with names.
     */
    private ArrayList<String> selectedClassifyIds = new ArrayList<>();
    /**
     * Chip models for the classify row. It stays null until a classify list is first applied, and
     * onRefresh uses that null to decide whether to load classifications instead of customers.
     */
    private ArrayList<FollowUpIntentionView.IntentionItem> classifyItems;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intention;
    }

    @Override
    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        // 1. 基础数据初始化
        readArguments();
        pageTracker = new PageTracker();
        restoreUserInfo();
        initCustomerStatuses();

        // 2. 核心组件初始化
        initViewModel();
        initRecyclerViews();
        bindListeners();
    }

    @Override
    protected void loadData() {
        // Tab 1 is marked with flag true in the session before the four background requests start.
        SessionManager.getInstance().setCurrentTab(1, true);
        loadAllData();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onUserShown() {
        super.onUserShown();
        // Both lists are made non-focusable every time the page is shown.
        binding.spaceList.setFocusable(false);
        binding.groupList.setFocusable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) viewModel.agentDetail.removeObservers(this);
    }

    /**
     * Handles a JsonObject posted on the INTENTION_FRAGMENT channel, carrying a row id, a page
     * number and a position. Only NumberFormatException and ClassCastException from the getters
     * are caught. For example, {"id":"a1","page":2,"position":14} with pageCount 5 sets step 3,
     * selects a1 if it is not already selected, and scrolls to row 14 after 500 ms.
     */
    private void handleIntentionEvent(JsonObject params) {
        if (params == null) return;
        try {
            String dfxId = params.has("id") ? params.get("id").getAsString() : "";
            int page = params.has("page") ? params.get("page").getAsInt() : -1;
            int position = params.has("position") ? params.get("position").getAsInt() : -1;

            // An event missing id, page or position, or carrying page 0 or a negative position,
            // changes nothing.
            if (dfxId.isEmpty() || page < 1 || position < 0) return;

            // Paging continues after the reported page. Page 3 with pageCount 5 sets step 4; page
            // 5 or later gives 6 or more, past the last page, so the footer gets the same state as
            // on the last page instead.
            int nextStep = page + 1;
            if (nextStep <= pageTracker.pageCount) {
                pageTracker.step = nextStep;

            } else {
                wrapperAdapter.setTrailingLoadState(new LoadState.NotLoading(true));
            }
            // When the row is already selected, paging is updated but the list is neither reloaded
            // nor scrolled.
            if (!customerAdapter.getSelectedId().equalsIgnoreCase(dfxId)) {
                customerAdapter.setSelectedId(dfxId);
                binding.spaceList.scrollToPosition(0);
                // The list first jumps to the top. After the delay, scrollToPosition reloads the
                // items from the session before moving to the target row.
                new Handler().postDelayed(() -> {
                    scrollOnUiThread(position);
                }, 500);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void scrollOnUiThread(int position) {
        // The screen may have been left during the delay.
        if (!isAdded()) return;
        // 在主线程上直接调用滚动逻辑
        requireActivity().runOnUiThread(() -> scrollToPosition(position));
    }


    private void onPayUpdate(Boolean aBoolean) {
        // autoRefresh starts the layout's refresh, which reaches onRefresh through the listener
        // set in bindListeners.
        binding.refreshLayout.autoRefresh();
    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // With no classify list applied yet, only classifications are loaded and the spinner
        // closes at once. The customer list then follows from applyClassifyList.
        if (classifyItems == null) {
            requestClassifyList();
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
        } else {
            if (customerAdapter != null) {
                // A full refresh clears the highlighted row and reloads from the first step.
                customerAdapter.setSelectedId(null);
            }
            resetPaging();
            requestListData();
        }
    }

    /**
     * Flips the tapped chip, then adds its name to selectedClassifyIds or removes it if already
     * there. Only the last matching index is removed. For example, ["A"] becomes ["A","B"] after
     * tapping B, and then ["B"] after tapping A. The selection is saved for this seat and the list
     * reloads from the first step.
     */
    private void onClassifyToggled(int position, FollowUpIntentionView.IntentionItem item) {
        classifyItems.get(position).setSelected(!classifyItems.get(position).isSelected());
        int index = -1;
        for (int i = 0; i < selectedClassifyIds.size(); i++) {
            if (selectedClassifyIds.get(i).equals(classifyItems.get(position).getName())) {
                index = i;
            }
        }
        if (index == -1) {
            selectedClassifyIds.add(item.getName());
        } else {
            selectedClassifyIds.remove(index);
        }
        saveClassifySelection(classifyItems);
        classifyAdapter.setItems(classifyItems);
        classifyAdapter.notifyDataSetChanged();
        resetPaging();
        requestListData();
    }

    /**
     * Reached when agent detail arrives after a dial tap. A missing model, data or agent does
     * nothing.
     */
    private void onAgentDetail(AgentDetailModel model) {
        com.orhanobut.logger.Logger.d("Dev- " + "CustomerFragment requestAgentDetailSuccessLiveData");
        if (model != null && model.getData() != null && model.getData().getAgentDTO() != null) {
            // Only an agent allowed to call goes on to the customer link lookup, and only if the
            // tapped row has a dfxId. Otherwise a toast is shown.
            if (model.getData().getAgentDTO().getAllowCall()) {
                if (selectedItem != null && !TextUtils.isEmpty(selectedItem.getDfxId())) {
                    requestQueryCustomerLink(selectedItem.getDfxId());
                }
            } else {
                Toaster.show("没有拨打电话权限！");
            }
        }
    }

    /**
     * Reached in masked mode, after QueryCustomerLinkCallback asked for the unmasked number. The
     * first entry's value is both shown and dialed. Both dialog buttons read linkId from
     * queryCustomerLinkModel at tap time, so a newer lookup reply arriving in between changes it.
     * Any failure to build or show the dialog is printed and swallowed.
     */
    private void onDesensitizeData(DesensitizeModel model) {
        if (model == null || model.getData() == null || model.getData().isEmpty()) return;
        try {
            String phoneNumber = model.getData().get(0).getValue();
            CallPhoneDialog callDialog = new CallPhoneDialog(requireActivity(), phoneNumber);
            callDialog.setListener(new CallPhoneDialog.CallDialogListener() {
                @Override
                public void onCall() {
                    try {
                        // The two buttons send the same pre-check and differ only in the last
                        // argument: true here, false from onDfxCall.
                        viewModel.requestPreCheckData(phoneNumber, selectedItem.getDfxId(), queryCustomerLinkModel.getData().get(0).getLinkId(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDfxCall() {
                    if (callDialog.isShowing()) {
                        callDialog.dismiss();
                    }
                    // While the in-line call service runs, no new pre-check is made; a local
                    // ACTION_APP_VISIBLE broadcast is sent instead.
                    if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                        com.orhanobut.logger.Logger.d("Dev " + IntentionFragment.class.getSimpleName() + " InLineCallActivity Alive");
                        Intent intent = new Intent("ACTION_APP_VISIBLE");
                        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
                    } else {
                        try {
                            viewModel.requestPreCheckData(phoneNumber, selectedItem.getDfxId(), queryCustomerLinkModel.getData().get(0).getLinkId(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            callDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final step of dialing. A false pre-check shows the server's message; a true one dials by SIM
     * with a formatted number or by network call, depending on isSimCard.
     */
    private void onPreCheck(CustomerPreCheckModel model) {
        if (model != null && model.getPreCheckModel() != null) {
            if (!model.getPreCheckModel().getData()) {
                Toaster.show(model.getPreCheckModel().getMessage());
            } else {
                SessionManager.getInstance().setCurrentTab(1, false);
                if (model.isSimCard()) {
                    CallUtils.callPhone(requireActivity(), CallUtils.formatPhoneNumber(model.getPhoneNumber()), JsonUtils.toJson(queryCustomerLinkModel), 0);
                } else {
                    CallUtils.callNetPhone(requireActivity(), model.getPhoneNumber(), JsonUtils.toJson(queryCustomerLinkModel), 0);
                }
            }
        }
    }

    /**
     * Generic types are erased, so Gson writes each element by its runtime type. customerStatuses
     * ["0","2"] becomes the JSON array ["0","2"].
     */
    private <T> JsonArray toJsonArray(ArrayList<T> items) {
        return new Gson().toJsonTree(items, new TypeToken<ArrayList<T>>() {
        }.getType()).getAsJsonArray();
    }

    /**
     * The values are also stored in SessionManager as seat name and session key, which the
     * follow-date, classify and link requests send as headers. Without arguments, the fields stay
     * null and the session is left untouched.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            agentId = args.getString("agent_id");
            companyId = args.getString("company_id");
            SessionManager.getInstance().setSeatName(agentId);
            SessionManager.getInstance().setSessionKey(companyId);
        }
    }

    /**
     * Toggles the key-customer flag of one row. The request sends the flipped value ("1" when the
     * row holds 0). The row and its star icon change only after a 200 reply.
     */
    private void requestUpdateKeyCustomer(ListCustomersInPageModel.DataDTO.DataDTOItem model, IntentionListItemBinding itemBinding) {
        // Without a business mode or a stored token, the request is silently skipped and the row
        // keeps its flag.
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dfxId", model.getDfxId());
        jsonObject.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        jsonObject.addProperty("key", (model.getKeyCustomer() == 0 ? "1" : "0"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttp.post("/api/fe/asset/customerCenter/updateKeyCustomer")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", agentId)
                .headers("companyid", companyId)
                .requestBody(body)
                .cacheKey(getClass().getSimpleName() + "requestAddOrDeleteKeyCustomer")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onSuccess: " + response);

                KeyCustomerModel keyCustomerModel = JsonUtils.fromJson(response, KeyCustomerModel.class);
                if (keyCustomerModel != null && keyCustomerModel.getCode() == 200) {
                    // On a 200 reply, the local flip mirrors the value that was sent: a row at 0
                    // sent "1" and now holds 1, drawn with icon_star.
                    model.setKeyCustomer(model.getKeyCustomer() == 0 ? 1 : 0);
                    itemBinding.starIcon.setBackgroundResource(model.getKeyCustomer() == 1 ? R.drawable.icon_star : R.drawable.icon_star_2);
                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    private void requestFollowDate() {
        // GET request with the business type in the query string. On a 200 reply, the whole model
        // is kept in SessionManager through saveFollowDate.
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        EasyHttp.get("/api/fe/asset/custom/getDefault?businessType=" + SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .cacheKey(getClass().getSimpleName() + "requestFollowData")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestFollowData-> onSuccess: " + response);
                FollowDateModel model = JsonUtils.fromJson(response, FollowDateModel.class);
                if (model != null && model.getCode() == 200) {
                    saveFollowDate(model);
                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestFollowData-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Posts only the business type and no agent or company headers. On a 200 reply with data, the
     * answer statuses are stored in SessionManager for other screens.
     */
    private void requestLastAnswerStatus() {
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttp.post("/api/fe/asset/platform/dropDownList/listLastAnswerStatus")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .requestBody(body)
                .cacheKey(getClass().getSimpleName() + "requestLastAnswerStatus")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestLastAnswerStatus-> onSuccess: " + response);
                AnswerStatusModel model = JsonUtils.fromJson(response, AnswerStatusModel.class);
                if (model != null && model.getCode() == 200) {
                    if (model.getData() != null) {
                        ArrayList<AnswerStatusModel.DataDTO> data = model.getData();
                        SessionManager.getInstance().setAnswerStatuses(data);
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestLastAnswerStatus-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    private void requestClassifyList() {
        // The chip list is emptied rather than set to null. Once set, classifyItems stays
        // non-null, so applyClassifyList skips the default chip build and only reloads the list.
        if (classifyItems != null && !classifyItems.isEmpty()) {
            classifyItems.clear();
        }
        selectedClassifyIds.clear();
        // A classify list cached in the session is applied without any network call.
        if (SessionManager.getInstance().getClassifyList() != null && !SessionManager.getInstance().getClassifyList().isEmpty()) {
            applyClassifyList(SessionManager.getInstance().getClassifyList());
            return;
        }

        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        EasyHttp.post(ApiConfig.classifyPath)
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .cacheKey(getClass().getSimpleName() + "requestListClassify")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestListClassify-> onSuccess: " + response);
                ClassifyModel model = JsonUtils.fromJson(response, ClassifyModel.class);
                // The reply is dropped only when it is null, or when it has both a non-200 code
                // and no data.
                if (model == null || (model.getCode() != 200 && model.getData() == null))
                    return;
                applyClassifyList(model.getData());
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestListClassify-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Posts the business type and, on a 200 reply with data, stores the color list in
     * SessionManager.
     */
    private void requestListColors() {
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttp.post("/api/fe/asset/platform/dropDownList/listColors")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .requestBody(body)
                .cacheKey(getClass().getSimpleName() + "requestListColors")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestListColors-> onSuccess: " + response);
                ListColorsModel model = JsonUtils.fromJson(response, ListColorsModel.class);
                if (model != null && model.getCode() == 200) {
                    if (model.getData() != null) {
                        ArrayList<ListColorsModel.DataDTO> data = model.getData();
                        SessionManager.getInstance().setColorList(data);
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestListColors-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Sends one page request. With step 2, mode "1", statuses ["0","2"] and ids ["A"], the body is
     * {"customerStatus":["0","2"],"customerClassifyId":["A"],"businessType":"1","current":2,"pageSize":10,"pageNo":2,"orderBy":"last_artificial_answer_time","order":"desc"},
     * plus any keys baseParams brought.
     */
    private void requestListData() {
        // With no network, the spinner is closed and a toast shown before any paging state
        // changes.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            Toaster.show("无网络");
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            return;
        }

        JsonObject jsonObject;
        if (baseParams == null) {
            jsonObject = new JsonObject();
            jsonObject.add("customerStatus", toJsonArray(customerStatuses));
            jsonObject.add("customerClassifyId", toJsonArray(selectedClassifyIds));
        } else {
            // baseParams itself is written into, so paging keys from one request stay on it until
            // overwritten by the next.
            jsonObject = baseParams;
            jsonObject.add("customerStatus", toJsonArray(customerStatuses));
            jsonObject.add("customerClassifyId", toJsonArray(selectedClassifyIds));
        }
        // lastParams points at the same object, so it also carries the paging keys added below
        // when the detail page receives it.
        lastParams = jsonObject;
        jsonObject.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        if (SessionManager.getInstance().getBusinessMode().equals("1")) {
            jsonObject.addProperty("current", pageTracker.step);
        }
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("pageNo", pageTracker.step);
        jsonObject.addProperty("orderBy", "last_artificial_answer_time");
        jsonObject.addProperty("order", "desc");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Disposing the older request keeps its reply from landing on top of this one, for example
        // after a filter change during a page load.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }

        // Recorded before sending. Until step advances past this value, onLoad will not request
        // again.
        lastRequestedStep = pageTracker.step;
        requestIdle = false;
        com.orhanobut.logger.Logger.d("requestListData agentid : " + agentId);
        com.orhanobut.logger.Logger.d("requestListData companyId : " + companyId);
        requestDisposable = EasyHttp.post("/api/fe/asset/customerCenter/listCustomersInPage")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", agentId)
                .headers("companyid", companyId)
                .requestBody(body)
                .cacheKey(getClass().getSimpleName() + "requestListData")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestListData-> onSuccess: " + response);
                // Idle is restored first, so the footer can ask for the next step once this reply
                // has moved step forward.
                requestIdle = true;
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                ListCustomersInPageModel model = JsonUtils.fromJson(response, ListCustomersInPageModel.class);
                if (model != null && model.getCode() == 200) {
                    try {
                        // Totals come only from the first step's reply: rowCount and pageCount.
                        // Both are passed to the detail page.
                        if (pageTracker.isFirstStep()) {
                            pageTracker.setRowCount(model.getData().getRowCount());
                            pageTracker.setPageCount(model.getData().getPageCount());
                        }
                        List<ListCustomersInPageModel.DataDTO.DataDTOItem> items = model.getData().getData();
                        if (pageTracker.isFirstStep()) {
                            // The first step replaces the rows; later steps append. The whole
                            // adapter list is then copied into the session.
                            customerAdapter.submitList(items);
                            binding.spaceList.setVisibility(View.VISIBLE);
                        } else {
                            customerAdapter.addAll(items);
                        }
                        SessionManager.getInstance().setCustomersGroup1(customerAdapter.getItems());
                        binding.searchLayout.setVisibility(View.VISIBLE);
                        // A page of 10 or more rows advances the step, unless the offset is 0 and
                        // step equals pageCount + 1. A shorter page, or that case, ends paging:
                        // lastPage is set, and the empty view shows if the adapter holds nothing.
                        if (items.size() >= 10) {
                            if (pageTracker.getPageOffset() != 0 || pageTracker.step != pageTracker.pageCount + 1) {
                                if (binding.spaceList.getVisibility() == View.GONE) {
                                    binding.spaceList.setVisibility(View.VISIBLE);
                                }
                                if (binding.noneLayout.getVisibility() == View.VISIBLE) {
                                    binding.noneLayout.setVisibility(View.GONE);
                                }
                                wrapperAdapter.setTrailingLoadState(new LoadState.NotLoading(false));
                                // Example with pageCount 3: a 10-row reply for step 1 moves step
                                // to 2, and the footer's next onLoad requests it.
                                pageTracker.advanceStep();
                                lastPage = false;
                                return;
                            }
                        }
                        if (customerAdapter.getItems().isEmpty()) {
                            binding.spaceList.setVisibility(View.GONE);
                            binding.noneLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.spaceList.setVisibility(View.VISIBLE);
                            binding.noneLayout.setVisibility(View.GONE);
                        }
                        wrapperAdapter.setTrailingLoadState(new LoadState.NotLoading(true));
                        lastPage = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // A null or non-200 reply ends paging and shows the empty view, though rows loaded
                // earlier stay in the adapter.
                wrapperAdapter.setTrailingLoadState(new LoadState.NotLoading(true));
                lastPage = true;
                binding.spaceList.setVisibility(View.GONE);
                binding.noneLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestListData-> onError: " + error.getMessage());
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                binding.spaceList.setVisibility(View.GONE);
                binding.noneLayout.setVisibility(View.VISIBLE);
                requestIdle = true;
                error.printStackTrace();
            }
        });
    }

    /**
     * dfxId and the business type are placed in the query string as they are. The reply is handled
     * by QueryCustomerLinkCallback, which keeps this fragment and the dfxId.
     */
    private void requestQueryCustomerLink(String dfxId) {
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) return;
        EasyHttp.get("/api/fe/asset/customerCenter/queryCustomerLink?dfxId=" + dfxId + "&businessType=" + SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .cacheKey(getClass().getSimpleName() + "requestQueryCustomerLink")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new QueryCustomerLinkCallback(this, dfxId));
    }

    /**
     * On a 200 reply, the user detail goes to the session and userName is set.
     * saveClassifySelection uses userName as its key, so it reads null until this reply arrives.
     */
    private void requestUserInfo() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        EasyHttp.get("/api/fe/asset/platform/user/querySelfAllDetails")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(getClass().getSimpleName() + "requestUserInfo")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestUserInfo-> onSuccess: " + response);
                UserDetailModel userDetailModel = JsonUtils.fromJson(response, UserDetailModel.class);
                if (userDetailModel != null && userDetailModel.getCode() == 200) {
                    SessionManager.getInstance().setUserDetail(userDetailModel);
                    userName = userDetailModel.getData().getUserName();
                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestUserInfo-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Returns to the first step. lastRequestedStep is set to 0 so it differs from step, which lets
     * onLoad request again. Every filter change, refresh and retry calls this before
     * requestListData.
     */
    private void resetPaging() {
        pageTracker.reset();
        lastPage = false;
        lastRequestedStep = 0;
        requestIdle = true;
    }

    /**
     * Preferences hold, under userName, a JSON map from seat name to that seat's selected chips.
     * The existing map is read, this seat's entry replaced and the map written back.
     * CLASSIFY_STATUS_NONE marks a missing key.
     */
    private void saveClassifySelection(ArrayList<FollowUpIntentionView.IntentionItem> items) {
        if (items == null) return;
        // 按用户保存，每个坐席一份已选分类
        String saved = SpUtils.getInstance().getString(userName, "CLASSIFY_STATUS_NONE");
        HashMap<String, ArrayList<FollowUpIntentionView.IntentionItem>> stored = new HashMap<>();
        if (!saved.equals("CLASSIFY_STATUS_NONE")) {
            stored = JsonUtils.fromJsonWithType(saved, new TypeToken<HashMap<String, ArrayList<FollowUpIntentionView.IntentionItem>>>() {
            }.getType());
        }
        ArrayList<FollowUpIntentionView.IntentionItem> selected = new ArrayList<>();
        for (FollowUpIntentionView.IntentionItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        stored.put(SessionManager.getInstance().getSeatName(), selected);
        SpUtils.getInstance().putString(userName, JsonUtils.toJson(stored));
    }

    /**
     * Returns this seat's saved chips as a JSON array, or CLASSIFY_STATUS_NONE when there is no
     * entry for this user or seat. A saved empty selection returns "[]", which leads to the
     * restore branch with nothing selected.
     */
    private String getSavedClassifySelection() {
        String saved = SpUtils.getInstance().getString(userName, "CLASSIFY_STATUS_NONE");
        if (!saved.equals("CLASSIFY_STATUS_NONE")) {
            HashMap<String, ArrayList<FollowUpIntentionView.IntentionItem>> stored = JsonUtils.fromJsonWithType(saved, new TypeToken<HashMap<String, ArrayList<FollowUpIntentionView.IntentionItem>>>() {
            }.getType());
            if (stored != null && !stored.isEmpty() && stored.containsKey(SessionManager.getInstance().getSeatName())) {
                return JsonUtils.toJson(stored.get(SessionManager.getInstance().getSeatName()));
            }
        }
        return "CLASSIFY_STATUS_NONE";
    }

    private void applyClassifyList(List<ClassifyModel.DataDTO> data) {
        try {
            // An empty classify list hides the search bar, shows the empty view and sends no list
            // request.
            if (data.isEmpty()) {
                binding.searchLayout.setVisibility(View.GONE);
                binding.noneLayout.setVisibility(View.VISIBLE);
                return;
            }
            SessionManager.getInstance().setClassifyList(data);
            binding.searchLayout.setVisibility(View.VISIBLE);
            binding.noneLayout.setVisibility(View.GONE);

            String saved = getSavedClassifySelection();
            if (saved.equals("CLASSIFY_STATUS_NONE")) {
                // The default preselects the first two classifications by classifyId: five entries
                // give two selected chips and three unselected. The filter view gets its own
                // copies in filterViewItems, so toggling a chip leaves its items unchanged. When
                // classifyItems already exists, even emptied, this block is skipped and only the
                // list reloads.
                if (classifyItems == null) {
                    classifyItems = new ArrayList<>();
                    ArrayList<FollowUpIntentionView.IntentionItem> filterViewItems = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        if (i < 2) {
                            classifyItems.add(new FollowUpIntentionView.IntentionItem(data.get(i).getName(), data.get(i).getClassifyId(), true));
                            filterViewItems.add(new FollowUpIntentionView.IntentionItem(data.get(i).getName(), data.get(i).getClassifyId(), true));
                            selectedClassifyIds.add(data.get(i).getClassifyId());
                        } else {
                            classifyItems.add(new FollowUpIntentionView.IntentionItem(data.get(i).getName(), data.get(i).getClassifyId(), false));
                            filterViewItems.add(new FollowUpIntentionView.IntentionItem(data.get(i).getName(), data.get(i).getClassifyId(), false));
                        }
                    }
                    followUpView = new FollowUpIntentionView(requireActivity(), "MAIN_SELECT_RES_CLASSIFY", filterViewItems);
                    classifyAdapter.setItems(classifyItems);
                    classifyAdapter.notifyDataSetChanged();
                }
                resetPaging();
                requestListData();
            } else {
                // Restore branch: every chip is built unselected, then selected where its name
                // matches a saved item. For example, data [A,B,C] with saved [B] gives A off, B
                // on, C off, and selectedClassifyIds ["B"].
                classifyItems = new ArrayList<>();
                ArrayList<FollowUpIntentionView.IntentionItem> restored = JsonUtils.fromJsonWithType(saved, new TypeToken<ArrayList<FollowUpIntentionView.IntentionItem>>() {
                }.getType());
                selectedClassifyIds.clear();
                for (FollowUpIntentionView.IntentionItem item : restored) {
                    // Here selectedClassifyIds is filled with names, not classifyId values.
                    selectedClassifyIds.add(item.getName());
                }
                for (int i = 0; i < data.size(); i++) {
                    classifyItems.add(new FollowUpIntentionView.IntentionItem(data.get(i).getName(), data.get(i).getClassifyId(), false));
                }
                for (FollowUpIntentionView.IntentionItem item : restored) {
                    for (FollowUpIntentionView.IntentionItem classifyItem : classifyItems) {
                        if (classifyItem.getName().equals(item.getName())) {
                            classifyItem.setSelected(true);
                        }
                    }
                }
                if (classifyAdapter != null) {
                    classifyAdapter.setItems(classifyItems);
                    classifyAdapter.notifyDataSetChanged();
                }
                // Unlike the default branch, the filter view here shares classifyItems itself, so
                // changes it makes to these items also reach the chips.
                followUpView = new FollowUpIntentionView(requireActivity(), "MAIN_SELECT_RES_CLASSIFY", classifyItems);
                resetPaging();
                requestListData();
            }
        } catch (Exception e) {
            // JSON parse errors, and requireActivity on a detached fragment, end here silently.
            e.printStackTrace();
        }
    }

    private void saveFollowDate(FollowDateModel model) {
        SessionManager.getInstance().setFollowDate(model);
    }

    private void initCustomerStatuses() {
        // Mode "1" filters on statuses 0 and 2; any other mode filters on 0 only.
        // getBusinessMode() must be non-null here, because equals is called on it.
        if (SessionManager.getInstance().getBusinessMode().equals("1")) {
            customerStatuses.add("0");
            customerStatuses.add("2");
        } else {
            customerStatuses.add("0");
        }
    }

    /**
     * The four requests start without waiting for one another. The first three only fill
     * SessionManager; the classify list is the one that leads to the customer list request.
     */
    private void loadAllData() {
        requestListColors();
        requestFollowDate();
        requestLastAnswerStatus();
        requestClassifyList();
    }

    /**
     * A cached user detail supplies userName at once; otherwise it is fetched, and userName stays
     * unset until the reply arrives.
     */
    private void restoreUserInfo() {
        try {
            UserDetailModel restored = SessionManager.getInstance().getUserDetail();
            if (restored != null && restored.getData() != null) {
                userName = restored.getData().getUserName();
            } else {
                requestUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"NotifyDataSetChanged", "CheckResult"})
    private void bindListeners() {

        // Each channel observer is bound to the view's lifecycle, so it stops with the view.
        LiveDataBus.getInstance().getChannel("INTENTION_FRAGMENT", JsonObject.class).observe(getViewLifecycleOwner(), this::handleIntentionEvent);

        LiveDataBus.getInstance().getChannel("df_pay_update_intention", Boolean.class).observe(getViewLifecycleOwner(), this::onPayUpdate);

        customerAdapter.setListener(new IntentionListAdapter.OnCustomerActionListener() {
            @Override
            public void onItemClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item) {
                navigatingToDetail = true;
                Bundle bundle = new Bundle();
                bundle.putInt("DETAIL_ITEM_POSITION", position);
                bundle.putInt("DETAIL_ITEM_TOTAL_SIZE", pageTracker.rowCount);
                bundle.putInt("DETAIL_ITEM_TOTAL_COUNT", pageTracker.pageCount);
                // The page index is capped at pageCount: lastRequestedStep 6 with pageCount 5
                // passes 5.
                bundle.putInt("DETAIL_PAGE_INDEX", Math.min(lastRequestedStep, pageTracker.pageCount));
                bundle.putString("DETAIL_BACK_KEY", "INTENTION_FRAGMENT");
                bundle.putStringArrayList("DETAIL_PAGE_CUSTOMER_STATUS", customerStatuses);
                if (lastParams != null) {
                    bundle.putString("DETAIL_JSON_OBJECT", lastParams.toString());
                } else {
                    bundle.putString("DETAIL_JSON_OBJECT", baseParams.toString());
                }
                SessionManager.getInstance().setCurrentTab(1, false);
                ActivityNavigator.startWithActionAndBundle(requireActivity(), ExcessiveActivity.class, PageId.DF_PY_DETAIL_PAGE, bundle);
            }

            @Override
            public void onDialClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item) {
                selectedItem = item;
                if (viewModel != null) {
                    viewModel.requestAgentDetail(SessionManager.getInstance().getAgentList(), SessionManager.getInstance().getCompany());
                }
            }

            @Override
            public void onMoreClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item, IntentionListItemBinding itemBinding) {
                requestUpdateKeyCustomer(item, itemBinding);
            }
        });

        // throttleFirst lets only the first click in each 500 ms window through. The selection is
        // pushed into the filter view after it is shown.
        RxView.clicks(binding.siftLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<kotlin.Unit>() {
            @Override
            public void accept(kotlin.Unit unit) throws Throwable {
                // No filter view exists until a classify list has been applied.
                if (followUpView == null) return;
                followUpView.show();
                followUpView.setSelectedIds(selectedClassifyIds);
            }
        });

        footerDelegate.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onFailRetry() {
                resetPaging();
                requestListData();
            }

            @Override
            public void onLoad() {
                if (lastPage) return;
                if (requestIdle && pageTracker.step != lastRequestedStep) {
                    wrapperAdapter.setTrailingLoadState(LoadState.Loading.INSTANCE);
                    requestListData();
                }
            }
        });


        // The filter view publishes the whole query object. Its customerClassifyId array replaces
        // the selection, chips are selected by matching name, and the object becomes baseParams
        // for every later request.
        LiveDataBus.getInstance().getChannel("MAIN_SELECT_RES_CLASSIFY", JsonObject.class).observe(getViewLifecycleOwner(), new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject params) {
                JsonArray customerClassifyId = params.getAsJsonArray("customerClassifyId");
                selectedClassifyIds.clear();
                for (JsonElement jsonElement : customerClassifyId) {
                    selectedClassifyIds.add(jsonElement.getAsString());
                }
                for (FollowUpIntentionView.IntentionItem item : classifyItems) {
                    item.setSelected(false);
                }
                for (FollowUpIntentionView.IntentionItem item : classifyItems) {
                    for (String selectedId : selectedClassifyIds) {
                        if (selectedId.equals(item.getName())) {
                            item.setSelected(true);
                        }
                    }
                }
                saveClassifySelection(classifyItems);
                classifyAdapter.notifyDataSetChanged();
                baseParams = params;
                resetPaging();
                requestListData();
            }
        });

        binding.refreshLayout.setOnRefreshListener(refresh -> {
            onRefresh(refresh);
        });

        // A chip tap toggles it and reloads the list from the first step.
        classifyAdapter.setListener((position, item) -> onClassifyToggled(position, item));
    }

    /**
     * The chip row is a horizontal list. The customer list is shown through QuickAdapterHelper,
     * with FooterDelegate as its trailing load-state adapter.
     */
    private void initRecyclerViews() {
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.groupList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.groupList.setLayoutManager(layoutManager);
        classifyAdapter = new SimpleItemAdapter();
        binding.groupList.setAdapter(classifyAdapter);
        // classifyItems lives on the fragment, so a recreated view gets the chips back here.
        if (classifyItems != null) {
            classifyAdapter.setItems(classifyItems);
        }

        binding.spaceList.setHasFixedSize(true);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.spaceList.setRecycledViewPool(viewPool);
        binding.spaceList.setLayoutManager(new LinearLayoutManager(getContext()));
        customerAdapter = new IntentionListAdapter();
        footerDelegate = new FooterDelegate();
        // With auto load on, reaching the footer fires onLoad without a tap.
        footerDelegate.setAutoLoadMore(true);
        QuickAdapterHelper.Builder builder = new QuickAdapterHelper.Builder(customerAdapter);
        builder.setTrailingLoadStateAdapter(footerDelegate);
        wrapperAdapter = builder.build();
        binding.spaceList.setAdapter(wrapperAdapter.getAdapter());
    }


    private void initViewModel() {
        // Scoped to the fragment. Its three LiveData values carry the dial chain: agent detail,
        // then the unmasked number, then the pre-check.
        viewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        viewModel.agentDetail.observe(getViewLifecycleOwner(), model -> onAgentDetail(model));
        viewModel.desensitizeData.observe(getViewLifecycleOwner(), model -> onDesensitizeData(model));
        viewModel.preCheckData.observe(getViewLifecycleOwner(), model -> onPreCheck(model));
    }

    /**
     * Tab 1 is set before the session's tab list is read. The adapter is refilled from that list
     * before scrolling, so the position refers to the session list.
     */
    private void scrollToPosition(int position) {
        SessionManager.getInstance().setCurrentTab(1, false);
        customerAdapter.setItems(SessionManager.getInstance().getCustomersForTab());
        customerAdapter.notifyDataSetChanged();
        binding.spaceList.scrollToPosition(position);
    }
}
