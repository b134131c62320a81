/*
 * Each public method first checks for a stored token; without one it reports NO_TOKEN and sends no
 * request. Otherwise it builds an EasyHttp request, adds headers through seatHeaders and turns the
 * reply into callback calls. checkInLineCall and fetchLoginCC parse the reply into a model only to
 * test for code 200, then pass the raw JSON on. startCall and endCall go through post, which pulls
 * out data or message itself. The callId field links the two: startCall sets it on success, and
 * endCall sends it and clears it once the hang-up is accepted.
 */
package com.albedor.android.util;

import com.albedor.android.callback.ErrorAwareCallback;
import com.albedor.android.callback.FlaggedCallback;
import com.albedor.android.model.InLineCallCkeckModel;
import com.albedor.android.model.LoginCCModel;
import com.albedor.android.session.ApiConfig;
import com.albedor.android.session.SessionManager;
import com.albedor.base.utils.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.BaseRequest;

import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Server side of an in-line (VoIP) call: checks the company's line (arrears, seat limit, expiry),
 * fetches the line login (SIP account, TURN server, call-centre socket), starts the call to one
 * customer link and hangs it up. Every request carries the stored Bearer token and the current
 * workspace as the agentId / companyId headers, like the other seat calls. The id of the call
 * started last is kept for endCall; the service also stores it as SessionManager's agent code,
 * which endCall falls back to when this instance did not start the call.
 */
public class CallManager {
    /** Line check: company alerts that forbid in-line calls. */
    public static final String LINE_CHECK_PATH = "/api/fe/asset/seat/operate/lineCheck";
    /**
     * Handed to the callback's onError whenever no login token is stored.
     */
    private static final String NO_TOKEN = "登录已失效，请重新登录";
    /**
     * Prefixes every log line and, joined with the request name, forms each request's cache key.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Null before any call here and after an accepted hang-up.
     */
    private String callId;

