/*
 * Shows the contact links of one customer from the session's list for the current tab, and places
 * a call when a link is tapped. initViews reads the customer position and builds the list. It then
 * registers three view-model observers and a LiveDataBus listener, and loads the links. A tap
 * stores the link and its index, then requests agent detail. If calls are allowed, the number is
 * shown in CallPhoneDialog: the raw number directly, or a masked one fetched first. A dialog
 * choice triggers a pre-check, and a passing result hands the number, all links and the index to
 * CallUtils.
 */
package com.albedor.android.fragment.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.android.R;
import com.albedor.android.adapter.CustomerLinkAdapter;
import com.albedor.android.binding.BaseCaseDetailBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.CustomerPreCheckModel;
import com.albedor.android.model.DesensitizeModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.phone.CallUtils;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.SessionManager;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.bus.AppBus;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.ServiceUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.orhanobut.logger.Logger;
import com.hjq.toast.Toaster;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DetailContactsFragment extends BaseLazyFragment<BaseCaseDetailBinding> {
    /**
     * Index into customers, taken from the arguments or the bus; on tab 4 index 0 is used instead.
     */
    private int position;
    private RequestViewModel viewModel;
    /**
     * Last successful link response; serialized to JSON and passed along when calling.
     */
    private QueryCustomerLinkModel customerLinks;
    /**
     * selectedLink and selectedIndex are written on each tap and read later by asynchronous
     * callbacks, so a newer tap changes what a pending flow dials.
     */
    private QueryCustomerLinkModel.DataDTO selectedLink;
    private int selectedIndex;
    private CustomerLinkAdapter adapter;
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> customers;
    /**
     * Handle of the in-flight link request, disposed before a new one so an older, slower response
     * cannot overwrite newer links.
     */
    private Disposable requestDisposable;


    private void onAgentDetailLoaded(AgentDetailModel model) {
        Logger.d("Joker- DetailContactsFragment requestAgentDetailSuccessLiveData");
        // Missing data or agent info ends the tap silently; exceptions anywhere in this branch are
        // caught and only printed.
        if (model.getData() != null && model.getData().getAgentDTO() != null) {
            try {
                if (model.getData().getAgentDTO().getAllowCall()) {
                    // The tapped index is published on the bus before any dialing begins.
                    AppBus.getInstance().getChannel("CUSTOMER_LINK_POSITION", Integer.class).setValue(selectedIndex);
                    if (customerLinks != null) {
                        // A link with an empty phone number leads to no dialog and no message.
                        if (!TextUtils.isEmpty(selectedLink.getPhone())) {
                            if (SessionManager.getInstance().getDesensitizeMode() == SessionManager.DesensitizeMode.NUM_MASK_AND_ALLOW_CALL) {
                                // In mask mode the number is fetched from the server and the
                                // dialog is opened by onDesensitizedPhoneLoaded instead.
                                viewModel.requestDesensitizeData(customers.get(SessionManager.getInstance().getCurrentTab() == 4 ? 0 : position).getDfxId(), selectedLink.getLinkId());
                            } else {
                                // Captured so both listener callbacks use the number from when the
                                // dialog was built.
                                String phone = selectedLink.getPhone();
                                CallPhoneDialog dialog = new CallPhoneDialog(requireActivity(), selectedLink.getPhone());
                                dialog.setListener(new CallPhoneDialog.CallDialogListener() {
                                    @Override
                                    public void onCall() {

                                        try {
                                            // dfxId and linkId come from customerLinks at
                                            // selectedIndex, not from selectedLink; onCall passes
                                            // true, onDfxCall passes false.
                                            viewModel.requestPreCheckData(phone,
                                                    customerLinks.getData().get(selectedIndex).getDfxId(), customerLinks.getData().get(selectedIndex).getLinkId(), true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDfxCall() {
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        // If InLineCallMainService is already running, a local
                                        // ACTION_APP_VISIBLE broadcast is sent instead of starting
                                        // another pre-check.
                                        if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                                            Logger.d("Joker " + DetailContactsFragment.class.getSimpleName() + " InLineCallActivity Alive");
                                            Intent intent = new Intent("ACTION_APP_VISIBLE");
                                            LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
                                        } else {
                                            try {
                                                viewModel.requestPreCheckData(phone,
                                                        customerLinks.getData().get(selectedIndex).getDfxId(), customerLinks.getData().get(selectedIndex).getLinkId(), false);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } else {
                        // Links not yet loaded produce the same no-permission toast as a refused
                        // agent.
                        Toaster.show("没有拨打电话权限！");
                    }
                } else {
                    Toaster.show("没有拨打电话权限！");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void onDesensitizedPhoneLoaded(DesensitizeModel model) {
        // Only the first returned value is used; an empty result shows no dialog.
        if (model != null && model.getData() != null && !model.getData().isEmpty()) {
            try {
                String desensitizedPhone = model.getData().get(0).getValue();
                // The dialog is built with the link's stored phone, while both callbacks dial the
                // desensitized value.
                CallPhoneDialog dialog = new CallPhoneDialog(requireActivity(), selectedLink.getPhone());
                dialog.setListener(new CallPhoneDialog.CallDialogListener() {
                    @Override
                    public void onCall() {

                        try {
                            viewModel.requestPreCheckData(desensitizedPhone,
                                    customerLinks.getData().get(selectedIndex).getDfxId(), customerLinks.getData().get(selectedIndex).getLinkId(), true);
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
                            Logger.d("Joker " + DetailContactsFragment.class.getSimpleName() + " InLineCallActivity Alive");
                            Intent intent = new Intent("ACTION_APP_VISIBLE");
                            LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
                        } else {
                            try {
                                viewModel.requestPreCheckData(desensitizedPhone,
                                        customerLinks.getData().get(selectedIndex).getDfxId(), customerLinks.getData().get(selectedIndex).getLinkId(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onPreCheckResult(CustomerPreCheckModel model) {
        if (model == null) return;
        try {
            // A false check shows the server's message and stops before any call.
            if (!model.getPreCheckModel().getData()) {
                Toaster.show(model.getPreCheckModel().getMessage());
                return;
            }
            if (model.isSimCard()) {
                // The SIM path formats the number first, the network path passes it unchanged;
                // both receive all links as JSON plus the index.
                CallUtils.callPhone(requireActivity(), CallUtils.formatPhoneNumber(model.getPhoneNumber()), JsonUtils.toJson(customerLinks), selectedIndex);
            } else {
                CallUtils.callNetPhone(requireActivity(), model.getPhoneNumber(), JsonUtils.toJson(customerLinks), selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without the key, position keeps its default of 0.
        if (bundle != null && bundle.containsKey("DETAIL_ITEM_POSITION")) {
            position = bundle.getInt("DETAIL_ITEM_POSITION");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_contacts;
    }

    @Override
    public String getPageTitle() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initViews() {
        // readArguments must come first because the adapter is constructed with position, and the
        // adapter must exist before setListeners.
        readArguments();
        initRecyclerView();
        initViewModel();
        setListeners();
        loadCustomers();
    }

    /**
     * Nothing to do here; links are requested from initViews and from the bus listener.
     */
    @Override
    protected void loadData() {}


    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.agentDetail.removeObservers(this);
    }

    private void requestCustomerLinks(String id) {

        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        // The business mode is also the businessType query value, so no request is made without
        // it.
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        requestDisposable = EasyHttp.get("/api/fe/asset/customerCenter/queryCustomerLink?dfxId=" + id+"&businessType="+ SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getAgentNumber())
                .cacheKey(this.getClass().getSimpleName() + "requestQueryCustomerLink")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.i(pageTitle + "-> requestQueryCustomerLink-> onSuccess: " + response);
                        QueryCustomerLinkModel model = JsonUtils.fromJson(response, QueryCustomerLinkModel.class);
                        // A non-200 reply leaves the previous links on screen.
                        if (model != null && model.getCode() == 200) {
                            showCustomerLinks(model);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(pageTitle + "-> requestQueryCustomerLink-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });

    }

    private void showCustomerLinks(QueryCustomerLinkModel model) {
        // A customer without links replaces the previous customer's links with none.
        if (model != null) {
            customerLinks = model;
            adapter.submitList(model.getData());
        }
    }

    private void loadCustomers() {
        customers = SessionManager.getInstance().getCustomersForTab();
        // Tab 4 always uses the first customer; other tabs use position.
        if (customers != null && !customers.isEmpty() && customers.get(SessionManager.getInstance().getCurrentTab() == 4 ? 0 : position) != null) {
            if (SessionManager.getInstance().getCurrentTab() == 4) {
                requestCustomerLinks(customers.get(0).getDfxId());
            } else {
                requestCustomerLinks(customers.get(position).getDfxId());
            }
        }
    }

    private void setListeners() {
        adapter.setOnItemClickListener((index, dto) -> onLinkItemSelected(index, dto));
        // Each message carries a new customer index and reloads the links; the observer follows
        // the view lifecycle.
        LiveDataBus.getInstance().getChannel("DETAIL_POSITION_CHANGE_CONTACTS", Integer.class).observe(getViewLifecycleOwner(), integer -> {
            Logger.d("Joker----> LiveDataBus DETAIL_POSITION_CHANGE Contacts");
            // position is updated before the reload, so later taps index the new customer. Tab 4
            // uses the first customer, as loadCustomers does.
            position = integer;
            customers = SessionManager.getInstance().getCustomersForTab();
            if (customers != null && !customers.isEmpty() && customers.get(SessionManager.getInstance().getCurrentTab() == 4 ? 0 : integer) != null) {
                requestCustomerLinks(customers.get(SessionManager.getInstance().getCurrentTab() == 4 ? 0 : integer).getDfxId());
            }
        });
    }

    private void initRecyclerView() {
        // Only business mode "1" shows the case container; any other value, null included, shows
        // the customer container.
        if (SessionManager.getInstance().getBusinessMode() != null && SessionManager.getInstance().getBusinessMode().equals("1")) {
            binding.caseContainer.setVisibility(View.VISIBLE);
            binding.customerContainer.setVisibility(View.GONE);
        } else {
            binding.caseContainer.setVisibility(View.GONE);
            binding.customerContainer.setVisibility(View.VISIBLE);
        }
        // INVISIBLE hides the numbers but keeps their layout space.
        if (SessionManager.getInstance().getDesensitizeMode() == SessionManager.DesensitizeMode.NUM_INVISIBLE_AND_NOT_ALLOW_CALL) {
            binding.customerPhone.setVisibility(View.INVISIBLE);
            binding.mainPhone.setVisibility(View.INVISIBLE);
        } else {
            binding.customerPhone.setVisibility(View.VISIBLE);
            binding.mainPhone.setVisibility(View.VISIBLE);
        }
        binding.phoneList.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.phoneList.setLayoutManager(manager);
        // The adapter receives position only here; later changes from the bus are not passed to
        // it.
        adapter = new CustomerLinkAdapter(position);
        binding.phoneList.setAdapter(adapter);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        // All three observers drive the call flow: agent detail, then an optional masked number,
        // then the pre-check result.
        viewModel.agentDetail.observe(getViewLifecycleOwner(), this::onAgentDetailLoaded);
        viewModel.desensitizeData.observe(getViewLifecycleOwner(), this::onDesensitizedPhoneLoaded);
        viewModel.preCheckData.observe(getViewLifecycleOwner(), this::onPreCheckResult);
    }

    private void onLinkItemSelected(int index, QueryCustomerLinkModel.DataDTO dto) {
        this.selectedIndex = index;
        this.selectedLink = dto;
        if (viewModel != null) {
            // Each tap fetches agent detail again for the agent and company SpaceFragment stored
            // in the session; the flow continues in onAgentDetailLoaded.
            viewModel.requestAgentDetail(SessionManager.getInstance().getAgentList(), SessionManager.getInstance().getCompany());
        }
    }
}
