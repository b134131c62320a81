/*
 * Runs one agent phone call over SIP while showing its controls in a full-screen overlay. Each
 * start reads the phone number, a customer link list and login JSON from the launch extras,
 * registers a SIP account through SipServiceCommand, opens a WebSocket and shows the overlay.
 * makeCall asks CallManager to start the call only after both the SIP registration callback and
 * the WebSocket open callback have fired, and only once per service instance. An "onAnswered"
 * socket event starts a one-second timer that updates the overlay and a bound floating-window
 * service; local broadcasts swap the overlay for that floating window when the app goes to the
 * background and swap back when it is visible. A socket hangup, a socket failure or a failed
 * registration goes through handleHangUp, which closes SIP and the socket and, one second later,
 * runs stopCallService to release everything and stop the service.
 */
package com.albedor.android.phone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.albedor.android.R;
import com.albedor.android.callback.FlaggedCallback;
import com.albedor.android.callback.ResultCallback;
import com.albedor.android.model.LoginCCModel;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.session.ApiConfig;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util.ActivityStack;
import com.albedor.android.util.CallManager;
import com.albedor.android.view.FollowUpDetailView;
import com.albedor.android.view.FollowUpRelativeLayout;
import com.albedor.base.utils.AppContextProvider;
import com.albedor.base.utils.DensityUtils;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.ServiceUtils;
import com.albedor.base.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.socket.MyWebSocketClient;

import com.hjq.toast.Toaster;
import com.hjq.xtoast.XToast;
import com.orhanobut.logger.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.gotev.sipservice.BroadcastEventReceiver;
import net.gotev.sipservice.SipAccountData;
import net.gotev.sipservice.SipServiceCommand;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * The service is its own WebSocket listener, so MyWebSocketClient reports messages, open, close
 * and failure straight to the methods below.
 */
public class InLineCallMainService extends Service implements MyWebSocketClient.WebSocketListener {
    private static final String logTag = InLineCallMainService.class.getSimpleName();
    private WindowManager windowManager;
    private InLineCallFloatingWindowService floatingWindowService;
    private DelayedStopHandler delayedStopHandler;
    private ServiceHandler timerHandler;
    private Intent floatingWindowIntent;
    private AudioManager audioManager;
    private XToast dialog;
    /**
     * Set to true only by releaseResources and never reset here; onStartCommand checks it to skip
     * setup after parseLaunchIntent stopped the service, and the background broadcast checks it so
     * no floating window starts after teardown.
     */
    private boolean cleanedUp;
    private QueryCustomerLinkModel queryCustomerLink;
    private LoginCCModel loginCCModel;
    private MyWebSocketClient webSocketClient;
    /**
     * sipRegistered and webSocketConnected are the two conditions makeCall waits for; each is set
     * by its own callback, so either may arrive first.
     */
    private boolean sipRegistered = false;
    private boolean webSocketConnected = false;
    /**
     * Only callResultId gets the initial value ""; the other five strings declared on this line
     * start as null.
     */
    private String phoneNumber, linkId, dfxId, linkType, callMode, callResultId = "";
    /**
     * Index into queryCustomerLink.getData() that selects the customer this call is for;
     * bindCallViewData and the follow-up view read the same element.
     */
    private int linkPosition;
    /**
     * Stays false until the first ACTION_IN_LINE_CALL_BACKGROUND broadcast after a start, so that
     * first broadcast only arms it; releaseResources sets it back to false.
     */
    private boolean backgrounded;
    private String loginCCJson;
    private String sipServerAddress;
    private String sipUsername;
    private String sipRealm;
    private String sipPassword;
    private String sipHost;
    private int sipPort;
    private String turnUsername;
    private String turnPassword;
    private String turnUrl;
    private String userAgentString;
    private String webSocketToken;
    private String agentUserId;
    private String spaceId;
    private String webSocketServer;
    private FollowUpDetailView followUpView;
    private String callSession;
    private int callId;
    private boolean callWithVideo;

