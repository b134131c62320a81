/*
 * Plain stand-in for the SIP phone library's event receiver (net.gotev.sipservice, a device
 * library built on native PJSIP), written for this project: it turns the local broadcasts sent
 * by the stand-in SipServiceCommand into the callbacks the app overrides.
 */
package net.gotev.sipservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

public class BroadcastEventReceiver extends BroadcastReceiver {
    static final String ACTION_REGISTRATION = "net.gotev.sipservice.REGISTRATION";
    static final String ACTION_INCOMING_CALL = "net.gotev.sipservice.INCOMING_CALL";
    static final String ACTION_CALL_STATE = "net.gotev.sipservice.CALL_STATE";

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REGISTRATION);
        filter.addAction(ACTION_INCOMING_CALL);
        filter.addAction(ACTION_CALL_STATE);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String account = intent.getStringExtra("accountID");
        int callId = intent.getIntExtra("callID", -1);
        boolean video = intent.getBooleanExtra("video", false);
        // Only these three actions are handled; the library's receiver also reacts to other
        // broadcasts, such as outgoing calls and stack status, which never arrive here.
        switch (String.valueOf(intent.getAction())) {
            case ACTION_REGISTRATION:
                onRegistration(account, pjsip_status_code.valueOf(intent.getStringExtra("status")));
                break;
            case ACTION_INCOMING_CALL:
                onIncomingCall(account, callId, intent.getStringExtra("displayName"), intent.getStringExtra("remoteUri"), video);
                break;
            case ACTION_CALL_STATE:
                onCallState(account, callId, pjsip_inv_state.valueOf(intent.getStringExtra("state")),
                        pjsip_status_code.valueOf(intent.getStringExtra("status")), intent.getLongExtra("duration", 0),
                        intent.getBooleanExtra("muted", false), intent.getBooleanExtra("speaker", false), video);
                break;
            default:
                break;
        }
    }

    public void onRegistration(String sipAccountId, pjsip_status_code status) {
    }

    public void onIncomingCall(String sipAccountId, int callId, String displayName, String remoteContact, boolean accountHasVideo) {
    }

    /** The stand-in places no outgoing calls (the call centre rings the account), so this never fires. */
    public void onOutgoingCall(String sipAccountId, int callId, String numberToCall, boolean accountHasVideo, boolean withChat) {
    }

    /** callDuration is in seconds since the call was confirmed. */
    public void onCallState(String sipAccountId, int callId, pjsip_inv_state callState, pjsip_status_code status,
                            long callDuration, boolean callMuted, boolean callSpeaker, boolean callUseVideo) {
    }
}
