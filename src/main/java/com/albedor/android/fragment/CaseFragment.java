/*
 * Shows a paged, filterable customer list with per-row key-customer toggling and a multi-step dial
 * flow. On creation it copies the agent and company ids from the arguments into the session and
 * fires four lookup requests; only the last-answer-status reply starts the first list load. Tag
 * chips, the status dialog (via the "main_select_res" bus channel), pull-to-refresh and the
 * detail-page result all rebuild shared state (customerStatusFilter, selectedStatusJson,
 * pagination) and go back through loadCustomers, while the trailing footer requests later pages.
 * Dialing runs agent detail, then customer link lookup, then an optional masked-number request,
 * then pre-check, then the call, carrying selectedItem and customerLinkModel between the
 * asynchronous steps.
 */
package com.albedor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.adapter.CustomerListAdapter;
import com.albedor.android.adapter.TagAdapter;
import com.albedor.android.footer.FooterDelegate;
import com.albedor.android.binding.CaseBinding;
import com.albedor.android.binding.CommonListItemBinding;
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
import com.albedor.android.phone.CallUtils;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.ApiConfig;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.android.view.StatusFilterDialog;
import com.albedor.android.view.StatusFilterDialog.FilterItem;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.NetworkUtils;
import com.albedor.base.utils.ServiceUtils;
import com.chad.library.adapter.base.loadState.LoadState;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.google.gson.JsonObject;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.chad.library.adapter.base.QuickAdapterHelper;

import io.reactivex.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Lazy fragment bound to CaseBinding; its lists, dialogs and adapters are all created inside
 * initViews, so no member other than the fields initialised inline is usable before that runs.
 */
public class CaseFragment extends BaseLazyFragment<CaseBinding> {

    @Override
    public int getLayoutId() {
        // Inflated layout; binding's customerList, tagList, refreshLayout, emptyView, headerLayout
        // and filterButton must exist in it.
        return R.layout.fragment_case;
    }

    @Override
    protected void initViews() {
        // Order matters: the ids must be in the session before initData's requests read them for
        // headers, and setupViews must create the adapters and filter dialog before bindListeners
        // attaches listeners to them. The list load triggered from initData also uses
        // customerAdapter and loadMoreAdapter, so it relies on its reply being delivered after
        // setupViews has run.
        this.readArguments();
        this.initData();
        this.initViewModel();
        this.setupViews();
        this.bindListeners();
    }

    @Override
    protected void loadData() {
        // Flags tab 3 with true when data loading starts; the same call with false is made before
        // leaving for the detail page, before a call and in scrollToPosition.
        SessionManager.getInstance().setCurrentTab(3, true);
    }

    /**
     * Set true when a row opens the detail page.
     */
    private boolean detailOpening;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onUserShown() {
        super.onUserShown();
        com.orhanobut.logger.Logger.d("Marlo onFragmentResume");
        binding.customerList.setFocusable(false);
        binding.tagList.setFocusable(false);
    }

    @Override
    public String getPageTitle() {
        // Used as the page title; the simple class name is also the prefix of every cache key
        // below.
        return this.getClass().getSimpleName();
    }

    /**
     * Row whose dial button was pressed; onAgentDetail and showCallConfirm read it after their
     * asynchronous results arrive, so it must stay set for the whole dial chain and is overwritten
     * by the next dial tap.
     */
    private ListCustomersInPageModel.DataDTO.DataDTOItem selectedItem;
    /**
     * Obtained from ViewModelProvider(this), so it lives as long as the fragment; its agentDetail,
     * desensitizeData and preCheckData outputs drive the dial steps.
     */
    RequestViewModel customerViewModel;

    /**
     * Status dialog created with the channel name "main_select_res"; bindListeners observes that
     * channel in onMainSelectResult.
     */
    private StatusFilterDialog statusFilter;

    /**
     * Paging cursor: step is the page the next list request asks for, and rowCount and pageCount
     * are filled from the first page's response.
     */
    protected PageTracker pagination;
    /**
     * Page number of the list request most recently sent; onLoad compares it with pagination.step
     * so the same page is not requested twice.
     */
    protected int currentPage;
    protected FooterDelegate pageLoader;
    protected QuickAdapterHelper loadMoreAdapter;

    /**
     * Becomes true when a short or final page arrives or the server answers with a non-200 code,
     * and blocks further load-more requests until resetPaging.
     */
    protected boolean loadedAll = false;
    /**
     * False while a list request is in flight; set back to true in both callbacks and in
     * resetPaging.
     */
    protected boolean requestIdle = true;

