/*
 * Shows one customer from the current tab's cached list on a swipeable card above three sub-page
 * fragments, and handles the key-customer mark, follow-up and calls for that customer. initViews
 * reads the arguments into itemPosition and paging, then loads the customer's links, binds the
 * card and wires the listeners. A swipe moves itemPosition inside the cache, or raises paging.step
 * so that loadCustomerList appends the next page; SlideHandler messages put the animations in
 * order. A call runs through onCallClick, onAgentDetail, an optional desensitize reply, a phone
 * dialog, a pre-check and startCall. Tab 4 shows item 0 and ignores swipes.
 */
package com.albedor.android.fragment.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.albedor.android.R;
import com.albedor.android.adapter.FragmentListPagerAdapter;
import com.albedor.android.binding.FragmentDetailBinding;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.AnswerStatusModel;
import com.albedor.android.model.CustomerPreCheckModel;
import com.albedor.android.model.DesensitizeModel;
import com.albedor.android.model.DetailInfoModel;
import com.albedor.android.model.KeyCustomerModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.phone.CallUtils;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.SessionManager.DesensitizeMode;
import com.albedor.android.session.SessionManager;
import com.albedor.android.view.CallPhoneDialog;
import com.albedor.android.view.FollowUpDetailView;
import com.albedor.android.viewmodel.RequestViewModel;
import com.albedor.base.bus.AppBus;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.NetworkUtils;
import com.albedor.base.utils.ServiceUtils;
import com.albedor.base.utils.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.xtoast.XToast;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class DetailMainFragment extends BaseLazyFragment<FragmentDetailBinding> {
    /**
     * Set from the search_enter_detail argument; when true, loadCustomerList sends a fresh body
     * carrying searchKey as fuzzySearchParam instead of reusing cohesionJson.
     */
    private boolean searchEnter;
    /**
     * LiveDataBus channel name that onBackClick posts the shown customer's id, position and page
     * to; when it is empty, nothing is posted before the activity finishes.
     */
    private String backKey;
    /**
     * Index into the tab's cached customer list of the customer on the card. Swipes move it by
     * one, and the IDLE list load reduces it modulo 10. On tab 4 the lookups read index 0 instead.
     */
    private int itemPosition;
    /**
     * Taken from SessionManager.getCustomersForTab() each time loadCurrentItem runs;
     * bindCurrentItem and toggleKeyCustomer read the shown item from it.
     */
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> dataItems;
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * initViewPager adds one tab per entry and sets the texts by index 0 to 2, matching the info,
     * records and contacts fragments it adds in that order.
     */
    private final String[] tabTitles = {"基本信息", "跟进记录", "通讯录"};
    /**
     * Filled by initViewPager with the three sub-page fragments and then handed to the pager
     * adapter; its size decides which page is selected last on tab 4.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * dfxId of the customer last bound by bindCurrentItem; onBackClick reports it as "id".
     */
    private String currentDfxId;
    /**
     * Last successful queryCustomerLink reply. Until one arrives it is null, and the follow-up and
     * call paths return without doing anything; they read link 0 for the phone, the ids and the
     * status.
     */
    private QueryCustomerLinkModel linkModel;
    /**
     * Which link of linkModel the follow-up view and the call button colour use. It is set from
     * the CUSTOMER_LINK_POSITION channel and by onFollowClick's search, and loadCurrentItem resets
     * it to 0.
     */
    private int callableIndex;
    private FollowUpDetailView followUpView;
    /**
     * Status filter from the arguments; loadCustomerList sends it as the customerStatus array only
     * when cohesionJson is null.
     */
    private ArrayList<String> customerStatuses;
    /**
     * Query conditions passed in as JSON text; loadCustomerList reuses this object as the request
     * body unless the screen was opened from search.
     */
    private JsonObject cohesionJson;
    private String searchKey;

    /**
     * Created anew on each loadCurrentItem; onMainDetailUpdate schedules message 1 on it, and that
     * message runs updateMainInfo.
     */
    private UpdateHandler updateHandler;
    /**
     * Puts the swipe animation in order: message 1001 starts animateSlideIn and 1002 runs
     * reloadAfterSlide. It is created in initLoadingDialog.
     */
    private SlideHandler slideHandler;

    /**
     * Progress window shown during a swipe; its isShowing() state is the guard that rejects a new
     * swipe until the current one has finished.
     */
    private XToast loadingDialog;

    /**
     * Page state for the cached list: step is the page number sent as pageNo, and the page count,
     * once set, marks the last page for right swipes.
     */
    private BaseLazyFragment<FragmentDetailBinding>.PageTracker paging = new BaseLazyFragment.PageTracker();

    /**
     * Last swipe direction. It picks the sides the cards slide to and from and, in
     * loadCustomerList's reply, how the new page is merged.
     */
    private SwipeDirection swipeDirection = SwipeDirection.IDLE;
    /**
     * Tells reloadAfterSlide what to do after the animation: a MEMO value rebinds from the cached
     * list, and any other value requests a page.
     */
    private SwipeAction pendingSwipe = SwipeAction.IDLE;

    /**
     * Source of the agent-detail, desensitize and pre-check replies that make up the call chain.
     */
    private RequestViewModel viewModel;

    /**
     * Handle of the querySimpleCustomer request in flight; it is disposed before a new one starts,
     * so an older reply can no longer write tvLastAnswer.
     */
    private Disposable disposable;

    /**
     * Lets loadCurrentItem build the view pager only on its first call outside tab 4; later item
     * changes reuse the same pager.
     */
    boolean firstItemLoad = true;

    /**
     * Receives the desensitize reply from the call chain and shows the call dialog with the first
     * value as the number; an empty or null reply shows nothing. Both dialog choices can end in
     * requestPreCheckData, whose reply reaches startCall.
     */
    private void showPhoneDialog(DesensitizeModel desensitizeModel) {
        if (desensitizeModel == null || desensitizeModel.getData() == null || desensitizeModel.getData().isEmpty()) {
            return;
        }
        try {
            String phone = desensitizeModel.getData().get(0).getValue();
            CallPhoneDialog dialog = new CallPhoneDialog(requireActivity(), phone);
            dialog.setListener(new CallPhoneDialog.CallDialogListener() {
                @Override
                public void onCall() {
                    try {
                        // onCall asks for the pre-check with true as the last argument and
                        // onDfxCall with false; link 0 supplies the dfxId and the linkId.
                        viewModel.requestPreCheckData(phone, linkModel.getData().get(0).getDfxId(), linkModel.getData().get(0).getLinkId(), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDfxCall() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // 拨打电话
                    if (ServiceUtils.isRunning(InLineCallMainService.class)) {
                        Logger.d("Rover " + DetailMainFragment.class.getSimpleName() + " InLineCallActivity Alive");
                        Intent visibilityIntent = new Intent("ACTION_APP_VISIBLE");
                        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(visibilityIntent);
                    } else {
                        try {
                            viewModel.requestPreCheckData(phone, linkModel.getData().get(0).getDfxId(), linkModel.getData().get(0).getLinkId(), false);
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

    /**
     * Handles the pre-check reply. It returns quietly when there is no reply or no linkModel,
     * toasts the server message when the check's data flag is false, and otherwise starts a SIM
     * call or a network call depending on isSimCard.
     */
    private void startCall(CustomerPreCheckModel customerPreCheckModel) {
        if (customerPreCheckModel == null || customerPreCheckModel.getPreCheckModel() == null || linkModel == null) {
            return;
        }
        if (!customerPreCheckModel.getPreCheckModel().getData()) {
            com.hjq.toast.Toaster.show(customerPreCheckModel.getPreCheckModel().getMessage());
            return;
        }
        // 拨打电话
        if (customerPreCheckModel.isSimCard()) {
            // Only the SIM path formats the number with CallUtils.formatPhoneNumber. Both paths pass
            // linkModel serialised as JSON.
            CallUtils.callPhone(requireActivity(), CallUtils.formatPhoneNumber(customerPreCheckModel.getPhoneNumber()), JsonUtils.toJson(linkModel), 0);
        } else {
            CallUtils.callNetPhone(requireContext(), customerPreCheckModel.getPhoneNumber(), JsonUtils.toJson(linkModel), 0);
        }
    }

    /**
     * Turns the status filter into the JSON array that loadCustomerList sends; Gson serialises
     * each element, so a list of strings gives an array of JSON strings.
     */
    private <T> JsonArray toJsonArray(ArrayList<T> list) {
        Type listType = new TypeToken<ArrayList<T>>() {
        }.getType();
        // A missing list is sent as an empty one: toJsonTree gives JsonNull for null.
        return list == null ? new JsonArray() : new Gson().toJsonTree(list, listType).getAsJsonArray();
    }

    /**
     * Keeps the first 3 and last 4 characters around four stars, whatever lies in between.
     * Example: "12345678901" gives "123****8901", and an 8-character "12345678" gives
     * "123****5678"; a value of 7 characters or fewer is returned unchanged.
     */
    private String maskPhone(String phone) {
        if (phone.length() <= 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Copies the list screen's arguments into fields and the page tracker; an int argument left at
     * its -1 default leaves the tracker's value alone.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            searchEnter = arguments.getBoolean("search_enter_detail", false);
            searchKey = arguments.getString("DETAIL_SEARCH_ENTER_DETAIL_KEY");
            itemPosition = arguments.getInt("DETAIL_ITEM_POSITION", -1);
            int rowCount = arguments.getInt("DETAIL_ITEM_TOTAL_SIZE", -1);
            int totalPages = arguments.getInt("DETAIL_ITEM_TOTAL_COUNT", -1);
            backKey = arguments.getString("DETAIL_BACK_KEY", "");
            if (itemPosition != -1) {
                // Converts the 0-based position into the 1-based page of 10 items it falls on,
                // rounding up. Example: positions 0 and 9 give page 1, 10 gives 11/10 = 1 plus 1 =
                // page 2, and 25 gives 2 plus 1 = page 3.
                paging.step = ((itemPosition + 1) / 10) + ((itemPosition + 1) % 10 > 0 ? 1 : 0);
            }
            // The list passes the last page it loaded: the cached items end there, so paging on
            // goes on from it.
            paging.step = arguments.getInt("DETAIL_PAGE_INDEX", paging.step);
            if (rowCount != -1) {
                paging.setRowCount(rowCount);
            }
            if (totalPages != -1) {
                paging.setPageCount(totalPages);
            }
            if (arguments.containsKey("DETAIL_PAGE_CUSTOMER_STATUS")) {
                customerStatuses = arguments.getStringArrayList("DETAIL_PAGE_CUSTOMER_STATUS");
            }
            // 查询条件带进来
            if (arguments.containsKey("DETAIL_JSON_OBJECT") && arguments.getString("DETAIL_JSON_OBJECT") != null) {
                cohesionJson = JsonUtils.fromJson(arguments.getString("DETAIL_JSON_OBJECT"), JsonObject.class);
            }
        }
    }

    /**
     * Flips the key-customer mark of the shown customer: the request sends "1" when the item's
     * keyCustomer is 0 and "0" otherwise. Without a token, a business mode or cached items,
     * nothing is sent.
     */
    private void toggleKeyCustomer() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (dataItems == null || dataItems.isEmpty()) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // On tab 4 the card shows item 0, so the request is about that item; on other tabs it is
        // about itemPosition.
        jsonObject.addProperty("dfxId", dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getDfxId());
        jsonObject.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        jsonObject.addProperty("key", dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getKeyCustomer() == 0 ? "1" : "0");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttp.post("/api/fe/asset/customerCenter/updateKeyCustomer")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .requestBody(requestBody)
                .cacheKey(getClass().getSimpleName() + "requestAddOrDeleteKeyCustomer")
                .cacheMode(CacheMode.NO_CACHE).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.i(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onSuccess: " + s);
                KeyCustomerModel originalCustomerModel = JsonUtils.fromJson(s, KeyCustomerModel.class);
                // The local flag flips only after a 200 reply, so a failed or rejected request
                // leaves the star and the cached item as they were.
                if (originalCustomerModel != null && originalCustomerModel.getCode() == 200) {
                    dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).setKeyCustomer(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getKeyCustomer() == 0 ? 1 : 0);
                    // The changed item is written back into the session list for the tab at the
                    // same index; the star then shows icon_star for 1 and icon_star_2 for 0.
                    SessionManager.getInstance().getCustomersForTab().set(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition, dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition));
                    binding.ivKeyCustomer.setBackgroundResource(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getKeyCustomer() == 1 ? R.drawable.icon_star : R.drawable.icon_star_2);
                }
            }

            @Override
            public void onError(ApiException e) {
                Logger.e(pageTitle + "-> requestAddOrDeleteKeyCustomer-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }


    /**
     * Requests one page of 10 customers for the current tab at paging.step and merges it according
     * to swipeDirection. The reply callbacks and each early exit cancel loadingDialog, which lifts
     * the swipe guard in onSlide.
     */
    private void loadCustomerList() {
        // Each early exit closes the swipe's loading dialog and, but for an unset step, puts back
        // the page step that onSlide raised, so the next swipe asks for that page again.
        if (!NetworkUtils.isConnected()) {
            com.hjq.toast.Toaster.show("无网络");
            loadingDialog.cancel();
            paging.step--;
            return;
        }
        if (paging.step == -1) {
            loadingDialog.cancel();
            return;
        }
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            loadingDialog.cancel();
            paging.step--;
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) {
            loadingDialog.cancel();
            paging.step--;
            return;
        }
        Logger.d("Rover " + getClass().getSimpleName() + "customerStatus : " + JsonUtils.toJson(customerStatuses));
        Logger.d("Rover " + getClass().getSimpleName() + "cohesionJson : " + JsonUtils.toJson(cohesionJson));
        Logger.d("Rover " + getClass().getSimpleName() + "page index : " + paging.step);
        Logger.d("Rover " + getClass().getSimpleName() + "searchKey : " + searchKey);
        // How the body is chosen. Opened from search, it is a fresh object. Otherwise a non-null
        // cohesionJson is used itself, so the properties below are written into that object and
        // carried into later calls. A null cohesionJson gives a fresh object with the
        // customerStatus array.
        JsonObject jsonObject = cohesionJson == null ? new JsonObject() : searchEnter ? new JsonObject() : cohesionJson;
        if (cohesionJson == null) {
            jsonObject.add("customerStatus", toJsonArray(customerStatuses));
        }
        Logger.d("requestJsonObject : " + JsonUtils.toJson(jsonObject));
        // searchKey is added only on search entry; in that case a non-null cohesionJson is not
        // sent.
        if (searchEnter) {
            jsonObject.addProperty("fuzzySearchParam", searchKey);
        }
        jsonObject.addProperty("orderBy", "last_artificial_answer_time");
        jsonObject.addProperty("order", "desc");
        jsonObject.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        // Business mode "1" also gets the page number as current, next to pageNo below.
        if (SessionManager.getInstance().getBusinessMode().equals("1")) {
            jsonObject.addProperty("current", paging.step);
        }
        // The page size of 10 is the same one that readArguments and the IDLE branch use to divide
        // positions.
        jsonObject.addProperty("pageSize", 10);
        jsonObject.addProperty("pageNo", paging.step);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttp.post("/api/fe/asset/customerCenter/listCustomersInPage")
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .requestBody(requestBody)
                .cacheKey(getClass().getSimpleName() + "requestListData")
                .cacheMode(CacheMode.NO_CACHE).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.i(pageTitle + "-> requestListData-> onSuccess: " + s);
                // Whatever the answer holds, the swipe's loading dialog closes with it.
                loadingDialog.cancel();
                ListCustomersInPageModel originalBaseResponse = JsonUtils.fromJson(s, ListCustomersInPageModel.class);
                if (originalBaseResponse != null && originalBaseResponse.getCode() == 200 && originalBaseResponse.getData() != null) {
                    try {
                        List<ListCustomersInPageModel.DataDTO.DataDTOItem> items = originalBaseResponse.getData().getData();
                        // An empty or missing item list returns here after the dialog has closed,
                        // leaving paging.step as it is.
                        if (items == null || items.isEmpty()) {
                            return;
                        }
                        // IDLE replaces the tab's cached list with this page and builds the pager,
                        // LEFT only logs, and RIGHT appends the page and moves to its first item.
                        switch (swipeDirection) {
                            case IDLE: {
                                Logger.d("Rover-------IDLE > ");
                                // The row and page counts from the reply become the tracker's
                                // totals; onSlide compares step with the page count to find the
                                // last page.
                                paging.setRowCount(originalBaseResponse.getData().getRowCount());
                                paging.setPageCount(originalBaseResponse.getData().getPageCount()); // 放入当前tab页的总页数
                                // Only tabs 1, 2 and 3 have a setter here; for other tabs the
                                // cached list is not replaced.
                                if (SessionManager.getInstance().getCurrentTab() == 1) {
                                    SessionManager.getInstance().setCustomersGroup1(items);
                                } else if (SessionManager.getInstance().getCurrentTab() == 3) {
                                    SessionManager.getInstance().setCustomersGroup3(items);
                                } else if (SessionManager.getInstance().getCurrentTab() == 2) {
                                    SessionManager.getInstance().setCustomersGroup2(items);
                                }
                                Logger.d("Rover-------IDLE > " + items.size());
                                // The cache now holds only this page, so the position is cut to
                                // its index within the page. Example: position 23, which lies on
                                // page 3, becomes 3.
                                itemPosition = itemPosition % 10;
                                Logger.d("Rover-------IDLE position > " + itemPosition);
                                initViewPager();
                                break;
                            }
                            case LEFT: {
                                Logger.d("Rover-------LEFT > ");
                                break;
                            }
                            case RIGHT: {
                                Logger.d("Rover-------RIGHT > ");
                                if (SessionManager.getInstance().getCustomersForTab() == null) {
                                    List<ListCustomersInPageModel.DataDTO.DataDTOItem> old = SessionManager.getInstance().getCustomersForTab();
                                    old.addAll(items);
                                    if (SessionManager.getInstance().getCurrentTab() == 1) {
                                        SessionManager.getInstance().setCustomersGroup1(old);
                                    } else if (SessionManager.getInstance().getCurrentTab() == 3) {
                                        SessionManager.getInstance().setCustomersGroup3(old);
                                    } else if (SessionManager.getInstance().getCurrentTab() == 2) {
                                        SessionManager.getInstance().setCustomersGroup2(old);
                                    }
                                } else {
                                    // The new page is appended to the tab's cached list, behind
                                    // the items already swiped through.
                                    SessionManager.getInstance().getCustomersForTab().addAll(items);
                                }
                                // onSlide does not move the position for a page load, so this
                                // increment lands on the first item of the new page. Example: with
                                // 10 cached items at position 9, a page of 10 makes the size 20
                                // and the position 10; the item is then reloaded and the new
                                // position is published on three LiveDataBus channels.
                                if (itemPosition < SessionManager.getInstance().getCustomersForTab().size()) {
                                    itemPosition++;
                                    loadCurrentItem();
                                    bindCurrentItem();
                                    LiveDataBus.getInstance().getChannel("DETAIL_POSITION_CHANGE_INFO", Integer.class).setValue(itemPosition);
                                    LiveDataBus.getInstance().getChannel("SEARCH_CURRENT_POSITION_RECORDS", Integer.class).setValue(itemPosition);
                                    LiveDataBus.getInstance().getChannel("DETAIL_POSITION_CHANGE_CONTACTS", Integer.class).setValue(itemPosition);
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // No page came: the next swipe asks for the same page again.
                    paging.step--;
                }
            }

            @Override
            public void onError(ApiException e) {
                Logger.e(pageTitle + "-> requestListData-> onError: " + e.getMessage());
                loadingDialog.cancel();
                paging.step--;
                e.printStackTrace();
            }
        });
    }

    // /asset/customerCenter/queryCustomerLink
    private void loadCustomerLink(String dfxId) {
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
                .cacheKey(getClass().getSimpleName() + "requestQueryCustomerLink")
                .cacheMode(CacheMode.NO_CACHE).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.i(pageTitle + "-> requestQueryCustomerLink-> onSuccess: " + s);
                QueryCustomerLinkModel originalCustomerInfo = JsonUtils.fromJson(s, QueryCustomerLinkModel.class);
                if (originalCustomerInfo != null && originalCustomerInfo.getCode() == 200) {
                    try {
                        linkModel = originalCustomerInfo;
                        if (linkModel.getData() != null) {
                            // gray when no link has status 0
                            boolean noneCallable = true;
                            for (int i = 0; i < linkModel.getData().size(); i++) {
                                if (linkModel.getData().get(i).getStatus() != null && linkModel.getData().get(i).getStatus() == 0) {
                                    noneCallable = false;
                                    break;
                                }
                            }
                            binding.btnFollow.setBackgroundResource(noneCallable ? R.drawable.shape_detail_call_gray : R.drawable.shape_detail_follow);
                        }
                        // The call button depends only on the link at callableIndex; an index past
                        // the end, a null entry or a null status makes it gray.
                        if (linkModel.getData() != null
                                && linkModel.getData().size() > callableIndex
                                && linkModel.getData().get(callableIndex) != null
                                && linkModel.getData().get(callableIndex).getStatus() != null
                                && linkModel.getData().get(callableIndex).getStatus() == 0) {
                            binding.btnCall.setBackgroundResource(R.drawable.shape_detail_call);
                        } else {
                            binding.btnCall.setBackgroundResource(R.drawable.shape_detail_call_gray);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                Logger.e(pageTitle + "-> requestQueryCustomerLink-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    // /api/fe/asset/customerCenter/querySimpleCustomer
    private void loadSimpleCustomer(String dfxId) {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) {
            return;
        }
        if (SessionManager.getInstance().getBusinessMode() == null) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = EasyHttp.get("/api/fe/asset/customerCenter/querySimpleCustomer?dfxId=" + dfxId + "&businessType=" + SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .cacheKey(getClass().getSimpleName() + "requestQuerySimpleCustomer")
                .cacheMode(CacheMode.NO_CACHE).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.i(pageTitle + "-> requestQuerySimpleCustomer-> onSuccess: " + s);
                DetailInfoModel originalBaseResponse = JsonUtils.fromJson(s, DetailInfoModel.class);
                if (originalBaseResponse != null && originalBaseResponse.getCode() == 200) {
                    showLastAnswerInfo(originalBaseResponse);
                }
            }

            @Override
            public void onError(ApiException e) {
                Logger.e(pageTitle + "-> requestQuerySimpleCustomer-> onError: " + e.getMessage());
                e.printStackTrace();
            }
        });
    }

    /**
     * Slides the current card out over 300 ms while fading it: a right swipe moves it left by its
     * width and a left swipe moves it right. layoutNext is hidden at the start, and animateSlideIn
     * shows it again.
     */
    private void animateSlideOut() {
        binding.layoutNext.setVisibility(View.INVISIBLE);
        ObjectAnimator flip = ObjectAnimator.ofFloat(binding.layoutCurrent, "translationX",
                0,
                swipeDirection == SwipeDirection.RIGHT ? -binding.layoutCurrent.getWidth() : binding.layoutCurrent.getWidth());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.layoutCurrent, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(flip, alpha);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the slide-out, the card is hidden and its translation, rotation and alpha
                // go back to their resting values, so the next swipe starts from the same place.
                binding.layoutCurrent.setVisibility(View.INVISIBLE);
                // 滑动复位到初始状态
                binding.layoutCurrent.setTranslationX(0);
                binding.layoutCurrent.setRotationY(0);
                binding.layoutCurrent.setAlpha(1);
            }
        });
        animatorSet.start();
        // The slide-in starts 100 ms in, so the two 300 ms animations overlap for 200 ms instead
        // of running one after the other.
        slideHandler.sendEmptyMessageDelayed(1001, 100);
    }

    /**
     * Runs when the slide-in ends. A move within the cache reloads the links, rebinds the card
     * from the cached list and publishes the new position; RIGHT_LOAD or IDLE asks the server for
     * the next page instead.
     */
    private void reloadAfterSlide() {
        if (pendingSwipe == SwipeAction.LEFT_MEMO || pendingSwipe == SwipeAction.RIGHT_MEMO) {
            Logger.d("JJJJJ left or right");
            loadCurrentItem();
            bindCurrentItem();
            LiveDataBus.getInstance().getChannel("DETAIL_POSITION_CHANGE_INFO", Integer.class).setValue(itemPosition);
            LiveDataBus.getInstance().getChannel("SEARCH_CURRENT_POSITION_RECORDS", Integer.class).setValue(itemPosition);
            LiveDataBus.getInstance().getChannel("DETAIL_POSITION_CHANGE_CONTACTS", Integer.class).setValue(itemPosition);
        } else {
            Logger.d("JJJJJ request");
            loadCustomerList();
        }
    }

    /**
     * Picks the shown customer's dfxId (item 0 on tab 4) and requests its latest answer info; an
     * empty list or a position past the end only logs.
     */
    private void updateMainInfo() {
        Logger.d("Rover DetailMainFragment updateMainInfo");
        List<ListCustomersInPageModel.DataDTO.DataDTOItem> customers = SessionManager.getInstance().getCustomersForTab();
        String dfxId = null;
        if (customers != null && !customers.isEmpty()) {
            if (SessionManager.getInstance().getCurrentTab() == 4) {
                dfxId = customers.get(0).getDfxId();
            } else {
                if (customers.size() > itemPosition) dfxId = customers.get(itemPosition).getDfxId();
            }
        }
        if (dfxId != null) {
            loadSimpleCustomer(dfxId);
        } else {
            Logger.d("Rover DetailMainFragment updateMainInfo failed");
        }
    }

    @SuppressLint("SetTextI18n")
    private void showLastAnswerInfo(DetailInfoModel originalBaseResponse) {
        try {
            if (originalBaseResponse.getData() != null) {
                String lastStatus = "-";
                // A numeric status (2.0) is shown by its name, and one without a name as "-", as
                // bindCurrentItem shows it.
                for (AnswerStatusModel.DataDTO answerStatusDTO : SessionManager.getInstance().getAnswerStatuses()) {
                    if (originalBaseResponse.getData().getLastAnswerStatus() instanceof Double
                            && answerStatusDTO.getItemId().equals(String.valueOf(((Double) originalBaseResponse.getData().getLastAnswerStatus()).intValue()))) {
                        lastStatus = answerStatusDTO.getShowName();
                    }
                }
                // A null time shows "-"; otherwise String.valueOf gives the text of the value as
                // parsed.
                String lastTime = originalBaseResponse.getData().getLastArtificialAnswerTime() != null ? String.valueOf(originalBaseResponse.getData().getLastArtificialAnswerTime()) : "-";
                Logger.d("Rover DetailMainFragment updateMainInfo success");
                binding.tvLastAnswer.setText("最近人工接通时间：" + lastTime + "   |   最近接听状态：" + lastStatus);
            }  else {
                Logger.d("Rover DetailMainFragment updateMainInfo failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindCurrentItem() {
        try {
            binding.tvTitle.setText(SessionManager.getInstance().getBusinessMode().equals("1") ? "案件详情" : "客户详情");
            if (dataItems == null || dataItems.isEmpty()) {
                return;
            }
            if (dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition) == null) {
                return;
            }
            ListCustomersInPageModel.DataDTO.DataDTOItem dataDTOItem = dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition);
            binding.setItem(dataDTOItem);
            currentDfxId = dataDTOItem.getDfxId();
            // Phone display by desensitize mode. NUM_INVISIBLE_AND_NOT_ALLOW_CALL hides both phone
            // views. NUM_MASK_AND_ALLOW_CALL masks a number unless it already contains a star. Any
            // other mode shows the number as stored. In both visible modes an empty number shows
            // "-".
            if (SessionManager.getInstance().getDesensitizeMode() == DesensitizeMode.NUM_INVISIBLE_AND_NOT_ALLOW_CALL) {
                binding.tvPhone.setVisibility(View.INVISIBLE);
                binding.tvPhoneNext.setVisibility(View.INVISIBLE);
            } else {
                binding.tvPhone.setVisibility(View.VISIBLE);
                binding.tvPhoneNext.setVisibility(View.VISIBLE);
                if (SessionManager.getInstance().getDesensitizeMode() == DesensitizeMode.NUM_MASK_AND_ALLOW_CALL) {
                    if (!TextUtils.isEmpty(dataDTOItem.getCustomerPhone())) {
                        if (!dataDTOItem.getCustomerPhone().contains("*")) {
                            binding.tvPhone.setText("联系电话：" + maskPhone(dataDTOItem.getCustomerPhone()));
                            binding.tvPhoneNext.setText("联系电话：" + maskPhone(dataDTOItem.getCustomerPhone()));
                        } else {
                            binding.tvPhone.setText("联系电话：" + dataDTOItem.getCustomerPhone());
                            binding.tvPhoneNext.setText("联系电话：" + dataDTOItem.getCustomerPhone());
                        }
                    } else {
                        binding.tvPhone.setText("联系电话：-");
                        binding.tvPhoneNext.setText("联系电话：-");
                    }
                } else {
                    binding.tvPhone.setText(TextUtils.isEmpty(dataDTOItem.getCustomerPhone()) ? "联系电话：-" : "联系电话：" + dataDTOItem.getCustomerPhone());
                    binding.tvPhoneNext.setText(!TextUtils.isEmpty(dataDTOItem.getCustomerPhone()) ? "联系电话：" + dataDTOItem.getCustomerPhone() : "联系电话：-");
                }
            }
            // Business mode "1" shows the extra fields and puts the overdue amount in the status
            // slot; an empty value, "0.00" or "0" shows "-". Example: "1200.50" shows as
            // "¥1200.50". Other modes show the customer status text instead.
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                binding.caseExtraLabel.setVisibility(View.VISIBLE);
                binding.caseExtraLabelNext.setVisibility(View.VISIBLE);
                binding.caseExtraValue.setVisibility(View.VISIBLE);
                binding.caseExtraValueNext.setVisibility(View.VISIBLE);

                binding.tvStatusValue.setText(!TextUtils.isEmpty(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans())
                        && !dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans().equals("0.00")
                        && !dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans().equals("0")
                        ? "¥" + dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans() : "-");
                binding.tvStatusValueNext.setText(!TextUtils.isEmpty(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans())
                        && !dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans().equals("0.00")
                        && !dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans().equals("0")
                        ? "¥" + dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getOverdueLoans() : "-");
            } else {
                binding.caseExtraLabel.setVisibility(View.GONE);
                binding.caseExtraLabelNext.setVisibility(View.GONE);
                binding.caseExtraValue.setVisibility(View.GONE);
                binding.caseExtraValueNext.setVisibility(View.GONE);
                binding.tvStatusLabel.setText("客户状态");
                binding.tvStatusLabelNext.setText("客户状态");
                // Status 0 and status 1 have their own labels; every other value shows the third
                // label.
                int customerStatus = dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getCustomerStatus();
                Logger.d("Rover-----------customerStatus > " + customerStatus);
                binding.tvStatusValue.setText(customerStatus == 0 ? "跟进中" : customerStatus == 1 ? "不再跟进" : "已转化");
                binding.tvStatusValueNext.setText(customerStatus == 0 ? "跟进中" : customerStatus == 1 ? "不再跟进" : "已转化");
            }
            // customerSex
            if (TextUtils.isEmpty(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getCustomerSex())) {
                // 没有性别数据
                binding.ivSex.setVisibility(View.INVISIBLE);
                binding.ivSexNext.setVisibility(View.INVISIBLE);
            } else if (dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getCustomerSex().equals("男")) {
                // 男
                binding.ivSex.setVisibility(View.VISIBLE);
                binding.ivSexNext.setVisibility(View.VISIBLE);
                binding.ivSex.setBackgroundResource(R.drawable.icon_male);
                binding.ivSexNext.setBackgroundResource(R.drawable.icon_male);
            } else if (dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getCustomerSex().equals("女")) {
                // 女
                binding.ivSex.setVisibility(View.VISIBLE);
                binding.ivSexNext.setVisibility(View.VISIBLE);
                binding.ivSex.setBackgroundResource(R.drawable.icon_female);
                binding.ivSexNext.setBackgroundResource(R.drawable.icon_female);
            } else {
                binding.ivSex.setVisibility(View.INVISIBLE);
                binding.ivSexNext.setVisibility(View.INVISIBLE);
            }
            // ================= 性别背景图
            binding.ivAvatar.setBackgroundResource("男".equals(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getCustomerSex()) ? R.mipmap.pic_male : R.mipmap.pic_famale);
            binding.ivAvatarNext.setBackgroundResource("男".equals(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getCustomerSex()) ? R.mipmap.pic_male : R.mipmap.pic_famale);
            // ================= 性别背景图
            Object originStatus = dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getLastAnswerStatus();
            String answerStatus = "-";
            if (originStatus != null) {
                for (AnswerStatusModel.DataDTO answerStatusDTO : SessionManager.getInstance().getAnswerStatuses()) {
                    if (answerStatusDTO.getItemId().equals(String.valueOf(((Double) originStatus).intValue()))) {
                        answerStatus = answerStatusDTO.getShowName();
                    }
                }
            }
            binding.tvLastAnswer.setText("最近人工接通时间："
                    + (TextUtils.isEmpty(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getLastArtificialAnswerTime()) ? "-" : dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getLastArtificialAnswerTime())
                    + "   |   最近接听状态：" + (originStatus == null ? "-" : answerStatus));
            binding.tvLastAnswerNext.setText("最近人工接通时间："
                    + (TextUtils.isEmpty(dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getLastArtificialAnswerTime()) ? "-" : dataItems.get(SessionManager.getInstance().getCurrentTab() == 4? 0 : itemPosition).getLastArtificialAnswerTime())
                    + "   |   最近接听状态：" + (originStatus == null ? "-" : answerStatus));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the cached list, resets the link index and requests the links of the shown customer.
     * The pager is built here on the first call outside tab 4; on tab 4, initCurrentItem builds it
     * instead.
     */
    private void loadCurrentItem() {
        updateHandler = new UpdateHandler(this);
        // A contact picked on the contacts tab belongs to the customer shown before; the next one
        // starts again from its first link.
        callableIndex = 0;
        dataItems = SessionManager.getInstance().getCustomersForTab();
        if (dataItems != null && !dataItems.isEmpty()) {
            if (SessionManager.getInstance().getCurrentTab() == 4) {
                loadCustomerLink(dataItems.get(0).getDfxId());
            } else {
                loadCustomerLink(dataItems.get(itemPosition).getDfxId());
            }
        }
        if (firstItemLoad) {
            if (SessionManager.getInstance().getCurrentTab() != 4) {
                firstItemLoad = false;
                initViewPager();
            }
        }
    }

    /**
     * Wires the card, tab and pager listeners and two bus channels. Tabs and pager stay in step:
     * selecting a tab moves the pager, and a page change selects its tab.
     */
    @SuppressLint("CheckResult")
    private void bindListeners() {
        binding.ivKeyCustomer.setOnClickListener(this::onKeyCustomerClick);
        binding.layoutCurrent.setOnSlideListener(this::onSlide);
        binding.ivReturn.setOnClickListener(this::onBackClick);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Child 0 of the TabLayout is the strip of tab views, and child 1 of a tab view is
                // taken as its TextView; the unselected tab gets the normal size and style, and
                // the selected one gets the larger bold style.
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) binding.tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextSize(DensityUtils.sp2px(16));
                textView.setTextAppearance(R.style.tv_normal_style);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                TextView textView = (TextView) ((LinearLayout) ((LinearLayout) binding.tabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1);
                textView.setTextSize(DensityUtils.sp2px(20));
                textView.setTextAppearance(R.style.tv_bold_style);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Objects.requireNonNull(binding.tabLayout.getTabAt(position)).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // throttleFirst passes the first tap and drops further taps for 1000 ms, so a quick double
        // tap opens one follow-up view or starts one call chain.
        RxView.clicks(binding.btnFollow)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onFollowClick);
        RxView.clicks(binding.btnCall)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onCallClick);

        // The link index chosen on the contacts page becomes callableIndex; these observers follow
        // the activity's lifecycle, not the fragment's.
        AppBus.getInstance().getChannel("CUSTOMER_LINK_POSITION", Integer.class).observe(requireActivity(), this::setCallableIndex);
        // Each update signal, whatever its value, reschedules the delayed refresh in
        // onMainDetailUpdate.
        LiveDataBus.getInstance().getChannel("CUSTOMER_UPDATE_MAIN_DETAIL_PAGE", Boolean.class).observe(requireActivity(), this::onMainDetailUpdate);
    }

    /**
     * Builds the swipe's progress window, which ignores outside touches and does not dim the
     * screen, and creates slideHandler; both must exist before onSlide runs.
     */
    private void initLoadingDialog() {
        loadingDialog = new XToast<>(requireActivity());
        loadingDialog.setContentView(R.layout.progress_dialog);
        loadingDialog.setOutsideTouchable(false);
        loadingDialog.setBackgroundDimAmount(0.0f);
        slideHandler = new SlideHandler(this);
    }

    /**
     * Binds the card for the starting item. On tab 4 the swipe hint is hidden and the pager is
     * built here, since loadCurrentItem skips tab 4.
     */
    private void initCurrentItem() {
        bindCurrentItem();
        if (SessionManager.getInstance().getCurrentTab() == 4) {
            binding.layoutSwipeHint.setVisibility(View.GONE);
            initViewPager();
        }
    }

    /**
     * Connects the call chain: the agent-detail reply goes to onAgentDetail, the desensitize reply
     * to showPhoneDialog and the pre-check reply to startCall.
     */
    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(RequestViewModel.class);
        // 座席配置
        viewModel.agentDetail.observe(requireActivity(), this::onAgentDetail);
        // 调用电话信息脱敏接口回调
        viewModel.desensitizeData.observe(requireActivity(), this::showPhoneDialog);
        // 拨号预检结果回调
        viewModel.preCheckData.observe(requireActivity(), this::startCall);
    }

    /**
     * Creates the info, records and contacts fragments, which share one argument bundle holding
     * the current itemPosition, and adds one tab per title. The pager keeps two pages off screen,
     * so all three fragments stay alive. On tab 4 the last page, contacts, opens first.
     */
    private void initViewPager() {
        Logger.d("Rover initViewPager-> position : " + itemPosition);
        Fragment infoFragment = new DetailInfoFragment();
        Bundle args = new Bundle();
        args.putInt("DETAIL_ITEM_POSITION", itemPosition);
        infoFragment.setArguments(args);

        Fragment recordsFragment = new DetailRecordsFragment();
        recordsFragment.setArguments(args);

        Fragment contactsFragment = new DetailContactsFragment();
        contactsFragment.setArguments(args);

        fragments.add(infoFragment);
        fragments.add(recordsFragment);
        fragments.add(contactsFragment);
        for (int i = 0; i < tabTitles.length; i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab());
        }
        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText(tabTitles[0]);
        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText(tabTitles[1]);
        Objects.requireNonNull(binding.tabLayout.getTabAt(2)).setText(tabTitles[2]);
        pagerAdapter = new FragmentListPagerAdapter(requireActivity().getSupportFragmentManager(), 0);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.addFragments(fragments);
        if (SessionManager.getInstance().getCurrentTab() == 4) {
            binding.viewPager.setCurrentItem(fragments.size() - 1);
            Objects.requireNonNull(binding.tabLayout.getTabAt(fragments.size() - 1)).select();
        }
        binding.viewPager.setPageTransformer(true, new DepthPageTransformer());
    }

    private void onKeyCustomerClick(View view) {
        toggleKeyCustomer();
    }

    /**
     * A swipe runs as a chain: a 500 ms delay moves itemPosition and starts animateSlideOut. 100
     * ms later message 1001 starts animateSlideIn, and its end sends 1002 to reloadAfterSlide.
     * Swipes are ignored on tab 4 and while loadingDialog.isShowing() is true.
     */
    private void onSlide(boolean isLeft) {
        if (SessionManager.getInstance().getCurrentTab() == 4) {
            return;
        }
        // loadingDialog.show() below is paired with cancel() in the delayed runnables, the early-exit
        // branches, or the list request callbacks. This guard keeps a second swipe from starting
        // while the first is still in that chain.
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
        try {
            if (isLeft) {
                swipeDirection = SwipeDirection.LEFT;
                if (itemPosition - 1 >= 0) {  // 左滑的时候，如果大于0，每次前一条
                    // The dialog stays up during the 500 ms wait, so further swipes are ignored;
                    // only after the delay does the position change and the card slide out.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("Rover~~~~~~left");
                            pendingSwipe = SwipeAction.LEFT_MEMO;
                            itemPosition--;
                            loadingDialog.cancel();
                            animateSlideOut();
                        }
                    }, 500);
                } else {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.cancel();
                    }
                    com.hjq.toast.Toaster.show("已经是第一条了~");
                }
            } else {
                swipeDirection = SwipeDirection.RIGHT;
                // A right swipe stays inside the cache while the next index exists. Example: with
                // 10 cached items, position 8 moves to 9; at position 9 the page check below
                // decides.
                if (itemPosition + 1 <= SessionManager.getInstance().getCustomersForTab().size() - 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("Rover~~~~~~right");
                            pendingSwipe = SwipeAction.RIGHT_MEMO;
                            itemPosition++;
                            loadingDialog.cancel();
                            animateSlideOut();
                        }
                    }, 500);
                } else { // 右划，但是没有数据了，此处需要判断是否为最后一条
                    // The cached list is exhausted here. If step equals the page count stored by
                    // paging.setPageCount, there is no later page and the swipe stops. Otherwise
                    // the next page is requested after the slide animation.
                    if (paging.step == paging.getPageCount()) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.cancel();
                        }
                        com.hjq.toast.Toaster.show("已经是最后一条了~");
                    } else {
                        // For a page load the position is not moved and the dialog stays up;
                        // reloadAfterSlide then calls loadCustomerList, whose reply or early exit
                        // cancels it. Example: step 2 of 5 pages becomes 3, and page 3 is
                        // requested.
                        pendingSwipe = SwipeAction.RIGHT_LOAD;
                        paging.step++;
                        animateSlideOut();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("Rover swipe -> " + paging.step);
    }

    /**
     * Reports the shown customer back under backKey as id, position and page, so the list can
     * return to it, and then closes the activity.
     */
    private void onBackClick(View view) {
        if (!StringUtils.isEmpty(backKey)) {
            JsonObject jsn = new JsonObject();
            jsn.addProperty("id", currentDfxId);
            jsn.addProperty("position", itemPosition);
            jsn.addProperty("page", paging.step);
            LiveDataBus.getInstance().getChannel(backKey, JsonObject.class).setValue(jsn);
        }
        requireActivity().finish();
    }

    /**
     * Opens the follow-up view for linkModel at callableIndex. When link 0 has status 1, it first
     * searches for the first link with status 0. If none is found, callableIndex keeps its
     * previous value, and a value of 0 stops with a toast instead of opening the view.
     */
    private void onFollowClick(Unit unit) throws Throwable {
        if (linkModel == null) {
            return;
        }
        try {
            if (linkModel.getData() != null && !linkModel.getData().isEmpty()) {
                String agentCode = TextUtils.isEmpty(SessionManager.getInstance().getAgentCode()) ? "" : SessionManager.getInstance().getAgentCode();
                if (linkModel.getData().get(0).getStatus() != null && linkModel.getData().get(0).getStatus() == 1) {
                    for (int i = 0; i < linkModel.getData().size(); i++) {
                        if (linkModel.getData().get(i).getStatus() != null) {
                            if (linkModel.getData().get(i).getStatus() == 0) {
                                callableIndex = i;
                                break;
                            }
                        }
                    }
                    if (callableIndex == 0) {
                        com.hjq.toast.Toaster.show("号码在通讯录中被禁用!");
                        return;
                    }

                    // Recording is turned on when isAllowCall is true and either the in-line call
                    // service is not running, or it is running and the agent number equals link
                    // 0's dfxId; otherwise it is left as it is.
                    if (ServiceUtils.isRunning(InLineCallMainService.class)) {
                        if (linkModel.getData().get(0).getDfxId() != null
                                && SessionManager.getInstance().getAgentNumber().equals(linkModel.getData().get(0).getDfxId())) {
                            Logger.d("detailMain 打电话且当前事件");
                            if (SessionManager.getInstance().isAllowCall()) {
                                SessionManager.getInstance().setRecordingEnabled(true);
                            }
                        } else {
                            Logger.d("detailMain 没有打电话且非当前事件");
                        }
                    } else {
                        if (SessionManager.getInstance().isAllowCall()) {
                            SessionManager.getInstance().setRecordingEnabled(true);
                        }
                    }
                    followUpView = new FollowUpDetailView(requireActivity(), linkModel, callableIndex, agentCode, true);
                    if (!followUpView.isShowing()) {
                        followUpView.show();
                    }
                } else {
                    // When link 0 is not marked 1, the view opens at the current callableIndex
                    // without a search, under the same recording rule.
                    if (ServiceUtils.isRunning(InLineCallMainService.class)) {
                        if (linkModel.getData().get(0).getDfxId() != null
                                && SessionManager.getInstance().getAgentNumber().equals(linkModel.getData().get(0).getDfxId())) {
                            Logger.d("detailMain 打电话且当前事件");
                            if (SessionManager.getInstance().isAllowCall()) {
                                SessionManager.getInstance().setRecordingEnabled(true);
                            }
                        } else {
                            Logger.d("detailMain 没有打电话且非当前事件");
                        }
                    } else {
                        if (SessionManager.getInstance().isAllowCall()) {
                            SessionManager.getInstance().setRecordingEnabled(true);
                        }
                    }
                    followUpView = new FollowUpDetailView(requireActivity(), linkModel, callableIndex, agentCode, true);
                    if (!followUpView.isShowing()) {
                        followUpView.show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the call chain; the agent-detail reply comes back through the view model to
     * onAgentDetail.
     */
    private void onCallClick(Unit unit) throws Throwable {
        if (viewModel != null) {
            viewModel.requestAgentDetail(SessionManager.getInstance().getAgentList(), SessionManager.getInstance().getCompany());
        }
    }

    private void setCallableIndex(Integer index) {
        callableIndex = index;
    }

    /**
     * Each signal drops a pending message 1 and schedules a new one 31000 ms later, so a burst of
     * signals leads to a single updateMainInfo after the last one.
     */
    private void onMainDetailUpdate(Boolean aBoolean) {
        updateHandler.removeMessages(1);
        updateHandler.sendEmptyMessageDelayed(1, 31000);
    }

    /**
     * Continues the call chain once the agent's details arrive. A call needs allowCall, and a
     * linkModel whose link 0 has status 0 and a non-empty phone. In NUM_MASK_AND_ALLOW_CALL mode
     * the number is first fetched for showPhoneDialog; any other mode opens the same kind of
     * dialog at once with link 0's phone.
     */
    private void onAgentDetail(AgentDetailModel agentDetailModel) {
        Logger.d("Rover- DetailMainFragment requestAgentDetailSuccessLiveData");
        if (agentDetailModel.getData() != null && agentDetailModel.getData().getAgentDTO() != null) {
            // 拨打电话
            try {
                if (agentDetailModel.getData().getAgentDTO().getAllowCall()) {
                    if (linkModel == null) return;
                    if (linkModel.getData() == null) return;
                    if (linkModel.getData().get(0).getStatus() == null) return;
                    if (linkModel.getData().get(0).getStatus() != 0) return;
                    String phone = linkModel.getData().get(0).getPhone();
                    if (TextUtils.isEmpty(phone)) {
                        com.hjq.toast.Toaster.show("电话号码格式有误！");
                        return;
                    }
                    if (SessionManager.getInstance().getDesensitizeMode() == DesensitizeMode.NUM_MASK_AND_ALLOW_CALL) { // 星号 允许打电话
                        viewModel.requestDesensitizeData(linkModel.getData().get(0).getDfxId(), linkModel.getData().get(0).getLinkId());
                    } else {
                        CallPhoneDialog dialog = new CallPhoneDialog(requireActivity(), phone);
                        dialog.setListener(new CallPhoneDialog.CallDialogListener() {
                            @Override
                            public void onCall() {
                                try {
                                    viewModel.requestPreCheckData(phone, linkModel.getData().get(0).getDfxId(), linkModel.getData().get(0).getLinkId(), true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onDfxCall() {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // 拨打电话
                                if (ServiceUtils.isRunning(InLineCallMainService.class)) {
                                    Logger.d("Rover " + DetailMainFragment.class.getSimpleName() + " InLineCallActivity Alive");
                                    Intent visibilityIntent = new Intent("ACTION_APP_VISIBLE");
                                    LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(visibilityIntent);
                                } else {
                                    try {
                                        viewModel.requestPreCheckData(phone, linkModel.getData().get(0).getDfxId(), linkModel.getData().get(0).getLinkId(), false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        dialog.show();
                    }
                } else {
                    com.hjq.toast.Toaster.show("没有拨打电话权限！");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Slides layoutNext in while fading it in; on a right swipe it comes from the right edge, on a
     * left swipe from the left. When it ends, the current card is shown again, the twin is hidden,
     * and message 1002 runs reloadAfterSlide.
     */
    public void animateSlideIn() {
        ObjectAnimator flip = ObjectAnimator.ofFloat(binding.layoutNext, "translationX",
                swipeDirection == SwipeDirection.RIGHT ? binding.layoutNext.getWidth() : -binding.layoutNext.getWidth(),
                0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.layoutNext, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(flip, alpha);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.layoutNext.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.layoutCurrent.setVisibility(View.VISIBLE);
                binding.layoutNext.setVisibility(View.INVISIBLE);
                slideHandler.sendEmptyMessage(1002);
            }
        });
        animatorSet.start();
    }

    /**
     * Starts as IDLE; onSlide sets LEFT or RIGHT, and nothing in this class sets it back.
     */
    public enum SwipeDirection {IDLE, LEFT, RIGHT}

    /**
     * A MEMO value means the position moved within the cache; a LOAD value means a page request
     * follows the animation.
     */
    public enum SwipeAction {
        IDLE,
        LEFT_MEMO,   // 仅仅左划起作用
        LEFT_LOAD,   // 左划并且有请求
        RIGHT_MEMO,  // 仅仅右划起作用
        RIGHT_LOAD   // 右划并且有请求
    }

    /**
     * Delayed refresh of the last-answer line: any message runs updateMainInfo. The weak reference
     * keeps a pending message from holding the fragment, and a collected fragment makes the
     * message do nothing.
     */
    private static class UpdateHandler extends Handler {
        private WeakReference<DetailMainFragment> fragmentRef;

        public UpdateHandler(DetailMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DetailMainFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Update UI
                fragment.updateMainInfo();
            }
        }
    }


    /**
     * Drives the two steps after animateSlideOut: 1001 starts animateSlideIn and 1002 runs
     * reloadAfterSlide; other codes do nothing.
     */
    private static class SlideHandler extends Handler {
        private WeakReference<DetailMainFragment> fragmentRef;

        public SlideHandler(DetailMainFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DetailMainFragment fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 1001:
                        fragment.animateSlideIn();
                        break;
                    case 1002:
                        fragment.reloadAfterSlide();
                        break;
                }
            }
        }
    }

    @Override
    public String getPageTitle() {
        return getClass().getSimpleName();
    }

    /**
     * 初始化页面UI
     */
    @Override
    protected void initViews() {
        // The order matters. The arguments set itemPosition and paging before anything reads them.
        // initLoadingDialog creates the progress window and slideHandler that swipes use.
        // loadCurrentItem fills dataItems before initCurrentItem binds the card.
        readArguments();
        initLoadingDialog();
        loadCurrentItem();
        initCurrentItem();
        observeViewModel();
        bindListeners();
    }

    @Override
    protected void loadData() {
        // Nothing is loaded on first visibility; the requests start from initViews.
        Logger.d(pageTitle + " onFragmentFirstVisible");
    }

    /**
     * Removes pending refresh messages, so no updateMainInfo runs after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.agentDetail.removeObservers(this);
        }
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null); // 移除所有任务和消息
            updateHandler = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }
}
