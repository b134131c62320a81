/*
 * Provides a dial pad screen that builds a phone number from keypad buttons or typing, looks it up
 * on the server and can place a call through a chain of asynchronous requests. Each valid edit
 * runs a silent query-only callPhone lookup that fills the list with at most one matching record.
 * The two dial controls repeat that lookup with onlyQuery false, which leads to agent details,
 * then the customer's links, optionally a desensitized number, then a pre-check, and finally a
 * hand-off to CallUtils. Tapping the listed record fetches the same links but opens a detail page
 * instead. The fields callFromButton, makeCall, customerLinks and inputNumber carry state between
 * these steps, so each callback reads what an earlier step stored.
 */
package com.albedor.android.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.android.R;
import com.albedor.android.adapter.CallPhoneAdapter;
import com.albedor.android.activity.ExcessiveActivity;
import com.albedor.android.binding.SearchPanelBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.CallPhoneModel;
import com.albedor.android.model.CustomerPreCheckModel;
import com.albedor.android.model.DesensitizeModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.phone.CallUtils;
import com.albedor.android.session.PageId;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.PhoneValidator;
import com.albedor.base.utils.ServiceUtils;
import com.albedor.base.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class DialFragment extends BaseLazyFragment<SearchPanelBinding> {

    /**
     * View model whose agentDetail, desensitizeData and preCheckData live data drive the later
     * steps of the call chain; created in setupViews.
     */
    private RequestViewModel dialViewModel;
    /**
     * Last response from queryCustomerLink; findSelectedLinkIndex searches it, and the desensitize
     * and pre-check callbacks read it, so it must be set before those callbacks fire.
     */
    private QueryCustomerLinkModel customerLinks;
    /**
     * Holds zero or one callPhone result; entry 0 supplies the dfxId used by the link and
     * pre-check requests.
     */
    private ArrayList<CallPhoneModel> callPhoneList;
    /**
     * Single-item list wrapping the last callPhone data, stored in the session so the detail page
     * can read it.
     */
    private ArrayList<ListCustomersInPageModel.DataDTO.DataDTOItem> customerItems;
    /**
     * True when subtitleView started the dial; it selects the pre-check flag false, or only a
     * local broadcast when InLineCallMainService is already running.
     */
    private boolean callFromButton;

    private CallPhoneAdapter customerAdapter;
    /**
     * Number the keypad appends to; kept in step with the input field and used to match the
     * customer links.
     */
    private String inputNumber = "";
    /**
     * Chosen by the caller of requestCustomerLink: false opens the detail page, true continues
     * toward a call.
     */
    private boolean makeCall;

    /**
     * Pending lookup from the text watcher; it is disposed before each new one so that only the
     * latest edit queries.
     */
    private Disposable searchDisposable;

    /**
     * Moves the cursor to the end of the input after every layout pass; registered in onUserShown.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        restoreCursorPosition();
    };

    /**
     * Must run before initListeners, which uses dialViewModel and customerAdapter.
     */
    private void setupViews() {
        dialViewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        callPhoneList = new ArrayList<>();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        customerAdapter = new CallPhoneAdapter();
        binding.recyclerView.setAdapter(customerAdapter);
    }


    @Override
    protected void initViews() {
        setupViews();
        initListeners();
    }

    @Override
    protected void loadData() {
        // Marks tab 4 as current with flag true; the dial and detail paths set the same tab again
        // with flag false before leaving the page.
        SessionManager.getInstance().setCurrentTab(4, true);
    }

    @Override
    protected void onUserHidden() {
        super.onUserHidden();
        Logger.d("Alex onFragmentPause: ");
    }

    @Override
    protected void onUserShown() {
        super.onUserShown();
        Logger.d("Alex onFragmentResume: ");
        binding.recyclerView.setFocusable(false);
        // Keeps the cursor at the end whenever the input is laid out while the page is visible.
        binding.keywordInput.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Coming back to the page reruns a silent lookup for the number left in the field, unless
        // it is blank or equals the literal prompt text.
        if (StringUtils.isBlank(binding.keywordInput.getText().toString()) || binding.keywordInput.getText().toString().equals("请输入号码"))
            return;

        // Prompting is on here, so an invalid leftover number shows a toast instead of querying.
        if (!checkPhoneInput(true)) {
            return;
        }

        queryCallPhone(true);
    }

    /**
     * queryOnly true only refreshes the list and stays silent on server errors; false toasts a
     * failing message and, on success, requests agent details to continue the dial. Nothing is
     * sent without a stored token, input text or business mode.
     */
    private void queryCallPhone(final boolean queryOnly) {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;

        if (TextUtils.isEmpty(binding.keywordInput.getText().toString()))
            return;

        if (SessionManager.getInstance().getBusinessMode() == null)
            return;

        // The query carries the raw input text, the queryOnly flag and the business mode; the
        // token, seat name and session key travel as headers.
        EasyHttp.get("/api/fe/asset/seat/operate/callPhone?calledNo="
                        + binding.keywordInput.getText().toString() + "&onlyQuery=" + queryOnly + "&minor=true" + "&businessType=" + SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentId", SessionManager.getInstance().getSeatName())
                .headers("companyId", SessionManager.getInstance().getSessionKey())
                .cacheKey(this.getClass().getSimpleName() + "callPhoneRequest")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(String response) {
                        Logger.e(DialFragment.class.getSimpleName() + "-> " + "callPhoneRequest" + "-> monSuccess: " + response);

                        try {
                            CallPhoneModel callPhoneModel = JsonUtils.fromJson(response, CallPhoneModel.class);

                            // A server message is shown only for a non-200 code on a real dial,
                            // never during the query-only lookups.
                            if (callPhoneModel != null && callPhoneModel.getMessage() != null) {
                                if (callPhoneModel.getCode() != 200 && !queryOnly)
                                    Toaster.show(callPhoneModel.getMessage());
                            }

                            // Any missing or failing result empties the list, so a match from an
                            // earlier number does not stay visible.
                            if (callPhoneModel == null || callPhoneModel.getCode() != 200 || callPhoneModel.getData() == null) {
                                callPhoneList.clear();
                                customerAdapter.setItems(callPhoneList);
                                customerAdapter.notifyDataSetChanged();
                                return;
                            }

                            callPhoneList.clear();
                            callPhoneList.add(callPhoneModel);
                            // Wraps the single record in a list and stores it in the session for
                            // the detail page.
                            customerItems = new ArrayList<>(Collections.singletonList(callPhoneModel.getData()));
                            SessionManager.getInstance().setCustomersGroup4(customerItems);
                            // Only the query-only path pushes the list to the adapter; a dial goes
                            // on to the agent detail request, whose answer arrives in
                            // onAgentDetailLoaded.
                            if (queryOnly) {
                                customerAdapter.setItems(callPhoneList);
                                customerAdapter.notifyDataSetChanged();
                            }
                            if (!queryOnly)
                                dialViewModel.requestAgentDetail(SessionManager.getInstance().getAgentList(), SessionManager.getInstance().getCompany());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(DialFragment.class.getSimpleName() + "-> " + "callPhoneRequest" + "-> onError: " + e.getMessage());
                    }
                });
    }

    /**
     * Treats two numbers as equal when both have at least 7 characters and share the first 3 and
     * last 4, so a masked form matches; e.g. 13812345678 and 138****5678 both give 138 and 5678.
     * phone1 must be non-null.
     */
    private boolean isPhoneMatch(String phone1, String phone2) {
        if (phone2 != null && phone1.length() >= 7 && phone2.length() >= 7) {
            String part1Phone1 = phone1.substring(0, 3);
            String part2Phone1 = phone1.substring(phone1.length() - 4);

            String part1Phone2 = phone2.substring(0, 3);
            String part2Phone2 = phone2.substring(phone2.length() - 4);

            return part1Phone1.equals(part1Phone2) && part2Phone1.equals(part2Phone2);
        } else {
            return false;
        }
    }

    /**
     * Returns the index of the first link whose phone equals inputNumber or matches it by prefix
     * and suffix, or -1 when there are no links or the input is empty or the prompt text.
     */
    private int findSelectedLinkIndex() {
        if (customerLinks == null || customerLinks.getData() == null || customerLinks.getData().isEmpty() || inputNumber.equals("请输入号码") || TextUtils.isEmpty(inputNumber))
            return -1;

        int selectedLinkIndex = -1;
        for (int i = 0; i < customerLinks.getData().size(); i++) {
            if (inputNumber.equals(customerLinks.getData().get(i).getPhone()) || isPhoneMatch(inputNumber, customerLinks.getData().get(i).getPhone())) {
                selectedLinkIndex = i;
                break;
            }
        }
        return selectedLinkIndex;
    }

    @Override
    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dial;
    }

    /**
     * Validates with a toast, records which control started the dial, then runs the full lookup
     * with onlyQuery false.
     */
    private void dialNumber(boolean callFromButton) {
        if (!checkPhoneInput(true)) {
            return;
        }

        this.callFromButton = callFromButton;
        queryCallPhone(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initListeners() {

        // Only Button children of the grid get a click handler; other views in the grid are
        // skipped.
        for (int i = 0; i < binding.gridButtons.getChildCount(); i++) {
            View child = binding.gridButtons.getChildAt(i);

            if (!(child instanceof Button))
                continue;

            Button button = (Button) child;

            button.setOnClickListener(view -> {
                onKeypadClick(button, view);
            });
        }

        binding.keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void afterTextChanged(Editable editable) {

                // Silent check: an incomplete or invalid number clears the list and only shows or
                // hides the delete icon, depending on whether any trimmed text remains, without
                // querying.
                if (!checkPhoneInput(false)) {
                    callPhoneList.clear();
                    customerAdapter.setItems(callPhoneList);
                    customerAdapter.notifyDataSetChanged();

                    String input = binding.keywordInput.getText().toString().trim();

                    if (TextUtils.isEmpty(input))
                        binding.icon.setVisibility(View.INVISIBLE);
                    else binding.icon.setVisibility(View.VISIBLE);

                    return;
                }

                // inputNumber is resynced from the field only for valid numbers; for invalid ones
                // it keeps its previous value.
                inputNumber = editable.toString();
                binding.icon.setVisibility(View.VISIBLE);
                // Puts the cursor back at the end after the keypad rewrites the whole field with
                // setText.
                binding.keywordInput.setSelection(editable.toString().length());

                if (searchDisposable != null && !searchDisposable.isDisposed()) {
                    searchDisposable.dispose();
                }

                // Schedules the query-only lookup and delivers it on the main thread; disposing
                // the previous subscription first cancels a lookup still pending from an earlier
                // edit.
                searchDisposable = Observable.just(editable.toString()).debounce(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            queryCallPhone(true);
                        });
            }
        });

        binding.icon.setOnClickListener(this::onDeleteClick);
        // subtitleView dials with callFromButton true and titleView with false; the flag only
        // changes how the pre-check and running-service cases are handled.
        binding.subtitleView.setOnClickListener(this::onDialClick);
        binding.titleView.setOnClickListener(this::onSecondaryDialClick);
        customerAdapter.setOnItemClickListener(this::onCustomerItemClick);
        // Observers are bound to the view lifecycle, so these callbacks stop once the view is
        // destroyed.
        dialViewModel.agentDetail.observe(getViewLifecycleOwner(), this::onAgentDetailLoaded);

        dialViewModel.desensitizeData.observe(getViewLifecycleOwner(), this::onDesensitizeLoaded);

        dialViewModel.preCheckData.observe(getViewLifecycleOwner(), this::onPreCheckLoaded);
    }

    /**
     * Accepts trimmed mobile, landline or service numbers; isPrompt decides whether a failure also
     * shows a toast.
     */
    private boolean checkPhoneInput(boolean isPrompt) {
        if (TextUtils.isEmpty(binding.keywordInput.getText().toString())) {
            if (isPrompt) Toaster.show("请输入要拨打的号码");
            return false;
        }

        if (!PhoneValidator.isMobileNumber(binding.keywordInput.getText().toString().trim()) && !PhoneValidator.isLandlineNumber(binding.keywordInput.getText().toString().trim()) && !PhoneValidator.isServiceNumber(binding.keywordInput.getText().toString().trim())) {
            if (isPrompt) Toaster.show("电话号码无效");
            return false;
        }
        return true;
    }

    /**
     * Appends the key label to inputNumber and rewrites the whole field, which fires the text
     * watcher and its lookup.
     */
    private void onKeypadClick(Button button, View view) {
        if (button.getText() != null) {
            inputNumber += button.getText().toString();
            binding.keywordInput.setText(inputNumber);
        }
    }

    /**
     * Removes the last character, e.g. 1381 becomes 138. When that empties the field it also
     * resets inputNumber, clears the list and hides the delete icon.
     */
    private void onDeleteClick(View view) {
        if (TextUtils.isEmpty(binding.keywordInput.getText().toString()))
            return;

        String input = binding.keywordInput.getText().toString();

        if (!TextUtils.isEmpty(input)) {
            input = input.substring(0, input.length() - 1);

            inputNumber = input;

            binding.keywordInput.setText(input);
            binding.keywordInput.setSelection(input.length());

            if (TextUtils.isEmpty(input)) {
                inputNumber = "";
                binding.keywordInput.setText("");
                binding.keywordInput.setSelection(0);

                callPhoneList.clear();
                customerAdapter.setItems(callPhoneList);
                customerAdapter.notifyDataSetChanged();
                binding.icon.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void onDialClick(View view) {
        dialNumber(true);
    }

    private void onSecondaryDialClick(View view) {
        dialNumber(false);
    }

    /**
     * Clicking the record opens its details: with makeCall false, requestCustomerLink navigates
     * instead of dialing. A dfxId in the current result is required.
     */
    private void onCustomerItemClick(int position, ListCustomersInPageModel.DataDTO.DataDTOItem customerInfo) {
        if (customerInfo == null)
            return;

        if (callPhoneList.isEmpty() || TextUtils.isEmpty(callPhoneList.get(0).getData().getDfxId()))
            return;

        makeCall = false;
        requestCustomerLink(callPhoneList.get(0).getData().getDfxId());
    }

    /**
     * Second step of a dial: it continues only if the agent may call, then fetches the customer
     * links with makeCall true; otherwise it shows a permission toast.
     */
    private void onAgentDetailLoaded(AgentDetailModel agentDetailModel) {
        Logger.d("Alex- " + "CustomerFragment" + " requestAgentDetailSuccessLiveData");

        if (agentDetailModel == null)
            return;

        if (agentDetailModel.getData() == null)
            return;

        if (agentDetailModel.getData().getAgentDTO() == null)
            return;

        if (agentDetailModel.getData().getAgentDTO().getAllowCall()) {
            if (callPhoneList.isEmpty() || TextUtils.isEmpty(callPhoneList.get(0).getData().getDfxId()))
                return;

            makeCall = true;
            requestCustomerLink(callPhoneList.get(0).getData().getDfxId());
        } else
            Toaster.show("没有拨打电话权限！");
    }

    /**
     * Handles the real numbers fetched in the mask mode; the value read at the selected link's
     * index becomes the number sent to the pre-check.
     */
    private void onDesensitizeLoaded(DesensitizeModel desensitizeModel) {
        if (desensitizeModel == null || desensitizeModel.getData() == null || desensitizeModel.getData().isEmpty())
            return;

        try {
            //外线对比
            int selectedLinkIndex = findSelectedLinkIndex();
            if (selectedLinkIndex == -1)
                return;
            String phoneNumber = desensitizeModel.getData().get(selectedLinkIndex).getValue();

            // A button dial while InLineCallMainService is running only broadcasts
            // ACTION_APP_VISIBLE locally instead of starting another call.
            if (callFromButton) {
                if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                    Logger.d("Alex " + CaseFragment.class.getSimpleName() + " InLineCallActivity Alive");
                    Intent intent = new Intent("ACTION_APP_VISIBLE");
                    LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
                } else {
                    if (!callPhoneList.isEmpty())
                        dialViewModel.requestPreCheckData(phoneNumber, callPhoneList.get(0).getData().getDfxId(), customerLinks.getData().get(selectedLinkIndex).getLinkId(), false);
                }
            } else {
                try {
                    if (!callPhoneList.isEmpty())
                        dialViewModel.requestPreCheckData(phoneNumber, callPhoneList.get(0).getData().getDfxId(), customerLinks.getData().get(selectedLinkIndex).getLinkId(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last step: a false pre-check result shows the server message. Otherwise the call goes out by
     * SIM or by network, depending on isSimCard, with the serialized link list and the selected
     * index.
     */
    private void onPreCheckLoaded(CustomerPreCheckModel customerPreCheckModel) {
        if (customerPreCheckModel == null || customerPreCheckModel.getPreCheckModel() == null)
            return;

        if (!customerPreCheckModel.getPreCheckModel().getData()) {
            Toaster.show(customerPreCheckModel.getPreCheckModel().getMessage());
            return;
        }

        if (findSelectedLinkIndex() == -1)
            return;

        SessionManager.getInstance().setCurrentTab(4, false);
        if (customerPreCheckModel.isSimCard())
            CallUtils.callPhone(requireActivity(), CallUtils.formatPhoneNumber(customerPreCheckModel.getPhoneNumber()), JsonUtils.toJson(customerLinks), findSelectedLinkIndex());
        else CallUtils.callNetPhone(requireActivity(), customerPreCheckModel.getPhoneNumber(), JsonUtils.toJson(customerLinks), findSelectedLinkIndex());
    }

    private void restoreCursorPosition() {
        binding.keywordInput.setSelection(binding.keywordInput.getText().length());
    }

    /**
     * Fetches the links for dfxId, stores them in customerLinks, finds the one matching the input,
     * then branches on makeCall.
     */
    private void requestCustomerLink(String dfxId) {
        if (SessionManager.getInstance().getBusinessMode() == null)
            return;

        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;

        EasyHttp.get("/api/fe/asset/customerCenter/queryCustomerLink?dfxId=" + dfxId + "&businessType=" + SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .cacheKey(getClass().getSimpleName() + "requestQueryCustomerLink")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Logger.i(DialFragment.class.getSimpleName() + "-> " + "requestQueryCustomerLink" + "-> onSuccess: " + response);

                        // customerLinks is replaced on every response, before the code check, so
                        // later callbacks always see the latest reply.
                        customerLinks = JsonUtils.fromJson(response, QueryCustomerLinkModel.class);

                        if (customerLinks == null || customerLinks.getCode() != 200) {
                            return;
                        }

                        int selectedLinkIndex = findSelectedLinkIndex();
                        if (selectedLinkIndex == -1)
                            return;

                        // item click: open the customer detail page instead of calling
                        if (!makeCall) {
                            SessionManager.getInstance().setCurrentTab(4, false);

                            SessionManager.getInstance().setCustomersGroup4(customerItems);
                            Bundle bundle = new Bundle();
                            // The detail page receives the matched link index as
                            // DETAIL_ITEM_POSITION.
                            bundle.putInt("DETAIL_ITEM_POSITION", findSelectedLinkIndex());

                            ActivityNavigator.startWithActionAndBundle(requireActivity(), ExcessiveActivity.class, PageId.DF_PY_DETAIL_PAGE, bundle);
                            return;
                        }

                        try {
                            //外线对比

                            if (customerLinks.getData() != null && !customerLinks.getData().isEmpty()) {
                                // A link with status 1 is refused with a toast rather than dialed.
                                if (customerLinks.getData().get(selectedLinkIndex).getStatus() != null && customerLinks.getData().get(selectedLinkIndex).getStatus() == 1) {
                                    Toaster.show("号码在通讯录中被禁用! ");
                                } else {
                                    if (customerLinks.getData().isEmpty() || TextUtils.isEmpty(customerLinks.getData().get(selectedLinkIndex).getPhone())) {
                                        Toaster.show("电话号码格式有误！");
                                    } else {
                                        // In the mask-and-allow-call mode the real number is
                                        // requested first and the chain resumes in
                                        // onDesensitizeLoaded; otherwise the link's stored phone
                                        // goes straight to the pre-check.
                                        if (SessionManager.getInstance().getDesensitizeMode() == SessionManager.DesensitizeMode.NUM_MASK_AND_ALLOW_CALL) {
                                            dialViewModel.requestDesensitizeData(dfxId, customerLinks.getData().get(selectedLinkIndex).getLinkId());
                                        } else {
                                            String phoneNumber = customerLinks.getData().get(selectedLinkIndex).getPhone();
                                            // Same split as in onDesensitizeLoaded: a button dial
                                            // only broadcasts while the in-line service runs;
                                            // otherwise the pre-check flag follows callFromButton.
                                            if (callFromButton) {
                                                if (ServiceUtils.isServiceRunning(InLineCallMainService.class)) {
                                                    Logger.d("Alex " + CaseFragment.class.getSimpleName() + " InLineCallActivity Alive");
                                                    Intent intent = new Intent("ACTION_APP_VISIBLE");
                                                    LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(intent);
                                                } else {
                                                    try {
                                                        dialViewModel.requestPreCheckData(phoneNumber, dfxId, customerLinks.getData().get(selectedLinkIndex).getLinkId(), false);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                try {
                                                    dialViewModel.requestPreCheckData(phoneNumber, dfxId, customerLinks.getData().get(selectedLinkIndex).getLinkId(), true);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(DialFragment.class.getSimpleName() + "-> " + "requestQueryCustomerLink" + "-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }
}