    private TagAdapter filterAdapter;
    /**
     * Tag chips built by buildStatusFilters; index 0 is always the "all" chip with value -1, in
     * both business modes.
     */
    private ArrayList<FilterItem> filterItems;
    /**
     * Status codes, as strings, sent as customerStatus on each list request; it is final and is
     * cleared and refilled rather than replaced, because the same list object is handed to the
     * status dialog and the detail bundle.
     */
    private final ArrayList<String> customerStatusFilter = new ArrayList<>();
    /**
     * Body of the last list request; it is the same object as selectedStatusJson once the dialog
     * has been used, so later mutations reach both.
     */
    private JsonObject requestJson;
    /**
     * Subscription of the list request in flight; disposed before a new one starts.
     */
    private Disposable listRequest;
    private CustomerListAdapter customerAdapter;
    /**
     * Last payload posted by the status dialog; when set it becomes the base of every list request
     * body, so any extra fields it carries are sent along.
     */
    private JsonObject selectedStatusJson;


    /**
     * Sent as agentid/companyid headers on the list and key-customer requests; the other requests
     * read the seat name and session key from the session, which readArguments fills with these
     * same values.
     */
    private String agentId;
    private String companyId;

    /**
     * Without arguments both ids stay null and the session keeps whatever seat name and key it
     * already had.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            agentId = bundle.getString("agent_id");
            companyId = bundle.getString("company_id");
            SessionManager.getInstance().setSeatName(agentId);
            SessionManager.getInstance().setSessionKey(companyId);
        }
    }

    /**
     * Flips the key-customer flag on the server and, only after a 200 reply, locally. Example:
     * keyCustomer 0 sends "1"; on success it becomes 1 and the icon switches to icon_star. Any
     * value other than 0 sends "0". A failed or non-200 reply leaves the row and icon unchanged
     * and shows nothing.
     */
    private void toggleKeyCustomer(ListCustomersInPageModel.DataDTO.DataDTOItem data, CommonListItemBinding itemBinding) {
        // Without a business mode or a stored token the tap silently does nothing.
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("dfxId", data.getDfxId());
        requestBody.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        requestBody.addProperty("key", data.getKeyCustomer() == 0 ? "1" : "0");

        // The flag travels as a JSON body, unlike the GET lookups which put their parameters in
        // the query string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());

        // NO_CACHE means the cache key is never used to answer; each call goes to the network.
        EasyHttp.post("/api/fe/asset/customerCenter/updateKeyCustomer")
                        .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                        .headers("agentid", agentId)
                        .headers("companyid", companyId)
                        .requestBody(body)
                        .cacheKey(this.getClass().getSimpleName() + "requestAddOrDeleteKeyCustomer")
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onSuccess: " + t);
                KeyCustomerModel model = JsonUtils.fromJson(t, KeyCustomerModel.class);
                if (model != null && model.getCode() == 200) {
                    data.setKeyCustomer(data.getKeyCustomer() == 0 ? 1 : 0);
                    itemBinding.moreIcon.setImageResource(data.getKeyCustomer() == 1 ? R.drawable.icon_star : R.drawable.icon_star_2);

                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });

    }

    /**
     * Fetches the default follow-up setting for the business type and stores it in the session
     * through saveFollowDate; nothing on this screen changes.
     */
    private void loadFollowDate() {
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        // Business type goes in the query string, so a null mode is rejected above rather than
        // sent as the text "null".
        EasyHttp.get("/api/fe/asset/custom/getDefault?businessType=" + SessionManager.getInstance().getBusinessMode())
                        .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                        .headers("agentid", SessionManager.getInstance().getSeatName())
                        .headers("companyid", SessionManager.getInstance().getSessionKey())
                        .cacheKey(this.getClass().getSimpleName() + "requestFollowData")
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestFollowData-> onSuccess: " + t);
                FollowDateModel model = JsonUtils.fromJson(t, FollowDateModel.class);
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
     * The only lookup in initData that starts the first list load; if it fails or returns non-200,
     * the list stays empty until a refresh, filter change or retry.
     */
    private void loadLastAnswerStatus() {
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());
        EasyHttp.post("/api/fe/asset/platform/dropDownList/listLastAnswerStatus")
                        .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                        .requestBody(requestBody)
                        .cacheKey(this.getClass().getSimpleName() + "requestLastAnswerStatus")
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestLastAnswerStatus-> onSuccess: " + t);
                AnswerStatusModel model = JsonUtils.fromJson(t, AnswerStatusModel.class);
                if (model != null && model.getCode() == 200 && model.getData() != null) {
                    ArrayList<AnswerStatusModel.DataDTO> datas = model.getData();
                    // Stored in the session before the list request is sent, so the statuses are
                    // in place by the time rows arrive.
                    SessionManager.getInstance().setAnswerStatuses(datas);

                    // 返回后请求一次列表
                    resetPaging();
                    // Preceded by resetPaging so this first load asks for the first page with
                    // currentPage cleared.
                    loadCustomers();
                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestLastAnswerStatus-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Needs only a token, not a business mode; the path comes from ApiConfig instead of a literal.
     */
    private void loadClassify() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        EasyHttp.post(ApiConfig.classifyPath)
                        .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                        .headers("agentid", SessionManager.getInstance().getSeatName())
                        .headers("companyid", SessionManager.getInstance().getSessionKey())
                        .cacheKey(this.getClass().getSimpleName() + "requestListClassify")
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestListClassify-> onSuccess: " + t);
                ClassifyModel model = JsonUtils.fromJson(t, ClassifyModel.class);
                if (model.getCode() == 200) {
                    // A null or empty data list leaves the previous classify list in the session
                    // untouched.
                    if (model.getData() != null && !model.getData().isEmpty()) {
                        SessionManager.getInstance().setClassifyList(model.getData());
                    }
                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestListClassify-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Loads the colour list for the business type into the session; failures only log.
     */
    private void loadListColors() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data.toString());
        EasyHttp.post("/api/fe/asset/platform/dropDownList/listColors")
                        .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                        .requestBody(requestBody)
                        .cacheKey(this.getClass().getSimpleName() + "requestListColors")
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestListColors-> onSuccess: " + t);
                ListColorsModel model = JsonUtils.fromJson(t, ListColorsModel.class);
                // Null data leaves the previous colour list in place.
                if (model != null && model.getCode() == 200 && model.getData() != null) {
                    ArrayList<ListColorsModel.DataDTO> datas = model.getData();
                    SessionManager.getInstance().setColorList(datas);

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
     * Builds the list request from the current filter and pagination.step, sends it, and in the
     * callback replaces the list on the first step or appends otherwise, then decides whether more
     * pages remain. Every filter change, refresh, retry and load-more comes through here, normally
     * right after resetPaging for a fresh start.
     */
    private void loadCustomers() {
        try {
            // With no network the refresh indicator is stopped here and a toast is shown, since no
            // callback will arrive to stop it.
            if (!NetworkUtils.isConnected()) {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                com.hjq.toast.Toaster.show("无网络");
                return;
            }
            if (SessionManager.getInstance().getBusinessMode() == null) {
                return;
            }
            if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.finishRefresh();
                }
                return;
            }
            // When the dialog has been used its payload is mutated in place; addProperty and add
            // replace members with the same name, so repeated calls overwrite customerStatus and
            // the paging keys instead of piling them up.
            JsonObject bodyRequest = selectedStatusJson;
            if (bodyRequest == null) {
                bodyRequest = new JsonObject();
                // Both branches send the current chip selection, overriding any customerStatus the
                // dialog payload carried.
                bodyRequest.add("customerStatus", toJsonArray(customerStatusFilter));
            } else {
                bodyRequest.add("customerStatus", toJsonArray(customerStatusFilter));
            }
            requestJson = bodyRequest;
            bodyRequest.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
            // Mode "1" also sends current, equal to pageNo.
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {

                bodyRequest.addProperty("current", pagination.step);
            }
            // Page size 10 must match the items.size() < 10 end check in the callback; changing
            // one without the other breaks end detection.
            bodyRequest.addProperty("pageSize", 10);// 每页条数
            bodyRequest.addProperty("pageNo", pagination.step);// 页数
            bodyRequest.addProperty("orderBy", "last_artificial_answer_time");
            bodyRequest.addProperty("order", "desc");

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), bodyRequest.toString());

            // cancel the previous list request
            if (listRequest != null) {
                listRequest.dispose();
            }

            // Recorded before sending so onLoad can tell that this step is already requested.
            currentPage = pagination.step;
            requestIdle = false;

            com.orhanobut.logger.Logger.d("requestListData agentid : " + agentId);
            com.orhanobut.logger.Logger.d("requestListData companyId : " + companyId);
            listRequest = EasyHttp.post("/api/fe/asset/customerCenter/listCustomersInPage")
                            .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                            .headers("agentid", agentId)
                            .headers("companyid", companyId)
                            .requestBody(requestBody)
                            .cacheKey(this.getClass().getSimpleName() + "requestListData")
                            .cacheMode(CacheMode.NO_CACHE)
                            .execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    com.orhanobut.logger.Logger.i(pageTitle + "-> requestListData-> onSuccess: " + t);

                    // Marked idle before parsing, so a parse failure below still lets load-more
                    // request again.
                    requestIdle = true;

                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                    }

                    ListCustomersInPageModel model = JsonUtils.fromJson(t, ListCustomersInPageModel.class);
                    // A null or non-200 reply ends paging and shows the empty view; the adapter
                    // keeps its previous items, hidden.
                    if (model == null || (model.getCode() != 200)) {
                        loadMoreAdapter.setTrailingLoadState(new LoadState.NotLoading(true));
                        loadedAll = true;
                        binding.customerList.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                        return;
                    }

                    try {
                        // Totals are taken only from the first step's response and are reused for
                        // all later pages and the detail bundle.
                        if (pagination.isFirstStep()) {
                            pagination.setRowCount(model.getData().getRowCount());
                            pagination.setPageCount(model.getData().getPageCount());
                        }

                        List<ListCustomersInPageModel.DataDTO.DataDTOItem> items = model.getData().getData();
                        if (pagination.isFirstStep()) {
                            // The first step replaces the list, so a filter change or refresh
                            // never mixes old and new rows; later steps append.
                            customerAdapter.submitList(items);
                            binding.customerList.setVisibility(View.VISIBLE);
                        } else {
                            customerAdapter.addAll(items);
                        }
                        // 最后再次保存列表数据
                        SessionManager.getInstance().setCustomersGroup3(customerAdapter.getItems());

                        // Paging ends on a short page, or when getPageOffset() is 0 and the page
                        // just fetched is one past pageCount. Example: rowCount 25, pageCount 3:
                        // pages 1 and 2 bring 10 rows and advance step, page 3 brings 5 and ends.
                        // With 30 rows page 3 is full, step becomes 4, one more request is sent,
                        // and its reply ends paging even if it returns 10 rows.
                        if (items.size() < 10 || (pagination.getPageOffset() == 0 && pagination.step == pagination.pageCount + 1)) {
                            // An empty list after the end shows the empty view instead of a blank
                            // list.
                            if(customerAdapter.getItems().isEmpty()){
                                binding.customerList.setVisibility(View.GONE);
                                binding.emptyView.setVisibility(View.VISIBLE);
                            }else {
                                binding.customerList.setVisibility(View.VISIBLE);
                                binding.emptyView.setVisibility(View.GONE);
                            }
                            // can finish this page
                            loadMoreAdapter.setTrailingLoadState(new LoadState.NotLoading(true));
                            loadedAll = true;
                        } else {
                            if (binding.customerList.getVisibility() == View.GONE) {
                                binding.customerList.setVisibility(View.VISIBLE);
                            }
                            if (binding.emptyView.getVisibility() == View.VISIBLE) {
                                binding.emptyView.setVisibility(View.GONE);
                            }
                            // NotLoading(false) keeps the footer able to call onLoad when the user
                            // scrolls to it.
                            loadMoreAdapter.setTrailingLoadState(new LoadState.NotLoading(false));
                            // 还有数据
                            pagination.advanceStep();
                            loadedAll = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException error) {
                    com.orhanobut.logger.Logger.e(pageTitle + "-> requestListData-> onError: " + error.getMessage());
                    if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh();
                    }
                    requestIdle = true;
                    // A transport error hides the list even when earlier pages were shown;
                    // loadedAll is left unchanged.
                    binding.customerList.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                    error.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 拨打电话
    private void requestCustomerLink(String dfxId) {
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }

        EasyHttp.get("/api/fe/asset/customerCenter/queryCustomerLink?dfxId=" + dfxId + "&businessType=" + SessionManager.getInstance().getBusinessMode())
                        .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                        .headers("agentid", SessionManager.getInstance().getSeatName())
                        .headers("companyid", SessionManager.getInstance().getSessionKey())
                        .cacheKey(this.getClass().getSimpleName() + "requestQueryCustomerLink")
                        .cacheMode(CacheMode.NO_CACHE)
                        .execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                com.orhanobut.logger.Logger.i(pageTitle + "-> requestQueryCustomerLink-> onSuccess: " + t);
                // Stored in a field because showCallConfirm and handlePreCheck read its first link
                // and serialise it later; each new lookup replaces it.
                customerLinkModel = JsonUtils.fromJson(t, QueryCustomerLinkModel.class);
                if (customerLinkModel != null && customerLinkModel.getCode() == 200) {
                    // 如果当前客户电话号码在通讯录中被禁用，弹窗提示
                    try {
                        if (customerLinkModel.getData() != null && !customerLinkModel.getData().isEmpty()) {
                            // Only the first link is ever checked or dialled; other entries are
                            // ignored.
                            if (customerLinkModel.getData().get(0).getStatus() != null && customerLinkModel.getData().get(0).getStatus() == 1) {
                                com.hjq.toast.Toaster.show("号码在通讯录中被禁用! ");
                                return;
                            }

                            if (customerLinkModel.getData().isEmpty() || TextUtils.isEmpty(customerLinkModel.getData().get(0).getPhone())) {
                                com.hjq.toast.Toaster.show("电话号码格式有误！");
                                return;
                            }
                            if (SessionManager.getInstance().getDesensitizeMode() == SessionManager.DesensitizeMode.NUM_MASK_AND_ALLOW_CALL) {// 脱敏并允许呼出
                                customerViewModel.requestDesensitizeData(dfxId, customerLinkModel.getData().get(0).getLinkId());
                            } else {
                                String tel = customerLinkModel.getData().get(0).getPhone();
                                CallPhoneDialog callDialog = new CallPhoneDialog(requireActivity(), tel);
                                callDialog.setListener(new CallPhoneDialog.CallDialogListener() {
                                    @Override
                                    public void onCall() {
                                        try {
                                            // Both buttons run the same pre-check; onCall passes
                                            // true and onDfxCall passes false as the last
                                            // argument.
                                            customerViewModel.requestPreCheckData(tel, dfxId, customerLinkModel.getData().get(0).getLinkId(), true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDfxCall() {
                                        if (callDialog.isShowing()) {
                                            callDialog.dismiss();
                                        }
                                        // 判断通话服务是否正常若正常则唤起前台，若不正常则重新执行流程
                                        if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                                            com.orhanobut.logger.Logger.d("Marlo " + CaseFragment.class.getSimpleName() + " InLineCallActivity Alive");
                                            // A local broadcast, delivered only inside this app
                                            // process through the application context.
                                            Intent visibleIntent = new Intent("ACTION_APP_VISIBLE");
                                            LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(visibleIntent);
                                        } else {
                                            try {
                                                customerViewModel.requestPreCheckData(tel, dfxId, customerLinkModel.getData().get(0).getLinkId(), false);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                callDialog.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(ApiException error) {
                com.orhanobut.logger.Logger.e(pageTitle + "-> requestQueryCustomerLink-> onError: " + error.getMessage());
                error.printStackTrace();
            }
        });
    }

    /**
     * Latest customer-link reply, shared by the dial steps that follow requestCustomerLink.
     */
    QueryCustomerLinkModel customerLinkModel;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (customerViewModel != null) {
            // Drops any agentDetail observers whose owner is this fragment.
            customerViewModel.agentDetail.removeObservers(this);
        }
    }

    private void scrollToPosition(int position) {
        // The screen may have been left during the delay.
        if (!isAdded()) return;
        // Runs on the UI thread because it is reached from a delayed Handler callback: it re-flags
        // the tab, re-submits the session's tab list, redraws every row and scrolls to the
        // position from the detail result.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SessionManager.getInstance().setCurrentTab(3, false);
                customerAdapter.submitList(SessionManager.getInstance().getCustomersForTab());
                customerAdapter.notifyDataSetChanged();
                binding.customerList.scrollToPosition(position);
            }
        });

    }

    /**
     * Converts the filter list to a JSON array through Gson; T is resolved from the runtime
     * values, so ["0","2"] becomes the JSON array ["0","2"].
     */
    private <T> com.google.gson.JsonArray toJsonArray(ArrayList<T> items) {
        return new com.google.gson.Gson().toJsonTree(items, new com.google.gson.reflect.TypeToken<ArrayList<T>>() {
        }.getType()).getAsJsonArray();
    }

    /**
     * Prepares a fresh first-page load: currentPage 0 keeps onLoad's step check from blocking, and
     * requestIdle true even if a request is still in flight, since loadCustomers disposes it
     * anyway.
     */
    private void resetPaging() {
        pagination.reset();
        loadedAll = false;
        currentPage = 0;
        requestIdle = true;
    }

    /**
     * Builds the chips for the business mode, five for mode "1" and four otherwise, and seeds
     * customerStatusFilter to match the chips marked checked: "0" and "2" in mode "1", "0"
     * otherwise. A null mode throws on equals, the catch logs it, and an empty chip list with no
     * seeded statuses is returned.
     */
    private ArrayList<FilterItem> buildStatusFilters() {
        ArrayList<FilterItem> filters = new ArrayList<>();
        try {
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                filters.add(new FilterItem("全部", -1, false));
                filters.add(new FilterItem("在催", 0, true));
                filters.add(new FilterItem("主动跟进", 2, true));
                filters.add(new FilterItem("停催", 1, false));
                filters.add(new FilterItem("已还款", 3, false));

            } else {
                filters.add(new FilterItem("全部", -1, false));
                filters.add(new FilterItem("跟进中", 0, true));
                filters.add(new FilterItem("不再跟进", 1, false));
                filters.add(new FilterItem("已转化", 2, false));
            }
            // Appends without clearing, relying on customerStatusFilter being empty when this runs
            // from initData.
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                customerStatusFilter.add("0");
                customerStatusFilter.add("2");
            } else {
                customerStatusFilter.add("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filters;
    }

    private void saveFollowDate(FollowDateModel data) {
        // Kept in the session rather than this fragment so other screens can read it.
        SessionManager.getInstance().setFollowDate(data);
    }

    private void initData() {
        // Created first because the list load started by loadLastAnswerStatus reads pagination.
        pagination = new PageTracker();
        filterItems = buildStatusFilters();

        // The four lookups run concurrently; only loadLastAnswerStatus chains into the list load.
        loadClassify();
        loadListColors();
        loadFollowDate();
        loadLastAnswerStatus();
    }

    @SuppressLint({"NotifyDataSetChanged", "CheckResult"})
    private void bindListeners() {
        // "CASE_FRAGMENT" is the same key sent as DETAIL_BACK_KEY when opening a row, and
        // onDetailResult reads page and position from it; observers use the view lifecycle so they
        // stop with the view.
        LiveDataBus.getInstance().getChannel("CASE_FRAGMENT", JsonObject.class).observe(getViewLifecycleOwner(), this::onDetailResult);
        LiveDataBus.getInstance().getChannel("df_pay_update_case", Boolean.class).observe(getViewLifecycleOwner(), this::onPayUpdate);

        customerAdapter.setOnItemActionListener(new CustomerListAdapter.OnCustomerActionListener() {
            @Override
            public void onItemClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item) {
                detailOpening = true;
                Bundle args = new Bundle();
                args.putInt("DETAIL_ITEM_POSITION", position);
                args.putInt("DETAIL_ITEM_TOTAL_SIZE", pagination.rowCount);
                args.putInt("DETAIL_ITEM_TOTAL_COUNT", pagination.pageCount);
                args.putInt("DETAIL_PAGE_INDEX", Math.min(currentPage, pagination.pageCount));
                args.putStringArrayList("DETAIL_PAGE_CUSTOMER_STATUS", customerStatusFilter);
                args.putString("DETAIL_BACK_KEY", "CASE_FRAGMENT");
                // requestJson exists once a list request has been sent; before that the dialog
                // payload is used.
                if (requestJson != null) {
                    args.putString("DETAIL_JSON_OBJECT", requestJson.toString());
                } else {
                    args.putString("DETAIL_JSON_OBJECT", selectedStatusJson.toString());
                }
                SessionManager.getInstance().setCurrentTab(3, false);
                ActivityNavigator.startWithActionAndBundle(requireActivity(), ExcessiveActivity.class, PageId.DF_PY_DETAIL_PAGE, args);
            }

            @Override
            public void onDialClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item) {
                // Stores the row, then asks for agent detail; the reply arrives in onAgentDetail,
                // which continues to requestCustomerLink.
                selectedItem = item;
                if (customerViewModel != null) {
                    customerViewModel.requestAgentDetail(SessionManager.getInstance().getAgentList(), SessionManager.getInstance().getCompany());
                }
            }

            @Override
            public void onRemarkClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem item, CommonListItemBinding itemBinding) {
                // The row binding is passed so the star icon can be updated once the server
                // confirms.
                toggleKeyCustomer(item, itemBinding);
            }
        });


        // 筛选，点击框
        RxView.clicks(binding.filterButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Consumer<kotlin.Unit>() {
            // throttleFirst ignores repeat taps within 500 ms, so the dialog cannot be opened
            // twice by a double tap.
            @Override
            public void accept(kotlin.Unit unit) throws Throwable {
                statusFilter.show();
                // The dialog is given the live filter list each time it opens, so it reflects chip
                // taps made since the last opening.
                statusFilter.setCustomerStatus(customerStatusFilter);
            }
        });
        // 点击tag标签
        filterAdapter.setListener(this::onFilterSelected);

        pageLoader.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onFailRetry() {
                // A failed page is not retried alone; paging restarts from the first page.
                resetPaging();
                loadCustomers();
            }

            @Override
            public void onLoad() {
                // 加载下一页
                if (!loadedAll && requestIdle && pagination.step != currentPage) {
                    loadMoreAdapter.setTrailingLoadState(LoadState.Loading.INSTANCE);
                    loadCustomers();
                }
            }
        });


        // status过滤
        LiveDataBus.getInstance().getChannel("main_select_res", JsonObject.class).observe(getViewLifecycleOwner(), this::onMainSelectResult);

        // 下拉刷新，更新整个页面数据信息
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            this.onRefresh(refreshLayout);
        });
    }

    private void setupViews() {

        binding.headerLayout.setVisibility(View.VISIBLE);
        // The filter dialog is bound to the channel name observed in bindListeners.
        statusFilter = new StatusFilterDialog(requireActivity(), "main_select_res");


        // 状态tag表格
        binding.tagList.setHasFixedSize(true);
        // Horizontal row of status chips, given the list built in initData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.tagList.setLayoutManager(layoutManager);
        filterAdapter = new TagAdapter();
        binding.tagList.setAdapter(filterAdapter);
        filterAdapter.setItems(filterItems);

        // 客户列表
        binding.customerList.setHasFixedSize(true);
        // Own view pool for the customer list, not shared with the tag list.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        binding.customerList.setRecycledViewPool(viewPool);
        binding.customerList.setLayoutManager(new LinearLayoutManager(getContext()));

        customerAdapter = new CustomerListAdapter();
        pageLoader = new FooterDelegate();

        // The trailing footer asks for more automatically; the helper wraps customerAdapter with
        // it, and the combined adapter is what the RecyclerView shows, so the footer sits below
        // the rows.
        pageLoader.setAutoLoadMore(true);
        QuickAdapterHelper.Builder builder = new QuickAdapterHelper.Builder(customerAdapter);
        builder.setTrailingLoadStateAdapter(pageLoader);
        loadMoreAdapter = builder.build();

        binding.customerList.setAdapter(loadMoreAdapter.getAdapter());
    }

    private void initViewModel() {
        // Three LiveData outputs, each observed with the view lifecycle, carry the dial flow
        // forward.
        customerViewModel = new androidx.lifecycle.ViewModelProvider(this).get(RequestViewModel.class);

        customerViewModel.agentDetail.observe(getViewLifecycleOwner(), this::onAgentDetail);
        customerViewModel.desensitizeData.observe(getViewLifecycleOwner(), this::showCallConfirm);
        customerViewModel.preCheckData.observe(getViewLifecycleOwner(), this::handlePreCheck);
    }

    /**
     * Masked-number branch of the dial flow: shows the desensitized value from the reply and runs
     * the same two-button pre-check as requestCustomerLink, taking the customer id from
     * selectedItem and the link id from customerLinkModel. A null or empty reply shows nothing.
     */
    private void showCallConfirm(final DesensitizeModel model) {
        if (model == null || model.getData() == null || model.getData().isEmpty()) {
            return;
        }

        try {
            final String value = model.getData().get(0).getValue();

            final CallPhoneDialog callDialog = new CallPhoneDialog(requireActivity(), value);
            callDialog.setListener(new CallPhoneDialog.CallDialogListener() {
                @Override
                public void onCall() {
                    try {
                        // Any exception from stale or missing dial state is caught and only
                        // logged, so the button then does nothing.
                        customerViewModel.requestPreCheckData(value, selectedItem.getDfxId(), customerLinkModel.getData().get(0).getLinkId(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDfxCall() {
                    if (callDialog.isShowing()) {
                        callDialog.dismiss();
                    }
                    // 判断通话服务是否正常若正常则唤起前台，若不正常则重新执行流程
                    if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                        com.orhanobut.logger.Logger.d("Marlo " + CaseFragment.class.getSimpleName() + " InLineCallActivity Alive");
                        Intent visibleIntent = new Intent("ACTION_APP_VISIBLE");
                        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(visibleIntent);
                    } else {
                        try {
                            customerViewModel.requestPreCheckData(value, selectedItem.getDfxId(), customerLinkModel.getData().get(0).getLinkId(), false);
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
     * Last dial step: a false pre-check result shows the server's message; otherwise the tab flag
     * is reset and either a SIM call with the formatted number or a network call is started, both
     * carrying the link reply as JSON.
     */
    private void handlePreCheck(CustomerPreCheckModel model) {
        if (model == null || model.getPreCheckModel() == null) {
            return;
        }

        if (!model.getPreCheckModel().getData()) {
            com.hjq.toast.Toaster.show(model.getPreCheckModel().getMessage());
            return;
        }

        SessionManager.getInstance().setCurrentTab(3, false);
        if (model.isSimCard()) {
            CallUtils.callPhone(requireActivity(), CallUtils.formatPhoneNumber(model.getPhoneNumber()), JsonUtils.toJson(customerLinkModel), 0);
        } else {
            CallUtils.callNetPhone(requireActivity(), model.getPhoneNumber(), JsonUtils.toJson(customerLinkModel), 0);
        }
    }

    /**
     * Handles the detail page's result: id, page and position must all be present and valid
     * (missing keys default to values the check rejects), then paging is moved past the reached
     * page and the returned customer is highlighted.
     */
    private void onDetailResult(JsonObject payload) {
        if (payload == null) {
            return;
        }

        try {
            String dfxId = payload.has("id") ? payload.get("id").getAsString() : "";
            int page = payload.has("page") ? payload.get("page").getAsInt() : -1;
            int position = payload.has("position") ? payload.get("position").getAsInt() : -1;

            if (dfxId.isEmpty() || page < 1 || position < 0) {
                return;
            }

            // Continues paging after the page the detail page reached. For example, page 3 with 5
            // pages sets step 4. Page 5 gives 6, past the last page, so paging is marked
            // finished instead.
            int nextStep = page + 1;

            if (nextStep <= pagination.pageCount) {
                pagination.step = nextStep;
            } else {
                loadMoreAdapter.setTrailingLoadState(new LoadState.NotLoading(true));
            }

            // Only a change of highlighted customer triggers the jump; the list first goes to the
            // top and, after 500 ms on this thread's looper, scrollToPosition reloads the session
            // list and scrolls to the returned position.
            if (!customerAdapter.getSelectedDfxId().equalsIgnoreCase(dfxId)) {
                customerAdapter.setSelectedDfxId(dfxId);
                binding.customerList.scrollToPosition(0);
                new Handler().postDelayed(() -> scrollToPosition(position), 500L);
            }
        } catch (NumberFormatException | ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void onPayUpdate(Boolean isUpdated) {
        // The posted value is ignored; autoRefresh fires the refresh listener, which reloads
        // through onRefresh.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * Updates chips and filter for a tapped chip, then reloads from page one. Index 0 selects all
     * and sets "0" to "3". Otherwise, if "all" was on, everything is cleared first; then the
     * chip's checked flag is toggled and its value added or removed. Example: filter ["0","2"],
     * tap value 2: found at index 1 and removed, giving ["0"]; tap value 1: not found, giving
     * ["0","1"].
     */
    private void onFilterSelected(int newPosition, FilterItem filterItem) {

        try {
            if (newPosition == 0) {
                for (FilterItem item : filterItems) {
                    item.setChecked(false);
                }
                filterItems.get(0).setChecked(true);
                customerStatusFilter.clear();
                customerStatusFilter.add("0");
                customerStatusFilter.add("1");
                customerStatusFilter.add("2");
                customerStatusFilter.add("3");

            } else {
                if (filterItems.get(0).isChecked()) {
                    customerStatusFilter.clear();
                    for (FilterItem item : filterItems) {
                        item.setChecked(false);
                    }
                }
                filterItems.get(newPosition).setChecked(!filterItems.get(newPosition).isChecked());
                int foundPosition = -1;
                for (int i = 0; i < customerStatusFilter.size(); i++) {
                    // If a value appears more than once, the last match is the one removed.
                    if (String.valueOf(filterItem.getValue()).equals(customerStatusFilter.get(i))) {
                        foundPosition = i;
                    }
                }
                if (foundPosition == -1) {
                    customerStatusFilter.add("" + filterItem.getValue());
                } else {
                    customerStatusFilter.remove(foundPosition);

                }
            }
            filterAdapter.setItems(filterItems);
            filterAdapter.notifyDataSetChanged();

            resetPaging();
            loadCustomers();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the dialog's selection. A count equal to the chip count minus one means every real
     * status, so "all" is checked: five chips in mode "1" give 4 statuses and "0" to "3", four
     * chips give 3 and "0" to "2". Otherwise the array is copied and matching chips checked. A
     * null payload or missing array throws and is only logged.
     */
    private void onMainSelectResult(JsonObject payload) {
        try {
            com.google.gson.JsonArray customerStatus = payload.getAsJsonArray("customerStatus");
            if (customerStatus.size() == filterItems.size() - 1) {
                for (FilterItem item : filterItems) {
                    item.setChecked(false);
                }
                filterItems.get(0).setChecked(true);
                customerStatusFilter.clear();
                customerStatusFilter.add("0");
                customerStatusFilter.add("1");
                customerStatusFilter.add("2");
                if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                    customerStatusFilter.add("3");
                }

            } else {
                customerStatusFilter.clear();
                for (FilterItem item : filterItems) {
                    item.setChecked(false);
                }
                for (com.google.gson.JsonElement element : customerStatus) {
                    customerStatusFilter.add(element.getAsString());
                }
                for (FilterItem item : filterItems) {
                    for (String filterItemKey : customerStatusFilter) {
                        if (filterItemKey.equals(String.valueOf(item.getValue()))) {
                            item.setChecked(true);
                        }
                    }
                }
            }

            // Only notifies; the chip flags were changed on the same filterItems objects the
            // adapter was given.
            filterAdapter.notifyDataSetChanged();
            // Kept as the base of later list bodies, so the dialog's other fields persist across
            // chip taps and refreshes until the next dialog result.
            selectedStatusJson = payload;

            resetPaging();
            loadCustomers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (customerAdapter != null) {
            // Clears the highlight, so the next detail result always counts as a change in
            // onDetailResult; the refresh indicator is stopped by loadCustomers or its callbacks.
            customerAdapter.setSelectedDfxId(null);
        }

        resetPaging();
        loadCustomers();
    }

    /**
     * Continues the dial flow when the agent may call and a row with an id was selected; a
     * forbidden agent gets a toast, and a null or incomplete reply does nothing.
     */
    private void onAgentDetail(AgentDetailModel model) {
        com.orhanobut.logger.Logger.d("Marlo- CustomerFragment requestAgentDetailSuccessLiveData");
        if (model != null && model.getData() != null && model.getData().getAgentDTO() != null) {
            if (model.getData().getAgentDTO().getAllowCall()) {
                if (selectedItem == null || TextUtils.isEmpty(selectedItem.getDfxId())) {
                    return;
                }
                requestCustomerLink(selectedItem.getDfxId());
            } else {
                com.hjq.toast.Toaster.show("没有拨打电话权限！");
            }
        }
    }

}