    /** Success hands on the whole InLineCallCkeckModel JSON; a non-200 reply or failure its message. */
    public void checkInLineCall(ErrorAwareCallback<String> callback) {
        if (!hasToken()) {
            callback.onError(NO_TOKEN);
            return;
        }
        seatHeaders(EasyHttp.get(LINE_CHECK_PATH), "checkInLineCall").execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.e(logTag + "-> checkInLineCall-> onError: " + e.getMessage());
                callback.onError(e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Logger.i(logTag + "-> checkInLineCall-> onSuccess: " + result);
                InLineCallCkeckModel model = parse(result, InLineCallCkeckModel.class);
                // A missing code or an unparsable reply falls to the error branch. When parsing
                // failed, the raw reply text becomes the error message.
                if (model != null && model.getCode() != null && model.getCode() == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(model == null ? result : model.getMessage());
                }
            }
        });
    }

    /** Success hands on the whole LoginCCModel JSON (the service parses it from its extras). */
    public void fetchLoginCC(ErrorAwareCallback<String> callback) {
        if (!hasToken()) {
            callback.onError(NO_TOKEN);
            return;
        }
        seatHeaders(EasyHttp.post(ApiConfig.postTokenPath), "fetchLoginCC").execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.e(logTag + "-> fetchLoginCC-> onError: " + e.getMessage());
                callback.onError(e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Logger.i(logTag + "-> fetchLoginCC-> onSuccess: " + result);
                LoginCCModel model = parse(result, LoginCCModel.class);
                // Also requires data, so a 200 reply without login data is reported as an error
                // carrying the server message.
                if (model != null && model.getCode() != null && model.getCode() == 200 && model.getData() != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(model == null ? result : model.getMessage());
                }
            }
        });
    }

    /**
     * Asks the call centre to connect the agent's line to the customer link. A code-200 reply
     * gives the call id with flag true; any other reply gives the server message with flag false.
     */
    public void startCall(String linkId, String dfxId, String linkType, String callMode, FlaggedCallback<String> callback) {
        if (!hasToken()) {
            callback.onError(NO_TOKEN);
            return;
        }
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("linkId", linkId);
        paramJson.addProperty("dfxId", dfxId);
        paramJson.addProperty("linkType", linkType);
        paramJson.addProperty("callMode", callMode);
        // businessType comes from the session, not from the caller's arguments.
        paramJson.addProperty("businessType", SessionManager.getInstance().getBusinessMode());
        post(ApiConfig.seatCallPath, paramJson, "startCall", new FlaggedCallback<String>() {
            @Override
            public void onSuccess(String result, boolean flag) {
                // Only a code-200 reply stores the id; a refusal leaves any earlier callId in
                // place.
                if (flag) {
                    callId = result;
                }
                callback.onSuccess(result, flag);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /** Hangs up the last started call. A refused hang-up comes back as an error. */
    public void endCall(FlaggedCallback<String> callback) {
        if (!hasToken()) {
            callback.onError(NO_TOKEN);
            return;
        }
        JsonObject paramJson = new JsonObject();
        // Without a locally started call id, the session's agent code is sent instead.
        paramJson.addProperty("callId", callId != null ? callId : SessionManager.getInstance().getAgentCode());
        post(ApiConfig.seatHangupPath, paramJson, "endCall", new FlaggedCallback<String>() {
            @Override
            public void onSuccess(String result, boolean flag) {
                // Only an accepted hang-up clears callId, so a refused one can be retried with the
                // same id. A flag of false is turned into onError with the server message, unlike
                // startCall, which passes it through onSuccess.
                if (flag) {
                    callId = null;
                    callback.onSuccess(result, true);
                } else {
                    callback.onError(result);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /** Posts the JSON body; code 200 gives data as text with flag true, else the message with flag false. */
    private void post(String path, JsonObject paramJson, String name, FlaggedCallback<String> callback) {
        // The body is the JSON text itself, not form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramJson.toString());
        seatHeaders(EasyHttp.post(path).requestBody(requestBody), name).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                Logger.e(logTag + "-> " + name + "-> onError: " + e.getMessage());
                callback.onError(e.getMessage());
            }

            @Override
            public void onSuccess(String result) {
                Logger.i(logTag + "-> " + name + "-> onSuccess: " + result);
                try {
                    JsonObject json = JsonParser.parseString(result).getAsJsonObject();
                    JsonElement data = json.get("data");
                    // code must be present and numeric. A non-numeric code, or a reply that is not
                    // a JSON object, throws here and lands in the catch below.
                    if (json.has("code") && json.get("code").getAsInt() == 200) {
                        // Null or JSON-null data gives null, and a primitive gives its text: a
                        // string comes out without quotes, and the number 42 comes out as 42. An
                        // object or array gives its JSON text.
                        callback.onSuccess(data == null || data.isJsonNull() ? null
                                : data.isJsonPrimitive() ? data.getAsString() : data.toString(), true);
                    } else {
                        // A refusal still arrives as onSuccess, with flag false, carrying the
                        // message or, when there is none, the whole reply.
                        callback.onSuccess(json.has("message") && !json.get("message").isJsonNull()
                                ? json.get("message").getAsString() : result, false);
                    }
                } catch (RuntimeException e) {
                    // getAsJsonObject, getAsInt and getAsString throw runtime exceptions on the
                    // wrong JSON type, so any malformed reply ends here as an error carrying the
                    // raw text.
                    callback.onError(result);
                }
            }
        });
    }

    /**
     * Adds the Bearer token, agentId from the seat name and companyId from the session key, plus a
     * per-request cache key with caching turned off. getStoredToken().getData() is read without
     * null checks, so every caller runs hasToken first.
     */
    private <R extends BaseRequest<R>> R seatHeaders(R request, String name) {
        return request.headers("Authorization", "Bearer " + SessionManager.getInstance()
                        .getStoredToken().getData().getToken())
                .headers("agentId", SessionManager.getInstance().getSeatName())
                .headers("companyId", SessionManager.getInstance().getSessionKey())
                .cacheKey(logTag + name)
                .cacheMode(CacheMode.NO_CACHE);
    }

    private static boolean hasToken() {
        return SessionManager.getInstance().hasToken(SessionManager.getInstance().getStoredToken());
    }

    /**
     * Catches any RuntimeException from JsonUtils.fromJson and returns null, which callers fold
     * into their error branch.
     */
    private static <T> T parse(String json, Class<T> clazz) {
        try {
            return JsonUtils.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
