/*
 * Runs a customer search screen that shows a keyword history panel while typing and a paged result
 * list after a search. A search from the button, the keyboard's search action, a history chip, a
 * pull-to-refresh or an AppBus event resets paging and calls requestCustomerList. That method
 * posts the keyword with paging.step, replaces the list on page 1 or appends later pages, and
 * advances step while full pages of 10 keep arriving. Tapping dial starts a chain of steps: agent
 * detail, customer link query through LinkQueryCallback, an optional masked number, a call dialog,
 * and a pre-check whose result places a SIM or network call. Returning from the detail page
 * restores the selected row, the list position and the next page through a LiveDataBus channel.
 */
package com.albedor.android.fragment.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.adapter.CustomerListAdapter;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.binding.CommonListItemBinding;
import com.albedor.android.binding.FragmentSearchBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.footer.FooterDelegate;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.CustomerPreCheckModel;
import com.albedor.android.model.DesensitizeModel;
import com.albedor.android.model.KeyCustomerModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.phone.CallUtils;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.bus.AppBus;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.KeyboardUtils;
import com.albedor.base.utils.NetworkUtils;
import com.albedor.base.utils.ServiceUtils;
import com.albedor.base.utils.SpUtils;
import com.albedor.common.views.FlowLayout;
import com.chad.library.adapter.base.loadState.LoadState;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.chad.library.adapter.base.QuickAdapterHelper;
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter;
import com.hjq.toast.Toaster;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseLazyFragment<FragmentSearchBinding> {

    private CustomerListAdapter listAdapter;
    /**
     * Footer that raises onLoad and onFailRetry; its visible state is always set through
     * adapterHelper.
     */
    protected FooterDelegate loadMoreHelper;
    protected QuickAdapterHelper adapterHelper;
    /**
     * step is the next page number to request. rowCount and pageCount are taken only from the
     * page-1 response.
     */
    protected BaseLazyFragment<FragmentSearchBinding>.PageTracker paging;

    /**
     * Set when a page comes back short, reaches the last page or has a non-200 code; it blocks
     * onLoad until resetPaging.
     */
    protected boolean noMoreData = false;
    /**
     * False from the moment a list request is sent until its success or error callback runs, so
     * onLoad sends no second request meanwhile.
     */
    protected boolean requestIdle = true;
    /**
     * Page number of the last list request sent. onLoad skips while step still equals it, so a
     * page already asked for is not asked again; resetPaging sets it to 0.
     */
    protected int requestedPage;
    private boolean enteredDetail;
    /**
     * True once a call dialog has been opened; the search box's focus listener uses it up on the
     * next focus gain.
     */
    boolean dialogShowing;
    /**
     * Sent as the agentid and companyid headers of the list and key-customer requests; both stay
     * null when the fragment has no arguments.
     */
    private String agentId;
    private String companyId;

    /**
     * Subscription of the latest list request, disposed before a new one is sent so that an older
     * response is dropped.
     */
    private Disposable pendingRequest;
    /**
     * Row whose dial button was tapped last; onAgentDetailSuccess and the masked-number dialog
     * read it when their async results arrive.
     */
    private ListCustomersInPageModel.DataDTO.DataDTOItem selectedCustomer;
    /**
     * Package-private so LinkQueryCallback and DialogCallListener can request desensitize and
     * pre-check data.
     */
    RequestViewModel viewModel;

    /**
     * Latest link query result, written by LinkQueryCallback. Its first entry's link id feeds the
     * pre-check, and the whole model goes to the call as JSON.
     */
    QueryCustomerLinkModel customerLinkData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public String getPageTitle() {
        return "" + getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        // The order matters: setupViews creates paging, listAdapter and loadMoreHelper, which
        // setupListeners wires up, and viewModel must exist before any dial tap.
        readArguments();
        setupViews();
        setupViewModel();
        setupListeners();


    }

    @Override
    protected void loadData() {
        // Marks tab 2 in the session with true here; the detail, restore and call paths pass false
        // instead.
        SessionManager.getInstance().setCurrentTab(2, true);
    }

    @Override
    protected void onUserShown() {
        super.onUserShown();
        binding.recyclerView.setFocusable(false);
    }

    /**
     * True shows the history panel, hides the list and disables pull-to-refresh. False does the
     * reverse. Each entry into search mode reloads the history from storage.
     */
    private void setSearchMode(final boolean enabled) {
        binding.refreshLayout.setEnableRefresh(!enabled);
        if (enabled) {
            showSearchHistory();
        }
        binding.recyclerView.setVisibility(enabled ? View.GONE : View.VISIBLE);
        binding.historyContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private void setupViews() {
        paging = new BaseLazyFragment.PageTracker();
        // Starts in search mode, so saved keywords show until a search runs.
        setSearchMode(true);
        binding.recyclerView.setHasFixedSize(true);
        final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        binding.recyclerView.setRecycledViewPool(pool);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new CustomerListAdapter();
        loadMoreHelper = new FooterDelegate();
        loadMoreHelper.setAutoLoadMore(true);
        // The helper wraps listAdapter with the footer as a trailing load-state adapter. The
        // recycler view gets the wrapped adapter, so footer states change through adapterHelper.
        final QuickAdapterHelper.Builder helperBuilder = new QuickAdapterHelper.Builder(listAdapter);
        helperBuilder.setTrailingLoadStateAdapter(loadMoreHelper);
        adapterHelper = helperBuilder.build();
        binding.recyclerView.setAdapter(adapterHelper.getAdapter());
        // Business mode "1" and any other mode get different hints; with no mode the layout's own
        // hint stays.
        if (SessionManager.getInstance().getBusinessMode() != null) {
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                binding.searchInput.setHint("请输入姓名/电话/案件ID ");
            } else {
                binding.searchInput.setHint("请输入姓名/电话/客户ID ");
            }
        }
    }

    private void setupViewModel() {
        // Scoped to this fragment. The three LiveData fields are observed with the view lifecycle,
        // so their callbacks stop with the view.
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(RequestViewModel.class);

        viewModel.agentDetail.observe(getViewLifecycleOwner(), this::onAgentDetailSuccess);
        viewModel.desensitizeData.observe(getViewLifecycleOwner(), this::showMaskedPhoneDialog);
        viewModel.preCheckData.observe(getViewLifecycleOwner(), this::handleCallPreCheck);
    }

    private void setupListeners() {
        // The channel name matches the DETAIL_BACK_KEY passed to the detail page; onDetailReturned
        // reads id, page and position from what arrives.
        LiveDataBus.getInstance()
                .getChannel("SEARCH_FRAGMENT", JsonObject.class)
                .observe(getViewLifecycleOwner(), this::onDetailReturned);
        loadMoreHelper.setOnLoadMoreListener(new TrailingLoadStateAdapter.OnTrailingListener() {
            @Override
            public void onFailRetry() {
                // onFailRetry() restarts from page 1, while onLoad() below loads the next page.
                resetPaging();
                requestCustomerList();
            }

            @Override
            public void onLoad() {
                // All three must hold: more pages are expected, no request is in flight, and step
                // differs from the page last sent. Example: after page 2 is sent, requestedPage is
                // 2. While step is still 2, reaching the list end is ignored until a success
                // advances step to 3.
                if (!noMoreData && requestIdle && paging.step != requestedPage) {
                    adapterHelper.setTrailingLoadState(LoadState.Loading.INSTANCE);
                    requestCustomerList();
                }
            }
        });
        binding.searchButton.setOnClickListener(this::onSearchClick);
        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
        // A focus gain normally reopens the history. After a call dialog, dialogShowing makes the
        // first focus gain clear the flag and move focus to the search button instead, so the
        // history does not cover the results.
        binding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!dialogShowing) {
                        setSearchMode(true);
                    } else {
                        dialogShowing = false;
                        binding.searchInput.clearFocus();
                        binding.searchButton.requestFocus();
                        binding.searchButton.setFocusable(true);
                        binding.searchButton.setFocusableInTouchMode(true);
                    }
                }
            }
        });
        binding.clearHistoryButton.setOnClickListener(this::onClearHistoryClick);
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.clearInputButton.setOnClickListener(this::onClearInputClick);

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 根据输入框的内容，显示或隐藏清空按钮
                binding.clearInputButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }
        });

        listAdapter.setOnItemActionListener(new CustomerListAdapter.OnCustomerActionListener() {
            @Override
            public void onItemClick(final int position, final ListCustomersInPageModel.DataDTO.DataDTOItem item) {
                // The bundle carries the tapped position, the rowCount and pageCount taken from
                // page 1, the trimmed keyword and an empty status list. DETAIL_BACK_KEY names the
                // LiveDataBus channel observed in setupListeners.
                enteredDetail = true;
                final Bundle bundle = new Bundle();
                bundle.putBoolean("search_enter_detail", true);
                bundle.putInt("DETAIL_ITEM_POSITION", position);
                bundle.putInt("DETAIL_ITEM_TOTAL_SIZE", paging.rowCount);
                bundle.putInt("DETAIL_ITEM_TOTAL_COUNT", paging.pageCount);
                bundle.putString("DETAIL_BACK_KEY", "SEARCH_FRAGMENT");
                bundle.putStringArrayList("DETAIL_PAGE_CUSTOMER_STATUS", new ArrayList<>());
                bundle.putString("DETAIL_SEARCH_ENTER_DETAIL_KEY", binding.searchInput.getText().toString().trim());
                SessionManager.getInstance().setCurrentTab(2, false);
                ActivityNavigator.startWithActionAndBundle(requireActivity(),
                        ExcessiveActivity.class, PageId.DF_PY_DETAIL_PAGE, bundle);
            }

            @Override
            public void onDialClick(final int position, final ListCustomersInPageModel.DataDTO.DataDTOItem item) {
                // Stored before the async agent-detail request. A second tap before the result
                // arrives replaces the target.
                selectedCustomer = item;
                if (viewModel != null) {
                    viewModel.requestAgentDetail(SessionManager.getInstance().getAgentList(),
                            SessionManager.getInstance().getCompany());
                }
            }

            @Override
            public void onRemarkClick(final int position, final ListCustomersInPageModel.DataDTO.DataDTOItem item,
                                      final CommonListItemBinding binding) {
                toggleKeyCustomer(item, binding);
            }
        });

        // Any value on this channel, true or false, clears focus, hides the list, scrolls to the
        // top and reloads page 1 of the current keyword.
        AppBus.getInstance().getChannel("SEARCH_CURRENT_POSITION", Boolean.class)
                .observe(getViewLifecycleOwner(), this::onSearchPositionChanged);

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onBackClick(View v) {


        // Finishes the host activity.
        requireActivity().finish();


    }

    private void onClearInputClick(View v) {
        binding.searchInput.setText("");
        binding.searchInput.setSelection(0);
    }

    private void onSearchPositionChanged(Boolean aBoolean) {
        binding.searchInput.clearFocus();
        binding.recyclerView.setVisibility(View.GONE);
        binding.recyclerView.smoothScrollToPosition(0);
        resetPaging();
        requestCustomerList();
    }

    /**
     * Clears the adapter's selected dfxId and then reloads page 1. requestCustomerList ends the
     * refresh spinner in both callbacks and on its no-network, empty-keyword and no-token exits.
     */
    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        if (listAdapter != null) {
            listAdapter.setSelectedDfxId(null);
        }
        resetPaging();
        requestCustomerList();
    }

    private void onDetailReturned(final JsonObject returnData) {
        // Focus moves to the search button first, as on the other search paths, even when the
        // payload is null.
        binding.searchButton.requestFocus();
        binding.searchButton.setFocusable(true);
        binding.searchButton.setFocusableInTouchMode(true);
        if (returnData == null) {
            return;
        }

        try {
            final String listId =
                    returnData.has("id") ? returnData.get("id").getAsString() : "";
            final int returnedPage = returnData.has("page") ? returnData.get("page").getAsInt() : -1;
            final int position = returnData.has("position") ? returnData.get("position").getAsInt() : -1;

            // A missing id, a page below 1 or a negative position leaves paging and the selection
            // untouched.
            if (listId.isEmpty() || returnedPage < 1 || position < 0) {
                return;
            }
            // Resumes one page past the one the detail page reached. For example, a returned page
            // 3 with 5 pages gives step 4. A returned page 5 gives 6, past the last page, so
            // load-more gets the same NotLoading(true) state used when the last page arrives.
            final int pageToUse = returnedPage + 1;
            if (pageToUse <= paging.pageCount) {
                paging.step = pageToUse;
            } else {
                adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
            }

            // Only an id that differs from the current selection triggers the restore. The list
            // scrolls to the top, then after 500 ms the adapter items are reloaded from the
            // session and the list scrolls to the returned position.
            if (!listAdapter.getSelectedDfxId().equalsIgnoreCase(listId)) {
                listAdapter.setSelectedDfxId(listId);
                binding.recyclerView.scrollToPosition(0);

                // Handler() binds to the current thread's looper, which is the main thread because
                // LiveData delivers observer callbacks there.
                new Handler().postDelayed(() -> restoreListPosition(position), 500);
            }
        } catch (final NumberFormatException | ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void restoreListPosition(final int position) {
        // The screen may have been left during the delay.
        if (!isAdded()) return;
        // The items come from the session's list for the tab, not from the adapter's current list,
        // so position is an index into that session list.
        requireActivity().runOnUiThread(new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                SessionManager.getInstance().setCurrentTab(2, false);
                List<ListCustomersInPageModel.DataDTO.DataDTOItem> customersForTab = SessionManager.getInstance().getCustomersForTab();
                listAdapter.setItems(customersForTab);
                listAdapter.notifyDataSetChanged();
                binding.recyclerView.scrollToPosition(position);
            }
        });
    }

    private boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Only the keyboard's search action is handled; other actions return false so their
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(binding.searchInput.getText().toString().trim())) {
                // The keyword is saved only when non-empty. Page 1 is requested either way, and
                // requestCustomerList itself returns on an empty keyword.
                saveSearchKeyword(binding.searchInput.getText().toString().trim());
            }
            binding.searchInput.clearFocus();
            binding.searchButton.requestFocus();
            binding.searchButton.setFocusable(true);
            binding.searchButton.setFocusableInTouchMode(true);
            resetPaging();
            requestCustomerList();
            setSearchMode(false);
            KeyboardUtils.hideKeyboard(v);
            return true;
        }
        return false;
    }

    /**
     * Same steps as the keyboard search action, except that the keyboard is not hidden.
     */
    private void onSearchClick(final View v) {
        if (!TextUtils.isEmpty(binding.searchInput.getText().toString().trim())) {
            saveSearchKeyword(binding.searchInput.getText().toString().trim());
        }
        binding.searchInput.clearFocus();
        binding.searchButton.requestFocus();
        binding.searchButton.setFocusable(true);
        binding.searchButton.setFocusableInTouchMode(true);
        resetPaging();
        requestCustomerList();
        setSearchMode(false);
    }

    /**
     * Second step of the dial chain. Only an agent with allowCall goes on to the link query for
     * selectedCustomer. A missing DTO or dfxId stops silently, while a denied agent gets a toast.
     */
    private void onAgentDetailSuccess(final AgentDetailModel agentDetailData) {
        com.orhanobut.logger.Logger.d("Orion- SearchFragment requestAgentDetailSuccessLiveData");
        if (agentDetailData == null || agentDetailData.getData() == null
                || agentDetailData.getData().getAgentDTO() == null) {
            return;
        }
        if (agentDetailData.getData().getAgentDTO().getAllowCall()) {
            if (selectedCustomer == null || TextUtils.isEmpty(selectedCustomer.getDfxId())) {
                return;
            }
            requestCustomerLink(selectedCustomer.getDfxId());
        } else {
            Toaster.show("没有拨打电话权限！");
        }
    }

    /**
     * Reached after LinkQueryCallback asked for masked data. The dialog shows the first returned
     * value. Its buttons act like DialogCallListener's, but take dfxId from selectedCustomer and
     * the link id from customerLinkData.
     */
    private void showMaskedPhoneDialog(DesensitizeModel desensitizeModel) {
        if (desensitizeModel == null || desensitizeModel.getData() == null
                || desensitizeModel.getData().isEmpty()) {
            return;
        }
        try {
            final String phone = desensitizeModel.getData().get(0).getValue();
            final CallPhoneDialog dialog = new CallPhoneDialog(requireActivity(), phone);
            dialog.setListener(new CallPhoneDialog.CallDialogListener() {
                @Override
                public void onCall() {
                    try {
                        viewModel.requestPreCheckData(phone, selectedCustomer.getDfxId(),
                                customerLinkData.getData().get(0).getLinkId(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDfxCall() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                        com.orhanobut.logger.Logger.d("Orion " + SearchFragment.class.getSimpleName() + " InLineCallActivity Alive");
                        final Intent visibleIntent =
                                new Intent("ACTION_APP_VISIBLE");
                        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(visibleIntent);
                    } else {
                        try {
                            viewModel.requestPreCheckData(phone, selectedCustomer.getDfxId(),
                                    customerLinkData.getData().get(0).getLinkId(), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            // Set before show, as in LinkQueryCallback, so that the focus listener skips reopening
            // the history once.
            dialogShowing = true;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Last step of the dial chain. A false data flag shows the server message and stops. Otherwise
     * isSimCard picks a SIM call with a formatted number or a network call with the raw number,
     * and both carry customerLinkData as JSON.
     */
    private void handleCallPreCheck(CustomerPreCheckModel customerPreCheckModel) {
        if (customerPreCheckModel == null || customerPreCheckModel.getPreCheckModel() == null) {
            return;
        }
        if (!customerPreCheckModel.getPreCheckModel().getData()) {
            Toaster.show(customerPreCheckModel.getPreCheckModel().getMessage());
            return;
        }
        SessionManager.getInstance().setCurrentTab(2, false);
        if (customerPreCheckModel.isSimCard()) {
            CallUtils.callPhone(requireActivity(),
                    CallUtils.formatPhoneNumber(customerPreCheckModel.getPhoneNumber()),
                    JsonUtils.toJson(customerLinkData), 0);
        } else {
            CallUtils.callNetPhone(requireActivity(), customerPreCheckModel.getPhoneNumber(),
                    JsonUtils.toJson(customerLinkData), 0);
        }
    }

    private void readArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            agentId = bundle.getString("agent_id");
            companyId = bundle.getString("company_id");
        }
    }

    /**
     * Stops silently without a stored token or a business mode. Unlike the list and key-customer
     * requests, this request takes its agentid and companyid headers from the session's seat name
     * and session key. The response goes to LinkQueryCallback, which keeps dfxId for the dialog.
     */
    private void requestCustomerLink(final String dfxId) {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        EasyHttp.get("/api/fe/asset/customerCenter/queryCustomerLink?dfxId=" + dfxId + "&businessType=" + SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .cacheKey(this.getClass().getSimpleName() + "requestQueryCustomerLink")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new LinkQueryCallback(this, dfxId));
    }

    /**
     * Sends the flipped key flag: a keyCustomer of 0 sends "1", and any other value sends "0". The
     * local item and the star icon flip only after a 200 response, so a failure leaves the row as
     * it was.
     */
    private void toggleKeyCustomer(final ListCustomersInPageModel.DataDTO.DataDTOItem item,
                                   final CommonListItemBinding binding) {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (item == null || binding == null) {
            return;
        }
        final JsonObject object = new JsonObject();
        object.addProperty("dfxId", item.getDfxId());
        object.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        object.addProperty("key", item.getKeyCustomer() == 0 ? "1" : "0");
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"),
                        object.toString());
        EasyHttp.post("/api/fe/asset/customerCenter/updateKeyCustomer")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", agentId)
                .headers("companyid", companyId)
                .requestBody(requestBody)
                .cacheKey(this.getClass().getSimpleName() + "requestAddOrDeleteKeyCustomer")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(final ApiException exception) {
                        com.orhanobut.logger.Logger.e(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onError: " + exception.getMessage());
                        exception.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String s) {
                        com.orhanobut.logger.Logger.i(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onSuccess: " + s);
                        KeyCustomerModel keyCustomerModel =
                                JsonUtils.fromJson(s, KeyCustomerModel.class);
                        if (keyCustomerModel == null || keyCustomerModel.getCode() != 200) {
                            return;
                        }
                        // After this flip the icon follows the new value: 1 gives icon_star and
                        // any other value gives icon_star_2.
                        item.setKeyCustomer(item.getKeyCustomer() == 0 ? 1 : 0);
                        binding.moreIcon.setImageResource(item.getKeyCustomer() == 1 ?
                                R.drawable.icon_star : R.drawable.icon_star_2);
                    }
                });
    }

    /**
     * The guards run in this order: no network (with a toast), no business mode, empty keyword, no
     * token. Each guard except the business-mode one also ends a running refresh.
     */
    private void requestCustomerList() {
        if (!NetworkUtils.isConnected()) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            Toaster.show("无网络");
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }

        if (TextUtils.isEmpty(binding.searchInput.getText().toString().trim())) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            return;
        }
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            return;
        }
        final JsonObject object = new JsonObject();
        ArrayList<Object> strings = new ArrayList<>();

        // The body always sends an empty customerStatus array and a page size of 10, sends step as
        // both current and pageNo, and sorts by last_artificial_answer_time in descending order.
        object.add("customerStatus", toJsonArray(strings));
        object.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        object.addProperty("current", paging.step);
        object.addProperty("pageSize", 10);
        object.addProperty("pageNo", paging.step);
        object.addProperty("fuzzySearchParam", binding.searchInput.getText().toString().trim());
        object.addProperty("orderBy", "last_artificial_answer_time");
        object.addProperty("order", "desc");

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json"),
                        object.toString());
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        // Both values are set before sending. The callbacks reset only requestIdle, so
        // requestedPage keeps the page last sent.
        requestedPage = paging.step;
        requestIdle = false;
        pendingRequest = EasyHttp.post("/api/fe/asset/customerCenter/listCustomersInPage")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", agentId)
                .headers("companyid", companyId)
                .requestBody(requestBody)
                .cacheKey(this.getClass().getSimpleName() + "requestListData")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        com.orhanobut.logger.Logger.i(pageTitle + "-> requestListData-> onSuccess: " + s);
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                        requestIdle = true;

                        ListCustomersInPageModel listCustomersInPageModel = JsonUtils.fromJson(s,
                                ListCustomersInPageModel.class);
                        // A null or non-200 response ends paging and shows the empty view, even
                        // when earlier pages are already on screen.
                        if (listCustomersInPageModel == null || listCustomersInPageModel.getCode() != 200) {

                            adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                            noMoreData = true;
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.emptyView.setVisibility(View.VISIBLE);
                            return;
                        }
                        try {
                            // Both isFirstStep checks run before advanceStep below, so they see
                            // the same page.
                            if (paging.isFirstStep()) {
                                paging.setRowCount(listCustomersInPageModel.getData().getRowCount());
                                paging.setPageCount(listCustomersInPageModel.getData().getPageCount());
                            }
                            final List<ListCustomersInPageModel.DataDTO.DataDTOItem> returnedItems =
                                    listCustomersInPageModel.getData().getData();
                            if (paging.isFirstStep()) {
                                listAdapter.submitList(returnedItems);
                                binding.recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                listAdapter.addAll(returnedItems);
                            }
                            // Every row loaded so far is written to the session after each page.
                            SessionManager.getInstance().setCustomersGroup2(listAdapter.getItems());
                            // More pages are expected only when the page was full and not (offset
                            // 0 and step equal to pageCount + 1). Example: with pageCount 3, step
                            // 3 and 10 items, step is not 4, so the footer stays open and step
                            // becomes 4. If page 4 then returns 10 items, step equals 4, so paging
                            // stops.
                            if (returnedItems.size() >= 10 && !(paging.getPageOffset() == 0 && paging.step == paging.pageCount + 1)) {
                                if (binding.recyclerView.getVisibility() == View.GONE) {
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                }

                                if (binding.emptyView.getVisibility() == View.VISIBLE) {
                                    binding.emptyView.setVisibility(View.GONE);
                                }

                                adapterHelper.setTrailingLoadState(new LoadState.NotLoading(false));
                                paging.advanceStep();

                                noMoreData = false;
                            } else {
                                // Short or final page: the empty view shows only when no rows have
                                // loaded on any page.
                                if (listAdapter.getItems().isEmpty()) {
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                } else {
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    binding.emptyView.setVisibility(View.GONE);
                                }

                                adapterHelper.setTrailingLoadState(new LoadState.NotLoading(true));
                                noMoreData = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(final ApiException exception) {
                        // An error changes neither step nor requestedPage, so onLoad will not
                        // resend this page; onFailRetry or a new search starts again from page 1.
                        com.orhanobut.logger.Logger.e(pageTitle + "-> requestListData-> onError: " + exception.getMessage());
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                        // The list is hidden even when earlier pages had loaded.
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                        requestIdle = true;
                        exception.printStackTrace();
                    }
                });
    }

    /**
     * Uses Gson to serialise the list into a JsonArray; the empty list passed by
     * requestCustomerList gives an empty array.
     */
    private <T> com.google.gson.JsonArray toJsonArray(ArrayList<T> list) {
        Type type = new com.google.gson.reflect.TypeToken<ArrayList<T>>() {
        }.getType();
        return new com.google.gson.Gson().toJsonTree(list, type).getAsJsonArray();
    }

    /**
     * Resets the tracker and the three values that gate onLoad. requestedPage 0 differs from any
     * page number of 1 or more, and requestIdle true lets the next request go out.
     */
    private void resetPaging() {
        paging.reset();
        noMoreData = false;
        requestedPage = 0;
        requestIdle = true;
    }

    /**
     * Moves the keyword to the front of the stored history and removes its one earlier copy.
     * Example: history [a, b, c] with keyword b becomes [b, a, c]. The list has no size limit.
     */
    private void saveSearchKeyword(final String keyword) {
        ArrayList<String> keywordList = loadSearchHistory();

        // 检查历史搜索词列表是否已有值
        if (keywordList != null && keywordList.size() != 0) {
            if (keywordList.contains(keyword)) {
                int delIndex = 0;
                for (int i = 0; i < keywordList.size(); i++) {
                    if (keywordList.get(i).equals(keyword)) {

                        delIndex = i;
                        break;
                    }
                }
                keywordList.remove(delIndex);
            }
            keywordList.add(0, keyword);
            String json = JsonUtils.toJson(keywordList);
            SpUtils.getInstance().putString("SEARCH_HISTORY", json);
        } else {
            ArrayList<String> keywordSave = new ArrayList<>();
            keywordSave.add(keyword);
            String json = JsonUtils.toJson(keywordSave);
            SpUtils.getInstance().putString("SEARCH_HISTORY", json);
        }

    }

    // 清空历史搜索记录
    private void clearSearchHistory() {

        SpUtils.getInstance().putString("SEARCH_HISTORY", null);
    }

    private ArrayList<String> loadSearchHistory() {
        //基于TypeToken自定义类型
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
        }.getType();

        // Callers treat a null and an empty result alike.
        ArrayList<String> keywordList = JsonUtils.fromJsonWithType(
                SpUtils.getInstance().getString("SEARCH_HISTORY"),
                listType
        );
        return keywordList;
    }

    private void showSearchHistory() {
        ArrayList<String> keywordList = loadSearchHistory();
        if (keywordList != null && !keywordList.isEmpty()) {

            binding.historyFlowLayout.bindItems(keywordList, R.layout.keyword_search_layout, new FlowLayout.ItemBinder<String>() {
                @Override
                public void bind(String s, FlowLayout.ViewHolder holder, View layoutView, int position) {
                    holder.setText(R.id.tv_keyword, s);
                    layoutView.findViewById(R.id.tv_keyword).setOnClickListener(v -> applyKeyword(s, v));
                }

                // A chip fills the box with its keyword, moves it to the front of the history and
                // runs a page-1 search.
                private void applyKeyword(String s, View v) {

                    binding.searchInput.setText(s);
                    binding.searchInput.clearFocus();
                    binding.searchButton.requestFocus();
                    binding.searchButton.setFocusable(true);
                    binding.searchButton.setFocusableInTouchMode(true);
                    saveSearchKeyword(s);
                    setSearchMode(false);
                    resetPaging();
                    requestCustomerList();
                }
            });
        }
        // The panel is shown even when the history is empty.
        binding.historyFlowLayout.setVisibility(View.VISIBLE);
    }

    // 点击清空按钮的处理逻辑
    private void onClearHistoryClick(final View view) {
        clearSearchHistory();
        // The chips are removed here because showSearchHistory adds none while the stored history
        // is empty.
        binding.historyFlowLayout.removeAllViews();
        binding.historyFlowLayout.setVisibility(View.GONE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (viewModel != null) {
            // Only agentDetail observers owned by this fragment are removed.
            viewModel.agentDetail.removeObservers(this);
        }
    }

}
