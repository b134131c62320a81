/*
 * Plain stand-in for the SIP phone library's command API (net.gotev.sipservice, a device library
 * built on native PJSIP), written for this project from the app's calls. No SIP traffic: accounts
 * and calls are kept in memory and their events go out as local broadcasts, which
 * BroadcastEventReceiver turns into its callbacks. setAccount registers (200 OK when host and
 * user name are set), removeAccount unregisters and ends the account's calls. The call centre
 * rings the account: simulateIncomingCall (for the backend stand-in and tests) stands for that.
 */
package net.gotev.sipservice;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SipServiceCommand {
    private static final Map<String, SipAccountData> ACCOUNTS = new HashMap<>();
    private static final Map<Integer, SipCall> CALLS = new HashMap<>();
    private static int nextCallId = 1;
    private static Context appContext;
    private static String lastAccountId;

    private static final class SipCall {
        final String accountId;
        pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
        boolean muted;
        long confirmedAt;

        SipCall(String accountId) {
            this.accountId = accountId;
        }
    }

    /** Registers the account and returns its id; the registration state arrives as a broadcast. */
    public static synchronized String setAccount(Context context, SipAccountData data) {
        appContext = context.getApplicationContext();
        String id = data.getIdUri();
        boolean valid = data.host != null && !data.host.isEmpty() && data.username != null && !data.username.isEmpty();
        if (valid) {
            ACCOUNTS.put(id, data);
            lastAccountId = id;
        }
        send(new Intent(BroadcastEventReceiver.ACTION_REGISTRATION).putExtra("accountID", id)
                .putExtra("status", (valid ? pjsip_status_code.PJSIP_SC_OK : pjsip_status_code.PJSIP_SC_BAD_REQUEST).name()));
        return id;
    }

    public static synchronized void removeAccount(Context context, String accountId) {
        ACCOUNTS.remove(accountId);
        for (Iterator<Map.Entry<Integer, SipCall>> it = CALLS.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, SipCall> e = it.next();
            if (e.getValue().accountId.equals(accountId)) {
                it.remove();
                pjsip_status_code status = e.getValue().state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                        ? pjsip_status_code.PJSIP_SC_OK : pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED;
                e.getValue().state = pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
                sendCallState(e.getKey(), e.getValue(), status);
            }
        }
    }

    /**
     * Here the video flag is ignored and every call state goes out with video=false, whereas the
     * library answers the call with video when asked.
     */
    public static synchronized void acceptIncomingCall(Context context, String accountId, int callId, boolean video) {
        SipCall call = CALLS.get(callId);
        if (call == null || call.state != pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
            return;
        }
        call.state = pjsip_inv_state.PJSIP_INV_STATE_CONNECTING;
        sendCallState(callId, call, pjsip_status_code.PJSIP_SC_OK);
        call.state = pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
        call.confirmedAt = System.currentTimeMillis();
        sendCallState(callId, call, pjsip_status_code.PJSIP_SC_OK);
    }

    public static synchronized void setCallMute(Context context, String accountId, int callId, boolean mute) {
        SipCall call = CALLS.get(callId);
        if (call != null) {
            call.muted = mute;
            sendCallState(callId, call, pjsip_status_code.PJSIP_SC_OK);
        }
    }

    public static synchronized void switchVideoCaptureDevice(Context context, String accountId, int callId) {
        // the stand-in has no camera to switch
    }

    /**
     * Rings a registered account (null: the last registered one) from remoteContact, as the call
     * centre does when a call starts. Returns the new call id, or -1 when no such account is registered.
     */
    public static synchronized int simulateIncomingCall(String accountId, String remoteContact) {
        String id = accountId != null ? accountId : lastAccountId;
        if (id == null || !ACCOUNTS.containsKey(id)) {
            return -1;
        }
        int callId = nextCallId++;
        SipCall call = new SipCall(id);
        CALLS.put(callId, call);
        send(new Intent(BroadcastEventReceiver.ACTION_INCOMING_CALL).putExtra("accountID", id).putExtra("callID", callId)
                .putExtra("displayName", remoteContact).putExtra("remoteUri", remoteContact).putExtra("video", false));
        sendCallState(callId, call, pjsip_status_code.PJSIP_SC_OK);
        return callId;
    }

    private static void sendCallState(int callId, SipCall call, pjsip_status_code status) {
        long duration = call.confirmedAt == 0 ? 0 : (System.currentTimeMillis() - call.confirmedAt) / 1000;
        send(new Intent(BroadcastEventReceiver.ACTION_CALL_STATE).putExtra("accountID", call.accountId)
                .putExtra("callID", callId).putExtra("state", call.state.name()).putExtra("status", status.name())
                .putExtra("duration", duration).putExtra("muted", call.muted).putExtra("video", false));
    }

    /** Local broadcasts are delivered later on the main thread, so setAccount returns its id first. */
    private static void send(Intent intent) {
        if (appContext != null) {
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        }
    }
}
