package com.albedor.android.util2;

import android.app.Activity;
import android.text.TextUtils;

import com.albedor.android.model.CallRecordModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.model.UserDetailModel;
import com.albedor.android.session.SessionManager;
import com.albedor.base.utils.JsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Uploads the record of a finished SIM-card call (FloatingWindowService, after the phone goes back
 * to idle) as a CallRecordModel: who called which customer link, from off-hook to idle, under the
 * recordId the follow-up form also carries as callId. Only the record's data is sent; the phone's
 * own recording file is not read, so recordFileName stays empty.
 */
public class CallRecordUploader {
    public static final String UPLOAD_PATH = "/api/fe/asset/seat/call/uploadRecord";
    /** Payload type of a SIM-card call record. */
    public static final String TYPE_SIM_CALL = "simCall";
    private final String logTag = getClass().getSimpleName();
    private final String callStartTime, lastCallTime, phoneNo, recordId;
    private final int linkPosition;
    private final QueryCustomerLinkModel linkModel;

    /** The activity is the screen on top when the call ended (may be null); the upload needs none. */
    public CallRecordUploader(Activity activity, String callStartTime, String lastCallTime, String phoneNo,
                              String recordId, int linkPosition, QueryCustomerLinkModel linkModel) {
        this.callStartTime = callStartTime;
        this.lastCallTime = lastCallTime;
        this.phoneNo = phoneNo;
        this.recordId = recordId;
        this.linkPosition = linkPosition;
        this.linkModel = linkModel;
    }

    /** Posts the record in the background; the outcome is only logged. */
    public void uploadAsync() {
        if (!SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken())) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(buildRecord()));
        EasyHttp.post(UPLOAD_PATH)
                .headers("Authorization", "Bearer " + SessionManager.getInstance()
                        .getStoredToken().getData().getToken())
                .headers("agentId", SessionManager.getInstance().getSeatName())
                .headers("companyId", SessionManager.getInstance().getSessionKey())
                .requestBody(requestBody)
                .cacheKey(logTag + "uploadAsync")
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger.e(logTag + "-> uploadAsync-> onError: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.i(logTag + "-> uploadAsync-> onSuccess: " + result);
                    }
                });
    }

    /**
     * An outgoing call (callDirection 1) on the SIM card; callResult 1 when the phone went
     * off-hook, else 0. The duration counts the seconds from off-hook to idle.
     */
    private CallRecordModel buildRecord() {
        CallRecordModel.CallRecord record = new CallRecordModel.CallRecord();
        record.setAgentId(SessionManager.getInstance().getSeatName());
        UserDetailModel user = SessionManager.getInstance().getUserDetail();
        if (user != null && user.getData() != null) {
            record.setUserId(user.getData().getUserId());
        }
        if (linkModel != null && linkModel.getData() != null && linkPosition >= 0 && linkPosition < linkModel.getData().size()) {
            record.setDfxId(linkModel.getData().get(linkPosition).getDfxId());
        }
        boolean offHook = !TextUtils.isEmpty(callStartTime);
        record.setCallId(recordId);
        record.setCustomerPhone(phoneNo);
        record.setCallDirection(1);
        record.setOutBound("SIM");
        record.setCallResult(offHook ? 1 : 0);
        record.setStartTime(offHook ? callStartTime : lastCallTime);
        record.setAnswerTime(offHook ? callStartTime : null);
        record.setEndTime(lastCallTime);
        record.setDuration(offHook ? seconds(callStartTime, lastCallTime) : 0);
        record.setRingingDuration(0);
        record.setRecordFileName(null);
        CallRecordModel model = new CallRecordModel();
        model.setType(TYPE_SIM_CALL);
        model.setContent(Collections.singletonList(record));
        return model;
    }

    /** Seconds between two TimeUtils.now() texts; 0 when either cannot be read. */
    private static int seconds(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) return 0;
        try {
            return (int) Math.max(0, (format.parse(to).getTime() - format.parse(from).getTime()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
