/*
 * Follow-up form for one contact of a customer: it shows the contact's name and phone, a list of
 * form fields built from field definitions, and buttons to close, reset, confirm or switch
 * contact. Construction runs the base picker setup, inflates the layout and binds clicks. It then
 * applies SessionManager's cached follow date, or fetches the definitions when none is cached. On
 * submit, SessionManager's param map is serialized as the remarks. Reset, switch and close clear
 * the param and label maps, and so does any HTTP success of a submit.
 */
package com.albedor.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.follow.FollowLevelAdapter;
import com.albedor.android.follow.SaleFollowLevelAdapter;
import com.albedor.android.model.CommitFollowModel;
import com.albedor.android.model.FollowDateModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.session.SessionManager;
import com.albedor.base.bus.AppBus;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.ServiceUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.bigkoo.pickerview.view.BasePickerView;
import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class FollowUpDetailView extends BasePickerView {

    private static final String TAG = FollowUpDetailView.class.getSimpleName();

    /**
     * Empty unless a call id is passed in; sent as the callId field of every submission.
     */
    private String callId = "";
    /**
     * Decides whether the switch-contact row is shown.
     */
    private boolean switchVisible;

    /**
     * Index into customerLinkModel.getData() for the contact being followed up; the name, phone
     * and submission fields are all read at this index, and only the switch observer changes it.
     */
    private int selectedIndex;
    private QueryCustomerLinkModel customerLinkModel;
    /**
     * Null until cached or fetched definitions arrive; reset and switch return early while it is
     * null.
     */
    private FollowDateModel followModel;
    private SaleFollowLevelAdapter saleAdapter;
    private FollowLevelAdapter partyAdapter;
    /**
     * Set when switch opens the contact picker, and set to null again on confirm.
     */
    private FollowUpContactView contactView;
    private RecyclerView followRecycler;
    private final Context context;

    public FollowUpDetailView(Context context, QueryCustomerLinkModel customerLinkModel, int position, String callId, boolean switchVisible) {
        super(context);

        this.customerLinkModel = customerLinkModel;
        this.selectedIndex = position;
        this.context = context;
        this.callId = callId;
        this.switchVisible = switchVisible;

        initBase(context);

        // Runs after initAll, so when cached definitions were applied synchronously the fresh
        // param map they installed is cleared too; with a fetch pending, applyFollowData replaces
        // the map later.
        SessionManager.getInstance().getParamMap().clear();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void applyFollowData(final FollowDateModel model) {
        // Kept so reset and switch can rebuild the adapters from the same definitions.
        followModel = model;
        // The committed follow state and the param map are replaced before the adapters are built,
        // so the new form starts empty.
        SessionManager.getInstance().onFollowCommitted(new CommitFollowModel());
        SessionManager.getInstance().setParamMap(new HashMap<>());
		// Both adapters are built but only one is attached, chosen by business mode;
		// refreshAdapter makes the same choice.
		saleAdapter = new SaleFollowLevelAdapter(context,
            followModel.getData().getFieldDefineMap().getSale());
        partyAdapter = new FollowLevelAdapter(context,
            followModel.getData().getFieldDefineMap().getParty());
        // With a null business mode neither adapter is attached and the list stays empty.
        if (SessionManager.getInstance().getBusinessMode() != null) {
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                followRecycler.setAdapter(partyAdapter);
            } else {
                followRecycler.setAdapter(saleAdapter);
            }
        }
    }

    private void initBase(Context context) {
        this.mPickerOptions = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        this.mPickerOptions.context = context;

        initAll(context);
    }

    private void loadCachedFollowData() {
        // A cached model skips the network; on a cache miss followModel stays null until the fetch
        // answers with code 200.
        final FollowDateModel model = SessionManager.getInstance().getFollowDate();
        followModel = model;
        if (model == null) {
            fetchFollowData();
        } else {
            applyFollowData(model);
        }
    }

    private void bindClicks(Context context) {
        findViewById(R.id.iv_more_cancel).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_follow_reset).setOnClickListener((view) -> onResetClick(context, view));
        findViewById(R.id.tv_follow_ok).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.ll_switch).setOnClickListener((view) -> onSwitchClick(context, view));
    }

    private void initAll(Context context) {
        setDialogOutSideCancelable();
        setOutSideCancelable(false);
        initViews();
        initAnim();
        initEvents();

        // Order matters: the layout must be inflated before bindClicks looks up the buttons and
        // before loadCachedFollowData may attach an adapter to followRecycler.
        fillDetails(context);
        bindClicks(context);
        loadCachedFollowData();
    }

    private void fillDetails(Context context) {
        LayoutInflater.from(context).inflate(R.layout.follow_up_details, contentContainer);

        ((TextView) findViewById(R.id.tv_name)).setText(customerLinkModel.getData().get(selectedIndex).getRealName());
        ((TextView) findViewById(R.id.tv_phone)).setText(customerLinkModel.getData().get(selectedIndex).getPhone());

        findViewById(R.id.ll_switch).setVisibility(TextUtils.isEmpty(callId) ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_switch).setVisibility(switchVisible ? View.VISIBLE : View.GONE);

        followRecycler = (RecyclerView) findViewById(R.id.rv_follow);
        followRecycler.setHasFixedSize(true);
        followRecycler.setLayoutManager(new LinearLayoutManager(context));
        TopSpaceDecoration topSpaceDecoration = new TopSpaceDecoration(DensityUtils.dp2px(16.0F));
        followRecycler.addItemDecoration(topSpaceDecoration);
    }

    private void onCloseClick(View view) {
        // Both maps are cleared before submitting, so a close posts a record whose remarksContent
        // is the serialization of an empty param map.
        SessionManager.getInstance().getLabelMap().clear();
        SessionManager.getInstance().getParamMap().clear();
        submitChannelAdd();
        // Lets the attached adapter clear its children or release its pickers before the sheet
        // goes away.
        refreshAdapter();
        dismiss();
    }

    /**
     * Reset builds fresh adapters from the same field definitions instead of clearing the old
     * ones. Before followModel is loaded there is no form to rebuild.
     */
    private void onResetClick(Context context, View view) {
        SessionManager.getInstance().onFollowCommitted(new CommitFollowModel());
        SessionManager.getInstance().getLabelMap().clear();
        SessionManager.getInstance().getParamMap().clear();
        if (followModel == null) return;
        saleAdapter = new SaleFollowLevelAdapter(context,
            followModel.getData().getFieldDefineMap().getSale());
        partyAdapter = new FollowLevelAdapter(context,
                followModel.getData().getFieldDefineMap().getParty());
        if (SessionManager.getInstance().getBusinessMode() != null) {
            if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                followRecycler.setAdapter(partyAdapter);
            } else {
                followRecycler.setAdapter(saleAdapter);
            }
        }
    }

    private void onConfirmClick(View view) {
        // Drops the reference to any contact picker that switch opened.
        contactView = null;

        // While InLineCallMainService runs, recording is enabled only if contact 0's dfxId equals
        // the agent number and calls are allowed. Otherwise the only effect is a log line. Without
        // the service, isAllowCall alone decides. Example: the service is running, the agent
        // number is "A", data[0] has dfxId "A" and calls are allowed, so recording is turned on.
        // If data[0] has a null dfxId, nothing changes. This branch reads index 0, not
        // selectedIndex.
        if(ServiceUtils.isServiceRunning(InLineCallMainService.class)){
            if(customerLinkModel.getData().get(0).getDfxId()!=null && SessionManager.getInstance().getAgentNumber().equals(customerLinkModel.getData().get(0).getDfxId())) {
                Logger.d("\u6253\u7535\u8bdd\u4e14\u5f53\u524d\u4e8b\u4ef6");
                if(SessionManager.getInstance().isAllowCall()) {
                    SessionManager.getInstance().setRecordingEnabled(true);
                }
            }else{
                Logger.d("\u6ca1\u6709\u6253\u7535\u8bdd\u4e14\u975e\u5f53\u524d\u4e8b\u4ef6");
            }
        }else {
            if(SessionManager.getInstance().isAllowCall()) {
                SessionManager.getInstance().setRecordingEnabled(true);
            }
        }

        // The request is asynchronous; dismiss() below closes the sheet before the response, which
        // the callback comments rely on.
        submitChannelAdd();
        refreshAdapter();
        dismiss();
    }

    private void onSwitchClick(Context context, View view) {
        // The picker gets the current index, so a plain close posts that same value back.
        contactView = new FollowUpContactView(context, customerLinkModel, selectedIndex);
        // The hosting context is cast to LifecycleOwner, so a context that is not one throws
        // ClassCastException here.
        LiveDataBus.getInstance()
            .getChannel("follow_up_contact_position", Integer.class)
            .observe((LifecycleOwner) context, new Observer<Integer>() {
                @Override
                public void onChanged(Integer t) {
                    // Unsubscribes this owner on the first value, so each switch handles exactly
                    // one posted index; the next switch attaches a new observer.
                    LiveDataBus.getInstance()
                        .getChannel("follow_up_contact_position", Integer.class)
                        .removeObservers((LifecycleOwner) context);
                    // A repost of the same index, which is what close sends, leaves the form
                    // alone. Example: opened at 2, picker closed, 2 posted, return. If row 3 is
                    // tapped, 3 is posted and the form is rebuilt for contact 3.
                    if(selectedIndex == t) return;
                    selectedIndex=t;
                    ((TextView) findViewById(R.id.tv_name)).setText(customerLinkModel.getData().get(selectedIndex).getRealName());
                    ((TextView) findViewById(R.id.tv_phone)).setText(customerLinkModel.getData().get(selectedIndex).getPhone());

                    // The form state belongs to the previous contact, so it is discarded before
                    // the rebuild.
                    SessionManager.getInstance().onFollowCommitted(new CommitFollowModel());
                    SessionManager.getInstance().getLabelMap().clear();
                    SessionManager.getInstance().getParamMap().clear();
                    // Before the field definitions load there is no form to rebuild; the fetch
                    // builds it when it answers.
                    if (followModel == null) return;
                    saleAdapter = new SaleFollowLevelAdapter(context,
                            followModel.getData().getFieldDefineMap().getSale());
                    partyAdapter = new FollowLevelAdapter(context,
                            followModel.getData().getFieldDefineMap().getParty());
                    if (SessionManager.getInstance().getBusinessMode() != null) {
                        if (SessionManager.getInstance().getBusinessMode().equals("1")) {
                            followRecycler.setAdapter(partyAdapter);
                        } else {
                            followRecycler.setAdapter(saleAdapter);
                        }
                    }
                    // Asks the container to lay out again after the adapter swap.
                    contentContainer.requestLayout();
                }
            });
        contactView.show();
    }

    private void submitChannelAdd() {
        // Without a stored token no request is sent and the user gets no message.
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) return;

        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("dfxId", customerLinkModel.getData().get(selectedIndex).getDfxId());
        // subType is "1" when the contact's type equals the escaped literal or the contact is at
        // index 0, and "2" otherwise. Example: index 0 of any type gives "1"; index 2 with a
        // different type gives "2".
        paramsJson.addProperty("subType", customerLinkModel.getData().get(selectedIndex).getType().equals("\u4e3b\u8d37") ||
                selectedIndex == 0 ? "1" : "2");
        // addProperty with a String stores the param map as a JSON string inside the body, not as
        // a nested object.
        paramsJson.addProperty("remarksContent", JsonUtils.toJson(SessionManager.getInstance().getParamMap()));
        paramsJson.addProperty("linkId", customerLinkModel.getData().get(selectedIndex).getLinkId());
        paramsJson.addProperty("customerName", customerLinkModel.getData().get(selectedIndex).getRealName());
        paramsJson.addProperty("customerPhone", customerLinkModel.getData().get(selectedIndex).getPhone());
        paramsJson.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        paramsJson.addProperty("callId", callId);

        // Sent as an application/json body built from the JsonObject's string form.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramsJson.toString());

        EasyHttp.post("/api/fe/asset/keepRemarks/channelAdd")
            .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
            .headers("agentid", SessionManager.getInstance().getSeatName())
            .headers("companyid", SessionManager.getInstance().getSessionKey())
            .requestBody(requestBody)
            .cacheKey(FollowUpDetailView.class.getSimpleName() + "requestChannelAdd")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.i(TAG + "-> requestChannelAdd-> onSuccess: " + s);
                    // The maps are cleared on any HTTP success, before the code is checked. The
                    // refresh events and dismiss() fire only on code 200; another code is shown.
                    SessionManager.getInstance().getLabelMap().clear();
                    SessionManager.getInstance().getParamMap().clear();
                    // If parsing gives null, nothing follows the map clearing: no event fires and
                    // no message is shown.
                    FollowDateModel followDateModel = JsonUtils.fromJson(s, FollowDateModel.class);
                    if (followDateModel != null) {
                        if (followDateModel.getCode() == 200) {
                            // These two channels tell other screens to reload their records and
                            // the customer's detail page.
                            AppBus.getInstance().getChannel("UPDATE_RECORDS", Boolean.class).setValue(true);
                            LiveDataBus.getInstance().getChannel("CUSTOMER_UPDATE_MAIN_DETAIL_PAGE", Boolean.class).setValue(true);
                            FollowUpDetailView.this.dismiss();
                        } else {
                            Toaster.show("跟进记录提交失败");
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // The form is already closed, so the failure is shown; the maps keep their
                    // contents.
                    Logger.e(TAG + "-> requestChannelAdd-> onError: " + e.getMessage());
                    e.printStackTrace();
                    Toaster.show("跟进记录提交失败");
                }
            });
    }

    private void fetchFollowData() {
        // Needs both a business mode and a stored token; otherwise nothing is fetched, followModel
        // stays null, and reset and switch do nothing.
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) return;

        // businessType is appended to the query string as it is, with no encoding.
        EasyHttp.get("/api/fe/asset/custom/getDefault?businessType=" + SessionManager.getInstance().getBusinessMode())
            .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
            .headers("agentid", SessionManager.getInstance().getSeatName())
            .headers("companyid", SessionManager.getInstance().getSessionKey())
            .cacheKey(FollowUpDetailView.class.getSimpleName() + "requestFollowData")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.i(TAG + "-> requestFollowData-> onSuccess: " + s);
                    final FollowDateModel followDateModel = JsonUtils.fromJson(s, FollowDateModel.class);
                    if (followDateModel != null) {
                        // Only code 200 builds the form; any other code, or an onError, leaves the
                        // list empty with nothing shown to the user.
                        if (followDateModel.getCode() == 200) {
                            applyFollowData(followDateModel);
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    Logger.e(TAG + "-> requestFollowData-> onError: " + e.getMessage());
                    e.printStackTrace();
                }
            });
    }

    /**
     * Public so the host can release the form too. Mode "1" clears the party adapter's children,
     * any other mode releases the sale adapter's pickers, and a null mode or an adapter not yet
     * built does nothing.
     */
    public void refreshAdapter() {
        if (SessionManager.getInstance().getBusinessMode() != null) {
            if(SessionManager.getInstance().getBusinessMode().equals("1")) {
                if(partyAdapter!=null) {
                    partyAdapter.clearChildren();
                }
            }else{
                if(saleAdapter!=null) {
                    saleAdapter.releasePickers();
                }
            }
        }
    }
}
