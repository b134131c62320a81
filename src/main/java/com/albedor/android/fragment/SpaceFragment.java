/*
 * Lists the companies the signed-in user can work for and, when exactly one company with a true
 * single-agent flag and exactly one agent come back, selects both itself and leaves this screen.
 * initViews sets up the list, listeners and view model, then requests the company list. A
 * qualifying response leads to the agent-structure request, then to a view-model agent-detail
 * request. Its observer stores the choices in SessionManager and calls navigateNext. Tapping a row
 * instead stores that company and opens the agent page. The fields companyInfo and selectedAgent
 * carry state between these asynchronous callbacks.
 */
package com.albedor.android.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.android.R;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.activity.SpaceActivity;
import com.albedor.android.adapter.CompanyListAdapter;
import com.albedor.android.binding.BaseSpaceListBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.CompanyInfoModel;
import com.albedor.android.model.SpaceModel;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.util2.CallRecordSettings;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.SpUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.orhanobut.logger.Logger;

public class SpaceFragment extends BaseLazyFragment<BaseSpaceListBinding> {
    private RequestViewModel viewModel;
    /**
     * Latest parsed company-list response, replaced on every successful HTTP reply whatever its
     * code; read by row taps, requestAgentList and onAgentDetailLoaded.
     */
    private CompanyInfoModel companyInfo;
    private CompanyListAdapter adapter;
    /**
     * Set only when the agent list has exactly one entry, just before agent detail is requested,
     * so onAgentDetailLoaded can store it in the session.
     */
    private SpaceModel.DataDTO.AgentListDTO selectedAgent;

    private void setListeners() {
        adapter.setOnItemClickListener((index, dto) -> onCompanyItemClick(index, dto));
        // Pull-to-refresh simply repeats the company-list request; each path of requestCompanyList
        // stops the spinner.
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public String getPageTitle() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        // initRecyclerView must run before setListeners, which attaches the click listener to the
        // adapter it creates; the first request goes out last.
        initRecyclerView();
        setListeners();
        initViewModel();
        reloadCompanies();
    }

    private void initRecyclerView() {
        adapter = new CompanyListAdapter();
        binding.spaceList.setHasFixedSize(true);
        binding.spaceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.spaceList.setAdapter(adapter);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        // Bound to the view lifecycle, so results arriving after the view is destroyed are not
        // delivered.
        viewModel.agentDetail.observe(getViewLifecycleOwner(), this::onAgentDetailLoaded);
    }

