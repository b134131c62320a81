/*
 * Builds a two-column grid of label/value rows describing one customer, taken from the session's
 * customer list for the current tab. fillDetailItems picks the customer by position and adds a
 * fixed set of rows whose labels depend on the session's business mode. It pushes those rows to
 * the adapter, then starts a request whose JSON ext message showExtInfo appends as further rows.
 * The position comes from the fragment arguments at startup and from a bus channel afterwards, and
 * each change rebuilds both the adapter and the rows. The detailItems list is shared by the
 * synchronous fill and the asynchronous append.
 */
package com.albedor.android.fragment.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.android.R;
import com.albedor.android.adapter.DetailInfoAdapter;
import com.albedor.android.container.BaseLazyFragment;
import com.albedor.android.binding.InfoListBinding;
import com.albedor.android.model.ClassifyModel;
import com.albedor.android.model.DetailInfoItemModel;
import com.albedor.android.model.DetailInfoModel;
import com.albedor.android.model.ListColorsModel;
import com.albedor.android.model.ListCustomersInPageModel;
import com.albedor.android.session.SessionManager;
import com.albedor.base.bus.LiveDataBus;
import com.albedor.base.decoration.GridSpacingDecoration;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DetailInfoFragment extends BaseLazyFragment<InfoListBinding> {

    /**
     * Index into customers of the entry to show; it is ignored when the current tab is 4, where
     * index 0 is used instead.
     */
    private int position;

    /**
     * Snapshot that is re-read from the session on every fill.
     */
    private List<ListCustomersInPageModel.DataDTO.DataDTOItem> customers;

    /**
     * Replaced by a fresh instance on each position change, so rows of the previous customer are
     * not reused.
     */
    private DetailInfoAdapter adapter;

    private RecyclerView.ItemDecoration itemDecoration;


    /**
     * Holds the fixed rows first and the ext rows after them; it is cleared at the start of each
     * fill and never cleared by showExtInfo.
     */
    private ArrayList<DetailInfoItemModel> detailItems = new ArrayList<>();

    /**
     * Handle of the latest detail request, disposed before a new one starts so that only the
     * newest call is left running.
     */
    private Disposable requestDisposable;


    /**
     * Appends one row per key of the JSON string in the response's ext message, then hands the
     * whole list to the adapter; an empty ext message adds nothing but still refreshes the
     * adapter. Values that print as empty or as "null" become "-": for {"a":"x","b":null,"c":""}
     * the rows are a→x, b→- and c→-, because JSONObject.NULL prints as "null". Malformed JSON or a
     * null data object is caught and printed, and the adapter is left as it was.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showExtInfo(DetailInfoModel res) {

        try {
            String extInfoJsonStr = res.getData().getExtMessage();

            if (!TextUtils.isEmpty(extInfoJsonStr)) {
                JSONObject mJson = new JSONObject(extInfoJsonStr);

                for (Iterator<String> iter = mJson.keys(); iter.hasNext(); ) {
                    String key = iter.next();

                    Object value = mJson.get(key);

                    detailItems.add(new DetailInfoItemModel(key,
                            StringUtils.isEmpty(String.valueOf(value)) || String.valueOf(value).equals("null")
                                    ? "-" : String.valueOf(value)));
                }

            }

            adapter.setItems(detailItems);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds detailItems for the customer at position. When the business mode is "1" it adds
     * nine rows built from the amounts, status, ext fields 19 and 15, batch, colour and customer
     * ID; otherwise it adds five rows from batch, customer ID, status, product type and ID number.
     * Both modes then add three rows: remarks, classify name and last robot time. Any exception,
     * including an out-of-range position, is printed and ends the fill before the adapter is
     * updated.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void fillDetailItems() {

        // Cleared first so that rows from the previous customer, including appended ext rows, are
        // dropped even when the method returns early.
        detailItems.clear();

        try {
            customers = SessionManager.getInstance().getCustomersForTab();
            Logger.d("Tracer initData : " + (customers == null ? 0 : customers.size()));

            // With no customers the early return leaves the list empty and the adapter untouched.
            if (customers == null || customers.isEmpty())
                return;

            ListCustomersInPageModel.DataDTO.DataDTOItem mItem;

            // On tab 4 the first customer is always shown, whatever the position is.
            if (SessionManager.getInstance().getCurrentTab() == 4) {
                mItem = customers.get(0);
            } else {
                mItem = customers.get(position);
            }

            if (mItem == null)
                return;


            if (SessionManager.getInstance().getBusinessMode().equals("1")) {

                // An amount that is empty or equal to "0.00" shows "-"; any other string gets a ¥
                // prefix, so "1250.00" becomes "¥1250.00". The next two rows follow the same rule.
                detailItems.add(new DetailInfoItemModel("还款金额",
                        TextUtils.isEmpty(mItem.getRepaymentAmount()) || mItem.getRepaymentAmount().equals("0.00")
                                ? "-" : "¥" + mItem.getRepaymentAmount()));

                detailItems.add(new DetailInfoItemModel("剩余本金",
                        TextUtils.isEmpty(mItem.getPrincipal()) || mItem.getPrincipal().equals("0.00")
                                ? "-" : "¥" + mItem.getPrincipal()));


                detailItems.add(new DetailInfoItemModel("委案金额",
                        TextUtils.isEmpty(mItem.getInitialAmount()) || mItem.getInitialAmount().equals("0.00")
                                ? "-" : "¥" + mItem.getInitialAmount()));


                // Status values 0, 1 and 2 map to their own labels; every other value, for example
                // 3 or -1, falls to the last label.
                detailItems.add(new DetailInfoItemModel("案件状态",
                        mItem.getCustomerStatus() == 0 ? "在催" : mItem.getCustomerStatus() == 1 ? "停催" :
                                mItem.getCustomerStatus() == 2 ? "主动跟进" : "已还款"));

                // A null value shows "-", a value that prints as "0" shows the first label, and
                // any other value shows the second.
                detailItems.add(new DetailInfoItemModel("是否留案",
                        mItem.getExtField19() == null ? "-" : String.valueOf(mItem.getExtField19()).equals("0") ? "否" : "是"));

                detailItems.add(new DetailInfoItemModel("批次",
                        mItem.getBatch() == null || TextUtils.isEmpty(String.valueOf(mItem.getBatch())) ? "-" : String.valueOf(mItem.getBatch())));


                // The last colour entry whose item ID equals the colour ID as text wins, since the
                // loop does not stop at a match; colorId 3 matches itemId "3". With no match the
                // value stays "-".
                String caseColor = "-";
                for (ListColorsModel.DataDTO mModel : SessionManager.getInstance().getColorList()) {
                    if (mModel.getItemId().equals("" + mItem.getColorId()))
                        caseColor = mModel.getShowName();

                }
                detailItems.add(new DetailInfoItemModel("案件颜色", caseColor));
                detailItems.add(new DetailInfoItemModel("案件ID",
                        TextUtils.isEmpty(mItem.getCustomerId()) ? "-" : mItem.getCustomerId()));

                detailItems.add(new DetailInfoItemModel("户籍地址",
                        TextUtils.isEmpty(mItem.getExtField15()) ? "-" : mItem.getExtField15()));
            } else {

                detailItems.add(new DetailInfoItemModel("批次",
                        mItem.getBatch() == null || TextUtils.isEmpty(String.valueOf(mItem.getBatch())) ? "-" : String.valueOf(mItem.getBatch())));

                detailItems.add(new DetailInfoItemModel("客户ID",
                        TextUtils.isEmpty(mItem.getCustomerId()) ? "-" : mItem.getCustomerId()));

                // Status values 0, 1 and 2 get their own labels; any other value shows "-".
                detailItems.add(new DetailInfoItemModel("客户状态",
                        mItem.getCustomerStatus() == 0 ? "跟进中" : mItem.getCustomerStatus() != 0
                                ? mItem.getCustomerStatus() == 1 ? "不再跟进" : mItem.getCustomerStatus() == 2 ? "已转化" : "-" : "停催"));

                detailItems.add(new DetailInfoItemModel("产品类型",
                        TextUtils.isEmpty(mItem.getProductType()) ? "-" :mItem.getProductType()));

                detailItems.add(new DetailInfoItemModel("身份证号",
                        TextUtils.isEmpty(mItem.getCustomerIdNum()) ? "-" : mItem.getCustomerIdNum()));
            }


            detailItems.add(new DetailInfoItemModel("备注",
                    TextUtils.isEmpty(mItem.getCustomerRemarks()) ? "-" : mItem.getCustomerRemarks()));

            // Uses the same last-match-wins lookup against the session's classify list, matching
            // on the classify ID; a null or empty list keeps "-".
            String classifyName = "-";
            if (SessionManager.getInstance().getClassifyList() != null && !SessionManager.getInstance().getClassifyList().isEmpty())
                for (ClassifyModel.DataDTO mModel : SessionManager.getInstance().getClassifyList()) {
                    if (mModel.getClassifyId().equals(mItem.getCustomerClassifyId()))
                        classifyName = mModel.getName();
                }

            detailItems.add(new DetailInfoItemModel("意向标签", classifyName));

            // A null or empty time shows "-"; otherwise the row shows the value's string form.
            detailItems.add(new DetailInfoItemModel("最近机器人接通时间",
                    mItem.getLastRobotKeepTime() == null || TextUtils.isEmpty(String.valueOf(mItem.getLastRobotKeepTime()))
                            ? "-" : String.valueOf(mItem.getLastRobotKeepTime())));

            // The fixed rows are shown at once; ext rows arrive asynchronously and are appended
            // after everything added above.
            adapter.setItems(detailItems);
            adapter.notifyDataSetChanged();
            // Started last, after every early return, so no request is made when no customer was
            // resolved.
            requestSimpleCustomer(mItem.getDfxId());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registered after the first fill in initViews; every value on the channel triggers a full
     * rebuild through onPositionChanged.
     */
    private void observePositionChanges() {
        // Observed with the view as owner, so callbacks stop when this fragment's view goes.
        LiveDataBus.getInstance().<Integer>getChannel("DETAIL_POSITION_CHANGE_INFO", Integer.class)
                .observe(getViewLifecycleOwner(), this::onPositionChanged);
    }

    /**
     * Sets up a two-column grid with a spacing decoration of 10 dp converted to pixels; the
     * decoration is added only here, and this method runs only from initViews.
     */
    private void initRecyclerView() {

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);

        int spacing = DensityUtils.dpToPx(10.0f);
        itemDecoration = new GridSpacingDecoration(2,
                spacing, false);

        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Creates a fresh adapter and attaches it; this runs at startup and again on every position
     * change.
     */
    private void initAdapter() {
        adapter = new DetailInfoAdapter();
        binding.recyclerView.setAdapter(adapter);
    }


    /**
     * Stores the new index, swaps in a new adapter and refills it; a negative or too-large index
     * ends the fill in its catch block.
     */
    private void onPositionChanged(Integer info) {
        Logger.d("Tracerr----> LiveDataBus DETAIL_POSITION_CHANGE info : " + info);

        this.position = info;

        initAdapter();

        fillDetailItems();
    }


    /**
     * Leaves position unchanged when there are no arguments, and uses 0 when the key is missing.
     */
    private void readArguments() {
        Bundle bd = getArguments();

        if (bd == null)
            return;

        position = bd.getInt("DETAIL_ITEM_POSITION", 0);
    }


    /**
     * Fetches the customer's detail by dfxId, sending the session token, seat name and session key
     * as headers, and skips the call when there is no stored token or business mode. The previous
     * request is disposed first. A response is used only when it parses and its code is 200;
     * errors are only logged, so the fixed rows stay as they are.
     */
    private void requestSimpleCustomer(String dfxId) {

        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;

        if (SessionManager.getInstance().getBusinessMode() == null)
            return;

        if (this.requestDisposable != null)
            this.requestDisposable.dispose();

        this.requestDisposable = EasyHttp.get("/api/fe/asset/customerCenter/querySimpleCustomer?dfxId="
                        + dfxId + "&businessType=" + SessionManager.getInstance().getBusinessMode())
                .headers("Authorization", "Bearer " + SessionManager.getInstance().getStoredToken().getData().getToken())
                .headers("agentid", SessionManager.getInstance().getSeatName())
                .headers("companyid", SessionManager.getInstance().getSessionKey())
                .cacheKey(this.getClass().getSimpleName() + "requestQuerySimpleCustomer")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.i(pageTitle + "-> requestQuerySimpleCustomer-> onSuccess: " + s);

                        DetailInfoModel res = JsonUtils.fromJson(s, DetailInfoModel.class);

                        if (res == null || res.getCode() != 200)
                            return;

                        showExtInfo(res);

                    }

                    @Override
                    public void onError(ApiException e) {
                        Logger.e(pageTitle + "-> requestQuerySimpleCustomer-> onError: " + e.getMessage());
                        e.printStackTrace();
                    }
                });
    }


    @Override
    public String getPageTitle() {
        return this.getClass().getSimpleName();
    }

    /**
     * Empty, because the rows are built in initViews and on position events instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * Order matters here: the position must be read before the first fill, and the recycler view
     * and adapter must exist before fillDetailItems uses them; the observer is added last.
     */
    @Override
    protected void initViews() {
        Logger.d("Tracerr----> LiveDataBus DETAIL_POSITION_CHANGE");

        readArguments();

        initRecyclerView();

        initAdapter();

        fillDetailItems();

        observePositionChanges();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_info_new;
    }
}