    private int callEventType;
    /**
     * Toggled by handleCallControl case 4 and sent to the SIP service; the mute checkbox in the
     * overlay uses AudioManager instead and does not touch this field.
     */
    private boolean muted;
    private boolean callConfirmed;
    /**
     * True while callTimerTask is scheduled; startCallTimer checks it so a repeated start does not
     * reset callStartTime, and the task stops rescheduling itself once it turns false.
     */
    private boolean callTiming = false;
    /**
     * Taken from SystemClock.elapsedRealtime, so the shown duration does not jump when the wall
     * clock is changed.
     */
    private long callStartTime;
    private View callView;
    private final IBinder binder = new LocalBinder();
    private boolean floatingWindowBound = false;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private boolean switchingAgent;
    /**
     * Voice-call volume saved by enableSpeakerphone and restored by disableSpeakerphone below
     * Android 12 (S); it is 0 until enableSpeakerphone has stored a value.
     */
    private int savedVolume = 0;
    private boolean callOutgoingFlag;
    /**
     * Kept so startFloatingWindow can hand the same launch extras to the floating-window service.
     */
    private Intent startIntent;
    private CallManager callManager;
    private SipAccountData accountData;
    /**
     * Id returned by SipServiceCommand.setAccount; handleCallControl does nothing while it is
     * null, and handleHangUp removes the account under this id.
     */
    private String sipAccountId;
    /**
     * Cleared by the first makeCall that passes both checks, before the asynchronous request
     * completes, so a late second callback cannot start a second call.
     */
    private boolean makeCallAllowed = true;
    /**
     * Registered in onCreate and unregistered in handleHangUp; it turns SIP service broadcasts
     * into state changes on this service.
     */
    public BroadcastEventReceiver sipEventReceiver = new BroadcastEventReceiver() {
        // Only the CONFIRMED state changes anything; every other state is just logged.
        @Override
        public void onCallState(String sipAccountId, int callId, pjsip_inv_state callState, pjsip_status_code pjsip_status_code, long callDuration, boolean callMuted, boolean callSpeaker, boolean callUseVideo) {
            super.onCallState(sipAccountId, callId, callState, pjsip_status_code, callDuration, callMuted, callSpeaker, callUseVideo);
            if (pjsip_inv_state.PJSIP_INV_STATE_CALLING.equals(callState)) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 呼出");
            } else if (pjsip_inv_state.PJSIP_INV_STATE_INCOMING.equals(callState)) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 来电");
            } else if (pjsip_inv_state.PJSIP_INV_STATE_EARLY.equals(callState)) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 响铃");
            } else if (pjsip_inv_state.PJSIP_INV_STATE_CONNECTING.equals(callState)) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 连接中");
            } else if (pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED.equals(callState)) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 连接成功");
                callConfirmed = true;
                onCallConfirmed();
            } else if (pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED.equals(callState)) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 断开连接");
            } else if (pjsip_inv_state.PJSIP_INV_STATE_NULL.equals(callState)) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 未知错误");
            }
        }

        // Stores the session, call id, remote contact and video flag that handleCallControl reads,
        // then accepts the call at once through control code 1.
        @Override
        public void onIncomingCall(String sipAccountId, int callId, String displayName, String remoteContact, boolean accountHasVideo) {
            super.onIncomingCall(sipAccountId, callId, displayName, remoteContact, accountHasVideo);
            Logger.d("sip_cus_log InLineCallMainService BroadcastEventReceiver->onIncomingCall");
            InLineCallMainService.this.callSession = sipAccountId;
            InLineCallMainService.this.callId = callId;
            InLineCallMainService.this.callerInfo = remoteContact;
            InLineCallMainService.this.callWithVideo = accountHasVideo;
            InLineCallMainService.this.callEventType = 646;
            handleCallControl(1);
        }

        // Records the outgoing call's ids so later call controls address this call; no control
        // command is sent from here.
        @Override
        public void onOutgoingCall(String sipAccountId, int callId, String numberToCall, boolean accountHasVideo, boolean withChat) {
            super.onOutgoingCall(sipAccountId, callId, numberToCall, accountHasVideo, withChat);
            Logger.d("sip_cus_log InLineCallMainService BroadcastEventReceiver->onOutgoingCall");
            InLineCallMainService.this.callSession = sipAccountId;
            InLineCallMainService.this.callId = callId;
            InLineCallMainService.this.callWithVideo = accountHasVideo;
            InLineCallMainService.this.callOutgoingFlag = withChat;
            InLineCallMainService.this.callEventType = 647;
        }

        // On success this is one of the two callbacks that can start the call; makeCall proceeds
        // only if the WebSocket is already open. Any other status shows a toast and starts the
        // hang-up path.
        @Override
        public void onRegistration(String sipAccountId, pjsip_status_code status) {
            super.onRegistration(sipAccountId, status);
            if (status == pjsip_status_code.PJSIP_SC_OK) {
                Logger.d("sip_cus_log BroadcastEventReceiver : 注册成功");
                sipRegistered = true;
                InLineCallMainService.this.callSession = sipAccountId;
                makeCall();

            } else {
                Logger.d("sip_cus_log BroadcastEventReceiver : 注册失败");
                sipRegistered = false;
                Toaster.show("SIP注册失败");
                handleHangUp();
            }
        }

    };

    /**
     * Receives the local broadcasts registered in onCreate; the foreground action is registered,
     * but only the background, visible and switch-agent actions are handled.
     */
    private BroadcastReceiver appStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 在这里处理接收到的本地广播事件
            if (intent.getAction().equals("ACTION_IN_LINE_CALL_BACKGROUND")) {
                Logger.d("sip_cus_log InLineCallMainService 后台");
                // The overlay is hidden and the floating window started only on a background
                // broadcast that arrives after the first one, because the flag is set only after
                // this check.
                if (backgrounded) {
                    if (callView != null) {
                        callView.setVisibility(View.GONE);
                    }
                    if (!cleanedUp && !ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class)) {
                        Logger.d("sip_cus_log InLineCallMainService 前台->后台 启动floatWindowService");
                        startFloatingWindow();
                    }
                }
                backgrounded = true;
            } else if (intent.getAction().equals("ACTION_APP_VISIBLE")) {
                Logger.d("sip_cus_log InLineCallMainService 前台");
                if (callView != null) {
                    callView.setVisibility(View.VISIBLE);
                }
                if (ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class)) {
                    Logger.d("sip_cus_log InLineCallMainService 后台->前台 关闭floatWindowService");
                    ServiceUtils.stopService(InLineCallFloatingWindowService.class);
                    if (floatingWindowBound) {
                        unbindService(floatingWindowConnection);
                        floatingWindowBound = false;
                    }
                }

            } else if (intent.getAction().equals("ACTION_IN_LINE_SWITCH_AGENT")) {
                switchingAgent = true;
                switchAgent();
            }

        }
    };


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This field is the window manager removeCallView uses; releaseResources nulls it, after
        // which removeCallView does nothing.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Registered here, before onStartCommand registers the SIP account, so the registration
        // result broadcast can be received.
        sipEventReceiver.register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_IN_LINE_CALL_FOREGROUND");
        filter.addAction("ACTION_IN_LINE_CALL_BACKGROUND");
        filter.addAction("ACTION_IN_LINE_SWITCH_AGENT");
        filter.addAction("ACTION_APP_VISIBLE");
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(appStateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Only the overlay is removed here; the other teardown runs through stopCallService and
        // releaseResources.
        super.onDestroy();
        removeCallView();
    }

    /**
     * The order matters. parseLaunchIntent fills the SIP, TURN and WebSocket fields that
     * registerSipAccount and connectWebSocket read. The handlers from initManagers must exist
     * before parseLaunchIntent can stop the service and before any callback reaches handleHangUp
     * or startCallTimer. A launch that parseLaunchIntent stopped sets up nothing more.
     * startIntent is kept so startFloatingWindow can pass its extras on.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startIntent = intent;
        // 设置监听电话状态的监听器
        listenPhoneState();
        // 初始化
        initManagers();
        // 解析获取参数
        parseLaunchIntent(intent);
        if (cleanedUp) {
            return super.onStartCommand(intent, flags, startId);
        }
        // 注册SIP账号
        registerSipAccount();
        // 连接WebSocket
        connectWebSocket();
        // 悬浮框显示
        showCallView();
        // Returns the default start mode from Service in both paths.
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Events come from the WebSocket by name; "inComing" is only logged, and any other name is
     * ignored.
     */
    @Override
    public void onReceivedMessage(String event, String data) {
        switch (event) {
            case "inComing":
                Logger.d("sip_cus_log InLineCallMainService MyWebSocketClient 来电");
                break;
            case "onAnswered":
                Logger.d("sip_cus_log InLineCallMainService MyWebSocketClient 对方已经应答 开始计时");
                // A repeated "onAnswered" does not restart the timer, because startCallTimer
                // returns early while callTiming is true.
                startCallTimer();
                break;
            case "onHangup":
                Logger.d("sip_cus_log InLineCallMainService MyWebSocketClient 挂断 : " + data);
                webSocketConnected = false;
                // The server's hang-up text is shown when present; an empty or null payload shows
                // the default end-of-call message.
                if (!TextUtils.isEmpty(data)) {
                    Toaster.show(data);
                } else {
                    Toaster.show("通话结束");
                }
                handleHangUp();
                break;

        }
    }

    @Override
    public void onWebSocketClosed(WebSocket webSocket, int code, String reason) {
        Logger.d("sip_cus_log InLineCallMainService MyWebSocketClient onWebSocketClosed");
        // A normal close only clears the flag; it does not start the hang-up path.
        webSocketConnected = false;
    }

    @Override
    public void onWebSocketFailure(WebSocket webSocket, Throwable t, Response response) {
        Logger.d("sip_cus_log InLineCallMainService MyWebSocketClient onWebSocketFailure");
        // A failure toasts and starts the delayed shutdown; any exception raised on the way is
        // printed and the flag is still cleared only if no exception was thrown before it.
        try {
            Toaster.show("CTI连接失败");
            handleHangUp();
            webSocketConnected = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebSocketOpened(WebSocket webSocket, Response response) {
        Logger.d("sip_cus_log InLineCallMainService MyWebSocketClient socketConnect");
        // This is the other callback that can start the call; makeCall proceeds only if SIP
        // registration has already succeeded.
        webSocketConnected = true;
        makeCall();
    }

    /**
     * Routes call audio to every available communication device whose type matches, so the last
     * match wins and nothing changes when none match; deviceType is unboxed for the comparison, so
     * it is compared by value. The AudioManager methods used here exist only from Android 12 (S),
     * and the callers check that version first.
     */
    public void selectCommunicationDevice(Context context, Integer deviceType) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        for (AudioDeviceInfo device : manager.getAvailableCommunicationDevices()) {
            if (device.getType() == deviceType) {
                manager.setCommunicationDevice(device);
            }
        }
    }


    /**
     * Holds the service weakly, so a pending stop message does not keep a destroyed service
     * reachable; message 101 runs stopCallService.
     */
    private static class DelayedStopHandler extends Handler {
        private final WeakReference<InLineCallMainService> serviceRef;

        public DelayedStopHandler(InLineCallMainService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            InLineCallMainService service = serviceRef.get();
            if (service != null) {
                // 101 is the code handleHangUp sends with a one-second delay; startCallTimer and
                // releaseResources remove it while it is still pending.
                if (msg.what == 101) {
                    service.stopCallService();
                }
            }
        }
    }

    /**
     * Its handleMessage does nothing; the handler is used only to post runnables, the call timer
     * and the calling status text.
     */
    private static class ServiceHandler extends Handler {
        private WeakReference<InLineCallMainService> serviceRef;

        public ServiceHandler(InLineCallMainService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Every missing required extra stops the service and returns, which onStartCommand sees
     * through cleanedUp. Any exception, such as a linkPosition outside the data list or bad JSON,
     * is caught and printed, and onStartCommand goes on with whatever fields were set so far.
     */
    private void parseLaunchIntent(Intent intent) {
        callManager = new CallManager();
        // While the floating-window service is running the extras are not read at all, and the
        // fields keep their values from the earlier start.
        if (!ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class)) {
            try {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null) {
                    stopCallService();
                    return;
                }
                // The phone number must be present and non-empty; it is shown in the overlay when
                // the customer has no real name.
                if (TextUtils.isEmpty(extras.getString("phoneNo"))) {
                    stopCallService();
                    return;
                }
                phoneNumber = extras.getString("phoneNo");
                // containsKey is needed because getInt returns 0 for a missing key, which would
                // silently select the first customer.
                if (!extras.containsKey("linkPosition")) {
                    stopCallService();
                    return;
                }
                linkPosition = extras.getInt("linkPosition");

                if (!extras.containsKey("linkData") || TextUtils.isEmpty(extras.getString("linkData"))) {
                    stopCallService();
                    return;
                }
                // The link JSON is parsed once, and the entry at linkPosition supplies the link
                // id, dfx id and type passed to CallManager.startCall.
                queryCustomerLink = JsonUtils.fromJson(extras.getString("linkData"), QueryCustomerLinkModel.class);
                linkId = queryCustomerLink.getData().get(linkPosition).getLinkId();
                dfxId = queryCustomerLink.getData().get(linkPosition).getDfxId();
                // The agent number stays in SessionManager until resetCallState clears it after
                // teardown.
                SessionManager.getInstance().setAgentNumber(dfxId);
                linkType = queryCustomerLink.getData().get(linkPosition).getType();
                callMode = "0";

                // The loginCC key must exist, but its value may be empty; then the SIP, TURN and
                // socket fields all stay null and setup still continues.
                if (!extras.containsKey("loginCC")) {
                    stopCallService();
                    return;
                }
                loginCCJson = extras.getString("loginCC");

                if (!TextUtils.isEmpty(loginCCJson)) {
                    loginCCModel = JsonUtils.fromJson(loginCCJson, LoginCCModel.class);
                    String agentId = loginCCModel.getData().getAgentId();
                    if (!TextUtils.isEmpty(agentId) && agentId.contains("@")) {
                        String[] split = agentId.split("@");
                        if (split.length == 2) {
                            sipUsername = split[0];
                            sipRealm = split[1];
                        }
                    }
                    sipPassword = loginCCModel.getData().getAgentPwd();
                    sipServerAddress = loginCCModel.getData().getSipServer();
                    if (!TextUtils.isEmpty(sipServerAddress)) {
                        if (sipServerAddress.contains(":")) {
                            String[] serverAddress = sipServerAddress.split(":");
                            if (serverAddress != null && serverAddress.length == 3) {
                                sipHost = serverAddress[1].substring(2);
                                if (sipHost.equals("cc1.callcenter.example")) {
                                    sipHost = "203.0.113.10";
                                } else if (sipHost.equals("cc2.callcenter.example")) {
                                    sipHost = "203.0.113.20";
                                }
                                // A non-numeric port throws NumberFormatException, which the outer
                                // catch prints, leaving every later field unset.
                                sipPort = Integer.valueOf(serverAddress[2]);
                                // Against the production base URL the port is raised by 2, so 5060
                                // becomes 5062; isProductionEnv makes the same comparison for the
                                // SIP account.
                                if (EasyHttp.getBaseUrl().equals(ApiConfig.Environment.PRODUCTION.getUrl())) {
                                    sipPort = sipPort + 2;
                                }
                            }
                        }
                    }

                    // Only the first ICE server is used; a "turn:" prefix is removed, so
                    // "turn:relay.test:3478" becomes "relay.test:3478".
                    ArrayList<LoginCCModel.DataDTO.IceServersDao> iceServers = loginCCModel.getData().getIceServers();
                    if (iceServers != null && iceServers.size() > 0) {
                        turnUrl = loginCCModel.getData().getIceServers().get(0).getUrls();
                        if (!TextUtils.isEmpty(turnUrl)) {
                            if (turnUrl.startsWith("turn:")) {
                                turnUrl = turnUrl.replace("turn:", "");
                            }
                        }
                        turnUsername = loginCCModel.getData().getIceServers().get(0).getUsername();
                        turnPassword = loginCCModel.getData().getIceServers().get(0).getCredential();
                    }

                    userAgentString = loginCCModel.getData().getUserAgentString();
                    webSocketToken = loginCCModel.getData().getWebSocketToken();
                    agentUserId = loginCCModel.getData().getAgentUserId();
                    // The space id comes from the session's seat name, not from the login data.
                    spaceId = SessionManager.getInstance().getSeatName();
                    webSocketServer = loginCCModel.getData().getWebSocketServer();
                    if (!TextUtils.isEmpty(webSocketServer)) {
                        if (webSocketServer.contains("https")) {
                            webSocketServer.replace("https", "wss");
                        } else if (webSocketServer.contains("http")) {
                            webSocketServer.replace("http", "wss");
                        }

                    }
                }
                // Reached only when every required extra was present, so an incomplete launch
                // never shows the permission dialog.
                checkOverlayPermission();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Below Android 6.0 (M) overlay permission needs no runtime check. From M on, a missing
     * permission shows the dialog, whose confirm button opens the overlay settings for this
     * package and whose cancel button goes on to placeCall.
     */
    private void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog("为了方便您在打电话的时候随时进入APP或者记录重要的通话内容，请您在示例通话权限中开启“悬浮框”权限。如果拒绝，将无法使用此功能。", new ResultCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // a Service context rather than an Activity.
                        startActivity(new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }, infoMsg -> onOverlayPermissionDeclined(infoMsg));
                // dialog is created by showPermissionDialog just above, so show must come after
                // that call.
                dialog.show();
            } else {
                placeCall();
            }
        } else {
            placeCall();
        }
    }

    /**
     * Only an error from CallManager is reported, as a toast; the success result is ignored.
     */
    private void switchAgent() {
        callManager.endCall(new FlaggedCallback<String>() {
            @Override
            public void onSuccess(String data, boolean isSuccess) {

            }

            @Override
            public void onError(String message) {
                Toaster.show(message);
            }
        });
    }

    /**
     * The floating window needs overlay permission, and below M this method returns without
     * starting anything.
     */
    private void startFloatingWindow() {
        // 检查悬浮窗权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !Settings.canDrawOverlays(this)) {
            // 未获得悬浮窗权限，无法显示悬浮窗,直接返回
            return;
        }
        Logger.d(logTag + " InLineCallFloatingWindowServices is Alive " + ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class));

        if (!ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class)) {
            Logger.d(logTag + " InLineCallFloatingWindowServices is start ");
            floatingWindowIntent = new Intent(this, InLineCallFloatingWindowService.class);
            Bundle bundle = startIntent.getExtras();
            // call_connected tells the floating window whether the call timer is already running,
            // so it can start in the matching state.
            bundle.putBoolean("call_connected", callTiming);
            floatingWindowIntent.putExtras(bundle);
            // Starting keeps the floating-window service alive on its own, and binding gives this
            // service the reference it needs to push call status and elapsed time.
            startService(floatingWindowIntent);
            bindService(floatingWindowIntent, floatingWindowConnection, Context.BIND_AUTO_CREATE);
        }
    }


    private ServiceConnection floatingWindowConnection = new ServiceConnection() {
        // Keeps the bound service and registers a dismiss listener so that closing the floating
        // window brings the overlay back.
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            InLineCallFloatingWindowService.LocalBinder localBinder = (InLineCallFloatingWindowService.LocalBinder) binder;
            floatingWindowService = localBinder.getService();
            floatingWindowBound = true;
            floatingWindowService.setDismissListener(() -> onWindowDestroyed());
        }

        // Only the bound flag is cleared, so the unbind calls elsewhere are skipped afterwards.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            floatingWindowBound = false;
        }
    };

    /**
     * Called when the floating window is dismissed; it unbinds if still bound and makes the hidden
     * overlay visible again.
     */
    private void onWindowDestroyed() {
        Logger.d(logTag + " InLineCallFloatingWindowService 已销毁");
        // 释放资源
        if (floatingWindowBound) {
            unbindService(floatingWindowConnection);
            floatingWindowBound = false;
        }
        if (callView != null) {
            callView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unbinding happens only when the service was found running; any exception from stopping or
     * unbinding is printed.
     */
    private void stopFloatingWindow() {
        try {
            if (ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class)) {
                ServiceUtils.stopService(InLineCallFloatingWindowService.class);
                if (floatingWindowBound) {
                    unbindService(floatingWindowConnection);
                    floatingWindowBound = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay must be removed before releaseResources nulls windowManager, or removeCallView
     * would find no window manager and leave the overlay on screen.
     */
    private void stopCallService() {
        Logger.d("sip_cus_log InLineCallMainService -> stopService");
        stopFloatingWindow();
        removeCallView();
        releaseResources();
        stopSelf();
    }


    /**
     * Tears down the call side first and stops the service only after a one-second delay, so an
     * "onAnswered" that arrives inside that second can still cancel the stop through
     * startCallTimer.
     */
    public void handleHangUp() {
        Logger.d("sip_cus_log InLineCallMainService -> handleHanUp");
        try {
            if (!StringUtils.isEmpty(sipAccountId)) {
                SipServiceCommand.removeAccount(this, sipAccountId);
            }
            if (sipEventReceiver != null) {
                // Unregistering here stops further SIP callbacks, so a later registration or state
                // broadcast cannot start makeCall or onCallConfirmed again.
                sipEventReceiver.unregister(this);
            }
            if(webSocketClient!=null){
                Logger.d("sip_cus_log InLineCallMainService -> onDestroy closeWebSocket");
                webSocketClient.closeWebSocket();
            }
            if (callTiming) {
                Logger.d("sip_cus_log InLineCallMainService -> handleHanUp  停止计时");
                // 如果正在通话计时，则立即停止计时器任务
                callTiming = false;
                // Clearing callTiming already stops the task at its next run; removing the
                // callback also drops the run that is already queued.
                timerHandler.removeCallbacks(callTimerTask);
            }

            if (floatingWindowService != null && floatingWindowBound) {
                Logger.d("sip_cus_log InLineCallMainService -> handleHanUp  通知LineCallFloatingWindowService电话已停止");
                // Tells the bound floating window that the call has ended.
                floatingWindowService.sendCallStatus(false);
            }

            // Code 101 is the one DelayedStopHandler acts on.
            delayedStopHandler.sendEmptyMessageDelayed(101, 1000); // 延迟1秒发送停止指令
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both handlers are created again on each start, on the thread that runs onStartCommand.
     */
    private void initManagers() {
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        delayedStopHandler = new DelayedStopHandler(this);
        timerHandler = new ServiceHandler(this);
    }

    private void showCallView() {
        // 显示呼叫视图
        try {

            // A second start replaces the overlay of the first one.
            removeCallView();
            // Takes the same system window manager as the field, so removeCallView can later
            // remove this view.
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = buildCallViewParams();
            // Inflated with no parent; the window manager supplies the full-screen layout from
            // buildCallViewParams.
            callView = LayoutInflater.from(this).inflate(R.layout.fragment_inline_call_layout, null);
            windowManager.addView(callView, params);
            // Data and listeners are bound after the view is attached; a failure in either, such
            // as a bad linkPosition, is caught and printed and leaves the overlay partly filled.
            bindCallViewData();
            bindCallViewListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds full-screen, translucent overlay parameters. TYPE_SYSTEM_ALERT is used below Android
     * 8.0 (O), where TYPE_APPLICATION_OVERLAY does not exist. TYPE_APPLICATION_OVERLAY is used from
     * O on.
     */
    private WindowManager.LayoutParams buildCallViewParams() {
        // Neither branch sets FLAG_NOT_FOCUSABLE, so the overlay can take key focus as well as
        // touches.
        WindowManager.LayoutParams windowLayoutParams;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            windowLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    PixelFormat.TRANSLUCENT);
        } else {
            windowLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                    PixelFormat.TRANSLUCENT);
        }
        return windowLayoutParams;
    }

    private void bindCallViewData() {
        // "女" selects the female picture. Any other value, including "男" or none, shows the male
        // picture.
        callView.findViewById(R.id.iv_inline_header).setBackgroundResource("女".equals(queryCustomerLink.getData().get(linkPosition).getSex()) ? R.mipmap.pic_famale : R.mipmap.pic_male);
        // The small gender icon is hidden when the value is neither "女" nor "男"; its background is
        // still set on the next line.
        if (!"女".equals(queryCustomerLink.getData().get(linkPosition).getSex()) && !"男".equals(queryCustomerLink.getData().get(linkPosition).getSex())) {
            callView.findViewById(R.id.iv_male).setVisibility(View.GONE);
        }
        callView.findViewById(R.id.iv_male).setBackgroundResource("女".equals(queryCustomerLink.getData().get(linkPosition).getSex()) ? R.drawable.icon_female : R.drawable.icon_male);
        ((TextView) callView.findViewById(R.id.tv_inline_number)).setText(TextUtils.isEmpty(queryCustomerLink.getData().get(linkPosition).getRealName()) ? phoneNumber : queryCustomerLink.getData().get(linkPosition).getRealName());
        RelativeLayout relativeLayout = callView.findViewById(R.id.rl_bottom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        // The bottom bar is pinned to the bottom and its margin grows by the navigation bar
        // height; the view is freshly inflated on each show, so the margin starts from the layout
        // value each time.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.bottomMargin += AppContextProvider.getNavigationBarHeight();
        relativeLayout.setLayoutParams(layoutParams);
    }


    /**
     * Sale minimises to the floating window, hang-up ends the call through CallManager, the two
     * checkboxes drive the microphone and the speaker, and the follow-up area opens the follow-up
     * view.
     */
    private void bindCallViewListeners() {
        callView.findViewById(R.id.iv_sale).setOnClickListener(v -> onSaleClick(v));
        callView.findViewById(R.id.iv_hang_up).setOnClickListener(v -> onHangUpClick(v));
        callView.findViewById(R.id.iv_mute_check).setOnClickListener(v -> onMuteClick(v));
        callView.findViewById(R.id.iv_sound_check).setOnClickListener(v -> onSoundClick(v));
        ((FollowUpRelativeLayout) callView.findViewById(R.id.rl_radio_root)).setClickListener(() -> onFollowUpClick());
    }

    /**
     * The overlay is hidden even when the floating window cannot start for lack of permission; it
     * reappears on the next ACTION_APP_VISIBLE broadcast.
     */
    private void onSaleClick(View v) {
        if (!ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class)) {
            startFloatingWindow();
        }
        hideCallView(true);
    }

    /**
     * Only asks CallManager to end the call; handleHangUp runs later, when the socket or SIP side
     * reports the end.
     */
    private void onHangUpClick(View v) {
        switchAgent();
    }

    /**
     * The checkbox has already toggled when the click arrives, so the microphone mute follows its
     * new state.
     */
    private void onMuteClick(View v) {
        try {
            if (audioManager != null) {
                audioManager.setMicrophoneMute(((CheckBox) callView.findViewById(R.id.iv_mute_check)).isChecked());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSoundClick(View v) {
        if (audioManager != null) {
            if (((CheckBox) callView.findViewById(R.id.iv_sound_check)).isChecked()) {
                enableSpeakerphone();
            } else {
                disableSpeakerphone();
            }
        }
    }

    /**
     * The current voice-call volume is saved before any change. From S on, audio goes to the
     * built-in speaker device; below S the speakerphone is switched on and the voice volume raised
     * to its maximum. When the speaker is already on, only the mode and the saved volume change.
     */
    private void enableSpeakerphone() {
        try {
            // 开启扬声器，切换音源为扬声器
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                // 免提
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    selectCommunicationDevice(this, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                    audioManager.setSpeakerphoneOn(true);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only while the speakerphone is on; from S on, audio goes back to the built-in earpiece,
     * and below S the volume saved by enableSpeakerphone is restored.
     */
    private void disableSpeakerphone() {
        try {
            // 关闭扬声器，切换音源为听筒
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        selectCommunicationDevice(this, AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
                    } else {
                        audioManager.setSpeakerphoneOn(false);
                        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * removeViewImmediate detaches the view at once, and clearing callView makes further calls do
     * nothing.
     */
    private void removeCallView() {
        if (windowManager != null && callView != null) {
            windowManager.removeViewImmediate(callView);
            callView = null;
        }
    }

    /**
     * The view is only hidden, not removed, so the visible broadcast and onWindowDestroyed can
     * show the same view again.
     */
    private void hideCallView(boolean isHideToMini) {
        if (isHideToMini) {
            startFloatingWindow();
        }
        // 隐藏呼叫视图
        if (callView != null) {
            callView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes true, so the overlay is replaced by the floating window while the follow-up view is
     * open.
     */
    private void onFollowUpClick() {
        jumpFlowUpView(true);
    }

    /**
     * Builds the dialog on the application context, anchored at the bottom with a 0.6 dim and no
     * outside-touch dismissal; the caller must call dialog.show, and the two buttons read the
     * dialog field.
     */
    private void showPermissionDialog(String tip, final ResultCallback<String> successCallback, final ResultCallback<String> cancelCallback) {
        dialog = new XToast<String>(SessionManager.getInstance().getApplication());
        dialog.setContentView(R.layout.dialog_permission_go_setting);
        dialog.setOutsideTouchable(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setBackgroundDimAmount(0.6f);

        ((TextView) dialog.findViewById(R.id.tv_tip)).setText(tip);

        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> onPermissionConfirm(successCallback, v));

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> onPermissionCancel(cancelCallback, v));

    }

    /**
     * Acts only while the dialog is showing, so a second tap after cancel does not run the
     * callback again; the callback receives null.
     */
    private void onPermissionCancel(ResultCallback cancelCallback, View v) {
        if (dialog.isShowing()) {
            dialog.cancel();
            cancelCallback.onResult(null);
        }
    }

    /**
     * Same guard as the cancel button; the confirm callback also receives null.
     */
    private void onPermissionConfirm(ResultCallback successCallback, View v) {
        if (dialog.isShowing()) {
            dialog.cancel();
            successCallback.onResult(null);
        }
    }

    /**
     * Declining overlay permission still goes on to placeCall; the overlay and floating window
     * will not appear without it.
     */
    private void onOverlayPermissionDeclined(String data) {
        placeCall();
    }

    /**
     * Both outcomes of the overlay check end here with a log line; the call itself is started by
     * makeCall once SIP and the socket are ready.
     */
    private void placeCall() {
        Logger.d("sip_cus_log InLineCallMainService makePhoneCall");
    }

    /**
     * Does nothing unless the session's visible flag is true and a current activity exists. The
     * fields are copied into locals before posting, so the UI-thread runnable uses the values from
     * this moment; the overlay is then hidden, and the floating window starts only when
     * showFloatWindow is true.
     */
    public void jumpFlowUpView(boolean showFloatWindow) {
        try {
            if (SessionManager.getInstance().getVisibleFlag() != null && SessionManager.getInstance().getVisibleFlag()) {
                Logger.d("sip_cus_log InLineCallMainService jumpFlowUpView->打开跟进记录弹窗");
                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                if (currentActivity == null) {
                    Logger.d("sip_cus_log InLineCallMainService jumpFlowUpView currentActivity== null");
                    return;
                }
                FollowUpDetailView followView = followUpView;
                QueryCustomerLinkModel linkModel = queryCustomerLink;
                int position = linkPosition;
                String resultId = callResultId;
                currentActivity.runOnUiThread(() -> showFollowUpView(followView, currentActivity, linkModel, position, resultId));
                hideCallView(showFloatWindow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any follow-up view already showing is refreshed and dismissed first. A new view is always
     * created and stored, but it is shown only when the link model exists and the position is not
     * -1.
     */
    private void showFollowUpView(FollowUpDetailView followUpView, Activity activity, QueryCustomerLinkModel linkModel, int position, String callResultId) {
        if (followUpView != null && followUpView.isShowing()) {
            followUpView.refreshAdapter();
            followUpView.dismiss();
        }
        Logger.d("sip_cus_log InLineCallMainService jumpFlowUpView new DetailFollowUpPickerView");
        this.followUpView = new FollowUpDetailView(activity, linkModel, position, callResultId, false);
        Logger.d("sip_cus_log InLineCallMainService jumpFlowUpView linkModel == null : " + (linkModel == null));
        Logger.d("sip_cus_log InLineCallMainService jumpFlowUpView linkPosition != -1 : " + (position != -1));
        if ((linkModel != null) && (position != -1)) {
            Logger.d("sip_cus_log InLineCallMainService jumpFlowUpView show");
            this.followUpView.show();
        }
    }

    /**
     * Holds the remote contact of the last incoming call.
     */
    private String callerInfo;


    /**
     * On a confirmed call, calls are allowed again in the session and audio returns to the
     * earpiece. The status text is posted through timerHandler only when the overlay exists at
     * this moment.
     */
    private void onCallConfirmed() {
        SessionManager.getInstance().setAllowCall(true);
        disableSpeakerphone();
        try {
            if (callView != null) {
                timerHandler.post(() -> showCallingStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The overlay is checked only when this task is posted, not when it runs.
     */
    private void showCallingStatus() {
        ((TextView) callView.findViewById(R.id.tv_inline_status)).setText("正在呼叫...");
    }

    /**
     * Of the six codes, only 1, 4 and 6 send a SIP command; 2, 3 and 5 are only logged. All of
     * them are ignored until a SIP account id exists; case 4 flips muted, false to true and back,
     * each time it runs.
     */
    private void handleCallControl(int callControl) {
        if (sipAccountId == null) {
            return;
        }

        switch (callControl) {
            case 3:
                Logger.d("sip_cus_log InLineCallMainService onCallControl 取消呼叫");

                break;
            case 5:
                Logger.d("sip_cus_log InLineCallMainService onCallControl 挂断");

                break;

            case 1:
                SipServiceCommand.acceptIncomingCall(this, callSession, callId, callWithVideo);
                break;
            case 2:
                Logger.d("sip_cus_log InLineCallMainService onCallControl 拒绝");
                break;
            case 4:
                Logger.d("sip_cus_log InLineCallMainService onCallControl 麦克风静音");
                muted = !muted;

                SipServiceCommand.setCallMute(this, callSession, callId, muted);
                break;
            case 6:
                Logger.d("sip_cus_log InLineCallMainService onCallControl 切换摄像头");
                SipServiceCommand.switchVideoCaptureDevice(this, callSession, callId);
                break;
            default:
                break;
        }
    }

    private static final int POLLING_INTERVAL = 1000;
    private final Runnable callTimerTask = new Runnable() {
        // Reschedules itself every POLLING_INTERVAL milliseconds while callTiming is true; the
        // elapsed time is measured from callStartTime, so a late run still shows the correct
        // duration.
        @Override
        public void run() {
            if (callTiming) {
                long elapsedMillis = SystemClock.elapsedRealtime() - callStartTime;
                updateCallTimer(elapsedMillis);
                timerHandler.postDelayed(this, POLLING_INTERVAL);
            }
        }
    };

    /**
     * Cancels every pending message on delayedStopHandler, including a stop scheduled by
     * handleHangUp, so an answer within that second keeps the service running.
     */
    private void startCallTimer() {
        if (!callTiming) {
            SessionManager.getInstance().setAllowCall(true);
            callTiming = true;
            if (floatingWindowService != null) {
                floatingWindowService.sendCallStatus(true);
            }
            delayedStopHandler.removeCallbacksAndMessages(null);
            callStartTime = SystemClock.elapsedRealtime();
            timerHandler.post(callTimerTask);
        }

    }

    /**
     * For 3725000 ms, seconds is 3725 % 60 = 5, minutes is 62 % 60 = 2 and hours is 1, giving
     * "01:02:05"; 125000 ms has no hours and gives "02:05". The overlay and the floating window
     * get the same text, and if callView is gone the exception is caught and the floating-window
     * update is skipped as well.
     */
    @SuppressLint("DefaultLocale")
    private void updateCallTimer(long elapsedMillis) {
        int seconds = (int) (elapsedMillis / 1000) % 60;
        int minutes = (int) ((elapsedMillis / (1000 * 60)) % 60);
        int hours = (int) (elapsedMillis / (1000 * 60 * 60));
        try {
            if (hours > 0) {
                ((TextView) callView.findViewById(R.id.tv_inline_status)).setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                if (floatingWindowService != null) {
                    floatingWindowService.sendCallTime(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                }
            } else {
                ((TextView) callView.findViewById(R.id.tv_inline_status)).setText(String.format("%02d:%02d", minutes, seconds));
                if (floatingWindowService != null) {
                    floatingWindowService.sendCallTime(String.format("%02d:%02d", minutes, seconds));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases everything the start set up: local receiver, phone listener, floating window,
     * session flags and both handlers' queues, including any further stop message. cleanedUp
     * becomes true here.
     */
    private void releaseResources() {
        Logger.d("sip_cus_log InLineCallMainService -> unregister LocalReceiver");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appStateReceiver);
        if (telephonyManager != null && phoneStateListener != null) {
            Logger.d("sip_cus_log InLineCallMainService -> clean close phoneStateListener");
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (ServiceUtils.isServiceRunning(InLineCallFloatingWindowService.class)) {
            Logger.d("sip_cus_log InLineCallMainService -> clean stop InLineCallFloatingWindowService");
            ServiceUtils.stopService(InLineCallFloatingWindowService.class);
            if (floatingWindowBound) {
                Logger.d("sip_cus_log InLineCallMainService -> clean unbindService InLineCallFloatingWindowService");
                unbindService(floatingWindowConnection);
                floatingWindowBound = false;
            }
        }
        // The no-argument Handler uses the current thread's looper, and resetCallState runs 100 ms
        // later, after the fields below are cleared.
        new Handler().postDelayed(() -> resetCallState(), 100);
        backgrounded = false;
        sipRegistered = false;
        webSocketConnected = false;
        cleanedUp = true;
        phoneStateListener = null;
        telephonyManager = null;
        windowManager = null;
        callManager = null;
        SessionManager.getInstance().setAllowCall(false);
        SessionManager.getInstance().setAgentCode(null);
        delayedStopHandler.removeCallbacksAndMessages(null);
        timerHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Opens the follow-up view without the floating window unless recording is enabled, then
     * clears the recording flag and the agent number for the next call.
     */
    private void resetCallState() {
        if (!SessionManager.getInstance().isRecordingEnabled()) {
            if (SessionManager.getInstance().getVisibleFlag() != null && SessionManager.getInstance().getVisibleFlag()) {
                Logger.d("sip_cus_log InLineCallMainService  -> clean jumpFlowUpView");
                jumpFlowUpView(false);
            }
        }
        SessionManager.getInstance().setRecordingEnabled(false);
        SessionManager.getInstance().setAgentNumber(null);
    }

    /**
     * Has no methods, so a client that binds gets a binder but no reference to this service.
     */
    public class LocalBinder extends Binder {

    }

    /**
     * Uses the fields filled by parseLaunchIntent; when loginCC was empty they are null and passed
     * as they are. The registration result arrives later in sipEventReceiver.onRegistration.
     */
    private void registerSipAccount() {

        accountData = new SipAccountData();

        accountData.setHost(this.sipHost).setRealm(this.sipRealm).setPort(this.sipPort).setUsername(this.sipUsername).setPassword(this.sipPassword)
                .setTurnServerName(this.turnUsername).setTurnUserPsw(this.turnPassword).setTurnServer(this.turnUrl)
                .setUserAgentString(this.userAgentString)
                .setProduct_env(isProductionEnv());
        sipAccountId = SipServiceCommand.setAccount(this, accountData);
        Logger.d("sip_cus_log connectSIP-> sip accountData : " + accountData.toString());
        Logger.d("sip_cus_log connectSIP-> sip mAccountId : " + sipAccountId);
    }

    /**
     * Compares the HTTP base URL with the production URL; the same test raises the SIP port by 2
     * in parseLaunchIntent.
     */
    private boolean isProductionEnv() {
        return EasyHttp.getBaseUrl().equals(ApiConfig.Environment.PRODUCTION.getUrl());
    }


    /**
     * 建立webSocket
     */
    private void connectWebSocket() {
        Logger.d("sip_cus_log InLineCallMainService MyWebSocketClient webSocket连接");
        try {
            // 创建并初始化WebSocket客户端
            String webSocketUrl = this.webSocketServer + "/socket.io/?token=" + this.webSocketToken + "&sipServer=" + this.sipServerAddress + "&spaceId=" + this.spaceId + "&userId=" + this.agentUserId + "&transport=websocket";
            Logger.d("sip_cus_log webSocket url ： " + webSocketUrl);
            // A second start replaces the socket of the first one.
            if (webSocketClient != null) {
                webSocketClient.stopWebSocket();
            }
            webSocketClient = new MyWebSocketClient(webSocketUrl, this);
            webSocketClient.startWebSocket();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 呼叫
     */
    public void makeCall() {
        // Runs when either readiness callback fires; the call starts only after both have, at most
        // once per service instance. The result id is stored as the session agent code, which
        // releaseResources clears, and a failed result is shown as a toast.
        if (!makeCallAllowed) return;
        if (this.sipRegistered && this.webSocketConnected) {
            makeCallAllowed = false;
            Logger.d("sip_cus_log InLineCallMainService->makeCall");

            callManager.startCall(linkId, dfxId, linkType, callMode, new FlaggedCallback<String>() {

                @Override
                public void onSuccess(String data, boolean isSuccess) {
                    callResultId = data;
                    SessionManager.getInstance().setAgentCode(callResultId);
                    if (!isSuccess) {
                        Toaster.show(data);
                    }
                }

                @Override
                public void onError(String message) {
                    Toaster.show(message);

                }
            });
        }
    }


    /**
     * 电话状态
     */
    public void listenPhoneState() {
        // Without READ_PHONE_STATE no listener is installed. Otherwise, when the device's
        // telephony call state goes off-hook, the current call is ended through switchAgent, the
        // same way as the hang-up button.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // A second start replaces the listener of the first one.
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // 当通话状态改变时，将调用此方法
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    switchingAgent = true;
                    switchAgent();
                }
            }
        };
        // 监听电话状态改变事件
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }


}