    private void onCompanyItemClick(int index, CompanyInfoModel.DataDTO.CompanyListDTO dto) {
        try {
            // The company is read from companyInfo by index rather than from dto; any exception is
            // caught and printed, and the tap then does nothing.
            SessionManager.getInstance().setCompany(companyInfo.getData().getCompanyList().get(index));
            ActivityNavigator.startWithAction(requireActivity(), ExcessiveActivity.class, PageId.DF_PY_AGENT_PAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadData() {
        // Only logs the base URL; the company list is loaded from initViews instead.
        Logger.d("Joker : " + EasyHttp.getBaseUrl());
    }


    private void onRefresh(RefreshLayout layout) {
        requestCompanyList();
    }

    private void onAgentDetailLoaded(AgentDetailModel model) {
        Logger.d("Joker- SpaceFragment requestAgentDetailSuccessLiveData");
        if (model != null && model.getData() != null && model.getData().getAgentDTO() != null) {
            Boolean visible = model.getData().getAgentDTO().getEnableKeepRemark();
            // A null enableKeepRemark counts as false.
            SessionManager.getInstance().setVisibleFlag(visible != null && visible);
        }
        SessionManager.getInstance().setAgentList(selectedAgent);
        // Index 0 matches the single company that applyCompanyList required before starting this
        // chain.
        SessionManager.getInstance().setCompany(companyInfo.getData().getCompanyList().get(0));
        navigateNext(requireActivity());
    }

    private void requestAgentList() {
        // Nothing to look up without a parsed company list.
        if (companyInfo == null || companyInfo.getData() == null || companyInfo.getData().getCompanyList() == null) {
            return;
        }
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        // The structure is requested for the first company only; with zero or several agents no
        // selection is made and the user stays on the list.
        EasyHttp.post(EasyHttp.getBaseUrl() + "/api/fe/asset/userService/companyStructure?companyId=" + companyInfo.getData().getCompanyList().get(0).getCompanyId())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(this.getClass().getSimpleName() + "requestAgentList")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.i(pageTitle + "-> requestAgentList-> onSuccess: " + response);
                        SpaceModel model = JsonUtils.fromJson(response, SpaceModel.class);
                        if (model != null && model.getCode() == 200 && model.getData() != null && model.getData().getAgentList() != null) {
                            // Auto-selection needs exactly one agent, e.g. a list of two only logs
                            // the response.
                            if (model.getData().getAgentList().size() == 1) {
                                SessionManager.getInstance().setInitialized(true);
                                if (viewModel != null) {
                                    selectedAgent = model.getData().getAgentList().get(0);
                                    viewModel.requestAgentDetail(model.getData().getAgentList().get(0), companyInfo.getData().getCompanyList().get(0));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(pageTitle + "-> requestAgentList-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    private void requestCompanyList() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            // Without a token no request is made, but an active refresh is still stopped so the
            // spinner does not hang.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }
            return;
        }
        EasyHttp.post("/api/fe/asset/userService/companyList")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .cacheKey(this.getClass().getSimpleName() + "requestCompanyInfo")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.i(pageTitle + "-> requestCompanyInfo-> onSuccess: " + response);
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                        // Assigned before validation, so a non-200 reply also replaces the
                        // previous model, and an unparsable one leaves it null.
                        companyInfo = JsonUtils.fromJson(response, CompanyInfoModel.class);
                        if (companyInfo == null) return;
                        // The adapter is updated only for a non-empty list; an empty one keeps the
                        // rows already shown.
                        if (companyInfo.getCode() == 200
                                && companyInfo.getData() != null
                                && companyInfo.getData().getCompanyList() != null
                                && !companyInfo.getData().getCompanyList().isEmpty()) {
                            applyCompanyList();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                        Logger.e(pageTitle + "-> requestCompanyInfo-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }

    private void applyCompanyList() {
        adapter.submitList(companyInfo.getData().getCompanyList());
        // Auto-continue needs both one company and its single-agent flag; one company with the
        // flag false just shows its row.
        if (companyInfo.getData().getCompanyList().size() == 1 && companyInfo.getData().getCompanyList().get(0).getSingleAgent()) {
            SessionManager.getInstance().setInitialized(true);
            requestAgentList();
        }
    }


    private void reloadCompanies() {
        requestCompanyList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_spac_select;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (companyInfo != null) {
            viewModel.agentDetail.removeObservers(this);
        }
    }

    /**
     * Chooses the next screen from the recording state and finishes the host activity; a state
     * other than -1, 0 or 1 does nothing.
     */
    public void navigateNext(Activity activity) {
        int state = CallRecordSettings.getRecordState();
        switch (state) {
            case -1:
                // For -1 the first pass finds the flag false, opens the tip page and sets the
                // flag; a later pass with -1 finds it true and opens SpaceActivity directly.
                if (SpUtils.getInstance().getBoolean("permission_check_failed_for_record", false)) {
                    activity.startActivity(new Intent(activity, SpaceActivity.class));
                } else {
                    ActivityNavigator.startWithAction(activity, ExcessiveActivity.class, PageId.DF_PY_FIRST_TIP_PAGE);
                }
                if (!SpUtils.getInstance().getBoolean("permission_check_failed_for_record", false)) {
                    SpUtils.getInstance().putBoolean("permission_check_failed_for_record", true);
                }
                // Finishing the host keeps the back button from returning to this screen.
                activity.finish();
                break;
            case 0:
                ActivityNavigator.startWithAction(activity, ExcessiveActivity.class, PageId.DF_PY_FIRST_TIP_PAGE);
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, SpaceActivity.class));
                activity.finish();
                break;
        }
    }
}
