/*
 * Agent picker: a two-column grid is filled from a company-structure request, and tapping an agent
 * asks RequestViewModel for that agent's details. When the details arrive through LiveData, the
 * session is updated (visible flag, company, selected agent) and the main activity is started.
 * initViews sets up, in order, the grid and its adapter, the listeners that use that adapter, the
 * view-model observer, and the first load; pull-to-refresh repeats the load. The tapped agent is
 * kept in a field between the tap and the detail callback.
 */
package com.albedor.android.fragment;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.albedor.android.R;
import com.albedor.android.adapter.AgentListAdapter;
import com.albedor.android.binding.RefreshListBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.SpaceModel;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.decoration.GridSpacingDecoration;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class AgentFragment extends BaseLazyFragment<RefreshListBinding> {

    private AgentListAdapter adapter;
    private GridSpacingDecoration decoration;
    private RequestViewModel viewModel;

    @Override
    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    /**
     * Written by onAgentSelected before the detail request and read by onAgentDetailLoaded, which
     * stores it in the session.
     */
    private SpaceModel.DataDTO.AgentListDTO selectedAgent;

    private void onRefresh(RefreshLayout refreshLayout) {
        loadAgentList();
    }

    private void onAgentDetailLoaded(AgentDetailModel data) {

        com.orhanobut.logger.Logger.d("Kestrel- AgentFragment requestAgentDetailSuccessLiveData");

        // Update the visible flag
        if (data != null && data.getData() != null && data.getData().getAgentDTO() != null) {
            // A null flag counts as false; if the response, its data or its agent is missing, the
            // stored flag is left as it was.
            Boolean flag = data.getData().getAgentDTO().getEnableKeepRemark();
            SessionManager.getInstance().setVisibleFlag(flag != null && flag.booleanValue());
        }

        SessionManager.getInstance().setCompany(SessionManager.getInstance().getCompany());
        // Stores the agent from the last tap, not one taken from the detail response.
        SessionManager.getInstance().setAgentList(selectedAgent);
        ActivityNavigator.startMainActivity(requireActivity());
    }
    private void loadAgentList() {
        // Without a stored token nothing is requested, but a running refresh is still finished so
        // the pull indicator doesn't hang.
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            }

            return;
        }

        try {
            // getCompany() and the stored token must be non-null; a null here throws inside the
            // try and is only printed.
            String url = EasyHttp.getBaseUrl() + "/api/fe/asset/userService/companyStructure?companyId=" + SessionManager.getInstance().getCompany().getCompanyId();
            EasyHttp.post(url)
                    .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                    .cacheKey(this.getClass().getSimpleName() + "requestAgentList")
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String response) {
                            com.orhanobut.logger.Logger.i(pageTitle + "-> requestAgentList-> onSuccess: " + response);
                            // The refresh is finished before parsing so the indicator stops even
                            // when the body can't be used.
                            if (binding.refreshLayout.isRefreshing()) {
                                binding.refreshLayout.finishRefresh();
                            }
                            SpaceModel spaceModel = JsonUtils.fromJson(response, SpaceModel.class);
                            // The list is replaced only for code 200 with a non-null agent list;
                            // any other answer leaves the current items.
                            if (spaceModel != null && spaceModel.getCode() == 200 && spaceModel.getData() != null && spaceModel.getData().getAgentList() != null ) {
                                adapter.submitList( spaceModel.getData().getAgentList());
                            }
                        }

                        @Override
                        public void onError(ApiException error) {
                            com.orhanobut.logger.Logger.e(pageTitle + "-> requestAgentList-> onError: " + error.getMessage());
                            // An error also stops the refresh indicator; the list keeps what it
                            // had.
                            if (binding.refreshLayout.isRefreshing()) {
                                binding.refreshLayout.finishRefresh();
                            }
                            error.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshAgents() {
        loadAgentList();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener((position, item) -> onAgentSelected(position, item));
        binding.ivBack.setOnClickListener(view -> onBackClicked(view));
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void initRecyclerView() {
        adapter = new AgentListAdapter();

        // Two columns; the decoration below uses the same span count of 2 with 10dp converted to
        // pixels as the gap.
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
        // Adapter changes don't resize the RecyclerView itself, so it can skip a full relayout on
        // updates.
        binding.rvAgentList.setHasFixedSize(true);
        binding.rvAgentList.setLayoutManager(manager);

        decoration = new GridSpacingDecoration(2,  DensityUtils.dp2px(10.0F), false);
        binding.rvAgentList.addItemDecoration(decoration);

        binding.rvAgentList.setAdapter(adapter);
    }

    private void observeViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment instance,
        // across view recreation.
        viewModel = new ViewModelProvider(this).get(RequestViewModel.class);

        // Tied to the view lifecycle, so delivery stops when the view is destroyed and resumes for
        // a new view.
        viewModel.agentDetail.observe(getViewLifecycleOwner(), data -> onAgentDetailLoaded(data));
    }

    @Override
    protected void initViews() {
        initRecyclerView();

        bindListeners();

        observeViewModel();

        // The load comes last so the adapter and refresh listener exist before any result returns.
        refreshAgents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.agentDetail.removeObservers(this);
        }
    }

    private void onAgentSelected(int position, SpaceModel.DataDTO.AgentListDTO item) {
        selectedAgent = item;
        if (viewModel != null) {
            // The answer arrives through the observed agentDetail LiveData and is handled by
            // onAgentDetailLoaded.
            viewModel.requestAgentDetail(item, SessionManager.getInstance().getCompany());
        }
    }

    private void onBackClicked(View view) {
        requireActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_select;
    }

    @Override
    protected void loadData() {}
}
