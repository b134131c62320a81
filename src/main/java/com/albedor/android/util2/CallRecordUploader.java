package com.albedor.android.util2;

import android.app.Activity;
import android.os.Environment;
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

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the record of a finished SIM-card call (FloatingWindowService, after the phone goes back
 * to idle) as a CallRecordModel: who called which customer link, from off-hook to idle, under the
 * recordId the follow-up form also carries as callId. The recording that the phone's own automatic
 * call recorder made of the call goes with it (multipart: the record as JSON, then the file), and
 * recordFileName names it; without one the record goes alone, as JSON.
 */
public class CallRecordUploader {
    public static final String UPLOAD_PATH = "/api/fe/asset/seat/call/uploadRecord";
    /** Payload type of a SIM-card call record. */
    public static final String TYPE_SIM_CALL = "simCall";
    /** File extensions of the phones' call recordings. */
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "amr", "aac", "wav", "3gp", "ogg", "opus");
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
        File recording = findRecording();
        RequestBody record = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(buildRecord(recording)));
        RequestBody requestBody = recording == null ? record : new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("record", null, record)
                .addFormDataPart("file", recording.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), recording))
                .build();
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
    private CallRecordModel buildRecord(File recording) {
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
        record.setRecordFileName(recording == null ? null : recording.getName());
        CallRecordModel model = new CallRecordModel();
        model.setType(TYPE_SIM_CALL);
        model.setContent(Collections.singletonList(record));
        return model;
    }

    /**
     * The newest audio file in the folder of shared storage where the phone's brand keeps its call
     * recordings, last modified at or after the call went off-hook; null when there is none (or the
     * call never went off-hook, or the folder can't be read).
     */
    private File findRecording() {
        long offHook = millis(callStartTime);
        File[] files = new File(Environment.getExternalStorageDirectory(), recordingFolder()).listFiles();
        if (offHook < 0 || files == null) return null;
        File newest = null;
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && AUDIO.contains(name.substring(name.lastIndexOf('.') + 1))
                    && file.lastModified() >= offHook && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest;
    }

    /** Where the automatic call recorder of each brand that CallRecordSettings knows keeps its files. */
    private static String recordingFolder() {
        switch (BrandChecker.getManufacturer()) {
            case "xiaomi":
                return "MIUI/sound_recorder/call_rec";
            case "huawei":
                return "Sounds/CallRecord";
            case "vivo":
                return "Record/Call";
            case "oppo":
                return "Music/Recordings/Call Recordings";
            default:
                return "Recordings/Call";
        }
    }

    /** Seconds between two TimeUtils.now() texts; 0 when either cannot be read. */
    private static int seconds(String from, String to) {
        long start = millis(from), end = millis(to);
        return start < 0 || end < 0 ? 0 : (int) Math.max(0, (end - start) / 1000);
    }

    /** The time of a TimeUtils.now() text; -1 when it cannot be read. */
    private static long millis(String time) {
        if (TextUtils.isEmpty(time)) return -1;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
