/*
 * Sends four bearer-token HTTP requests through EasyHttp (agent detail, desensitize, pre-check and
 * update check) and reports each outcome on a pair of LiveData fields. The token is read from the
 * SessionManager singleton at request time, so a session with a stored token must exist first.
 * Replies arrive as strings, are parsed with JsonUtils and are published only when their code is
 * 200, while transport failures go to the matching error field. The agent-detail reply is also
 * written into the session, and the desensitize and pre-check calls add agentId and companyId
 * headers taken from it.
 */
package com.albedor.android.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.albedor.android.session.ApiConfig;
import com.albedor.android.session.SessionManager;
import com.albedor.android.model.AgentDetailModel;
import com.albedor.android.model.CompanyInfoModel;
import com.albedor.android.model.CustomerPreCheckModel;
import com.albedor.android.model.DesensitizeModel;
import com.albedor.android.model.PreCheckModel;
import com.albedor.android.model.SpaceModel;
import com.albedor.android.model.TokenModel;
import com.albedor.android.model.UpdateAppModel;
import com.albedor.android.util2.BrandChecker;
import com.albedor.base.utils.JsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.Arrays;

public class RequestViewModel extends ViewModel {
    /**
     * Lower-case entries; requestUpdateApp sends one of these, or other, as its manufacturer query
     * value.
     */
    private static final ArrayList<String> supportedManufacturers = new ArrayList<>
            (Arrays.asList("huawei", "xiaomi", "vivo", "oppo"));
    /**
     * getClass() resolves at runtime, so a subclass would log under its own simple name.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Each request owns one data field and one error field, and observers need both: a failed
     * request fills only the error field, and a reply with a non-200 code fills neither.
     */
    public MutableLiveData<AgentDetailModel> agentDetail;

    public MutableLiveData<ApiException> agentDetailError;

    public MutableLiveData<DesensitizeModel> desensitizeData;

    public MutableLiveData<ApiException> desensitizeError;

    public MutableLiveData<CustomerPreCheckModel> preCheckData;

    public MutableLiveData<ApiException> preCheckError;

    public MutableLiveData<UpdateAppModel> updateAppData;

    public MutableLiveData<ApiException> updateAppError;

    public RequestViewModel() {
        agentDetail = new MutableLiveData<>();
        agentDetailError = new MutableLiveData<>();

        desensitizeData = new MutableLiveData<>();
        desensitizeError = new MutableLiveData<>();

        preCheckData = new MutableLiveData<>();
        preCheckError = new MutableLiveData<>();

        updateAppData = new MutableLiveData<>();
        updateAppError = new MutableLiveData<>();

    }

    /**
     * Returns without a request or any LiveData change when either argument is null or no valid
     * stored token exists, so callers get no signal in those cases.
     */
    public void requestAgentDetail(SpaceModel.DataDTO.AgentListDTO agent,
                                   CompanyInfoModel.DataDTO.CompanyListDTO company) {
        if (agent == null) return;
        if (company == null) return;

        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;

        // With agent id A1 and company id C9 the URL becomes
        // /api/fe/asset/userService/agentDetails?agentId=A1&companyId=C9, with both ids inserted
        // as-is.
        String requestUrl = "/api/fe/asset/userService/agentDetails" + "?" + "agentId=" +
                agent.getAgentId() + "&" + "companyId=" + company.getCompanyId();
        EasyHttp.post(requestUrl)
                .headers("Authorization", "Bearer " + SessionManager.getInstance()
                        .getStoredToken().getData().getToken())
                .cacheKey(this.getClass().getSimpleName() + "requestAgentDetail")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Network or HTTP failures land here, and this is the only path that fills
                        // agentDetailError.
                        Logger.e(logTag + "-> requestAgentDetail-> onError: " + e.getMessage());
                        agentDetailError.setValue(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.i(logTag + "-> requestAgentDetail-> onSuccess: " + result);
                        try {
                            AgentDetailModel agentDetailModel =
                                    JsonUtils.fromJson(result, AgentDetailModel.class);
                            // A null parse result or a code other than 200 ends the callback
                            // silently, with nothing published.
                            if (agentDetailModel == null) return;
                            if (agentDetailModel.getCode() == 200) {
                                // The session copy is stored before setValue, so observers
                                // notified synchronously by setValue already find the new detail
                                // in SessionManager.
                                SessionManager.getInstance().setAgentDetail(agentDetailModel);
                                agentDetail.setValue(agentDetailModel);

                            }
                        } catch (Exception e) {
                            // A malformed reply throws here and is swallowed, leaving both
                            // LiveData fields unchanged.
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Needs both ids, a business mode in the session and a valid stored token; if any is missing
     * it returns without publishing.
     */
    public void requestDesensitizeData(String dfxId,
                                       String linkId) {
        if (dfxId == null || linkId == null) return;
        if (SessionManager.getInstance().getBusinessMode() == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        Logger.i(logTag + "-> requestDesensitizeData: " + "dfxId=" + dfxId + ", linkId=" + linkId);
        // Builds a body such as
        // {"dfxId":"d1","linkId":"l1","viewList":["desensitizeCustomerPhone"],"businessType":<session
        // business mode>}, with viewList always holding that one entry.
        JsonObject paramJson = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        jsonArray.add("desensitizeCustomerPhone");
        paramJson.addProperty("dfxId", dfxId);
        paramJson.addProperty("linkId", linkId);
        paramJson.add("viewList", jsonArray);
        paramJson.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        EasyHttp.post(ApiConfig.desensitizePath)
                .headers("Authorization", "Bearer " + SessionManager.getInstance()
                        .getStoredToken().getData().getToken())
                .headers("agentId", SessionManager.getInstance().getSeatName())
                .headers("companyId", SessionManager.getInstance().getSessionKey())
                .requestBody(requestBody)
                .cacheKey(this.getClass().getSimpleName() + "requestDesensitizeData")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.e(logTag + "-> requestDesensitizeData-> onError: " + e.getMessage());
                        desensitizeError.setValue(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.i(logTag + "-> requestDesensitizeData-> onSuccess: " + result);
                        try {
                            DesensitizeModel desensitizeModel =
                                    JsonUtils.fromJson(result, DesensitizeModel.class);
                            if (desensitizeModel == null) return;
                            if (desensitizeModel.getCode() == 200) {
                                desensitizeData.setValue(desensitizeModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Sends the callee number together with dfxId, linkId and the simCard flag; a null argument or
     * a missing token ends the call with nothing published.
     */
    public void requestPreCheckData(String phoneNumber, String dfxId, String linkId, boolean isSimCard) {
        if (phoneNumber == null || dfxId == null || linkId == null) return;
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken()))
            return;
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("dfxId", dfxId);
        paramJson.addProperty("linkId", linkId);
        paramJson.addProperty("simCard", isSimCard);
        paramJson.addProperty("callee", phoneNumber);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        EasyHttp.post(ApiConfig.preCheckPath)
                .headers("Authorization", "Bearer " + SessionManager.getInstance()
                        .getStoredToken().getData().getToken())
                .headers("agentId", SessionManager.getInstance().getSeatName())
                .headers("companyId", SessionManager.getInstance().getSessionKey())
                .requestBody(requestBody)
                .cacheKey(this.getClass().getSimpleName() + "requestDesensitizeData")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.e(logTag + "-> requestPreCheckData-> onError: " + e.getMessage());
                        preCheckError.setValue(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.i(logTag + "-> requestPreCheckData-> onSuccess: " + result);
                        try {
                            PreCheckModel preCheckModel =
                                    JsonUtils.fromJson(result, PreCheckModel.class);
                            if (preCheckModel == null) return;

                            if (preCheckModel.getCode() == 200) {
                                // A 200 reply whose data is false is still published, with its
                                // message replaced by a fixed notice that the number cannot be
                                // dialed for now, so observers must check getData() rather than
                                // treat publication as approval.
                                if (!preCheckModel.getData()) {
                                    preCheckModel.setMessage("您所拨打的号码由于有投诉风险，暂时无法拨打。");
                                }
                                // The callback captures the number and simCard flag from this
                                // call's arguments, so each published result names the number it
                                // was checked for.
                                CustomerPreCheckModel customerPreCheckModel = new CustomerPreCheckModel();
                                customerPreCheckModel.setSimCard(isSimCard);
                                customerPreCheckModel.setPhoneNumber(phoneNumber);
                                customerPreCheckModel.setPreCheckModel(preCheckModel);
                                preCheckData.setValue(customerPreCheckModel);
                            } else {
                                // A non-200 reply only passes the server message to Toaster. Nothing
                                // is published on preCheckData or preCheckError.
                                Toaster.show(preCheckModel.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    /**
     * Unlike the other requests, a null context or a missing token is reported on updateAppError
     * as an ApiException with code 10011 instead of returning silently. Because that setValue runs
     * synchronously, this method must be called on the main thread.
     */
    public void requestUpdateApp(Context context) {
        TokenModel tokenModel = SessionManager.getInstance().getStoredToken();
        if (context == null || tokenModel == null || !SessionManager.getInstance().hasToken(tokenModel)) {
            updateAppError.setValue(new ApiException(new RuntimeException("token is null"), 10011));
            return;
        }
        // Normalizes the reported manufacturer: an upper-case spelling of a listed name matches
        // after toLowerCase and is sent in lower case, while any unlisted name is sent as
        // manufacturer=other.
        String manufacturer = BrandChecker.getManufacturer();
        if (!supportedManufacturers.contains(manufacturer.toLowerCase())) {
            manufacturer = "other";
        } else {
            manufacturer = manufacturer.toLowerCase();
        }
        String requestUrl = ApiConfig.upgradePath + "?" + "manufacturer=" +
                manufacturer;
        // A GET request whose only query parameter is the manufacturer and whose only header set
        // here is the bearer token.
        EasyHttp.get(requestUrl)
                .headers("Authorization", "Bearer " + SessionManager.getInstance()
                        .getStoredToken().getData().getToken())
                .cacheKey(this.getClass().getSimpleName() + "requestUpdateApp")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.e(logTag + "-> requestUpdateApp-> onError: " + e.getMessage());
                        updateAppError.setValue(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.i(logTag + "-> requestUpdateApp-> onSuccess: " + result);
                        try {
                            UpdateAppModel updateAppModel =
                                    JsonUtils.fromJson(result, UpdateAppModel.class);
                            if (updateAppModel == null) return;
                            // Same rule as the other replies: a null result, a non-200 code or a
                            // parse exception publishes nothing on either field.
                            if (updateAppModel.getCode() == 200) {
                                updateAppData.setValue(updateAppModel);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
