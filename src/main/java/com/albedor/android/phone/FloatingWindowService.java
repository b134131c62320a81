/*
 * Runs an overlay service around an outgoing phone call. onStartCommand reads the number, link
 * position and JSON link data from the intent and listens for call state changes. When the call
 * goes from off-hook back to idle, it stamps the end time, may open a follow-up detail view, hands
 * the timings to CallRecordUploader and shuts itself down. Local broadcasts hide the floating
 * button, re-show it, or close the service. Every destroy announces
 * ACTION_FLOATING_WINDOW_SERVICE_CLOSED, which CallUtils waits for. SessionManager's allow-call
 * flag tracks the call state while the listener is active.
 */
package com.albedor.android.phone;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.albedor.android.R;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util.ActivityStack;
import com.albedor.android.util2.CallRecordUploader;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.android.view.FollowUpDetailView;
import com.albedor.base.utils.JsonUtils;
import com.albedor.base.utils.TimeUtils;

import com.orhanobut.logger.Logger;

import java.util.UUID;

/*
 * @描述：回访 - 悬浮窗服务
 */
public class FloatingWindowService extends Service {


    public static boolean callEnded = false;
    /**
     * Set only on OFFHOOK, so an IDLE reported before any off-hook state, such as the current
     * state delivered on registration, triggers nothing.
     */
    boolean offHookSeen = false;
    /**
     * Stamped with TimeUtils.now() at OFFHOOK; stays empty if the call never goes off-hook.
     */
    private String callStartTime = "";
    /**
     * Stamped at the IDLE that ends a call; CallRecordUploader receives both times.
     */
    private String lastCallTime = "";
    private Activity currentActivity;
    private WindowManager windowManager;
    private View followUpView;
    private View backView;
    private QueryCustomerLinkModel linkModel;
    /**
     * -1 means no position was supplied; jumpFlowUpView shows the detail view only when this is
     * not -1.
     */
    private int linkPosition = -1;
    private FollowUpDetailView detailPickerView;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;
    private String phoneNo = "";
    /**
     * Generated once per service instance as a UUID with its hyphens stripped. The same value goes
     * to both the detail view and the uploader.
     */
    private String recordId = "";
    /**
     * Stays null unless a start intent carried extras; the IDLE handler uploads only when it is
     * non-null.
     */
    private Bundle extras = null;
    /**
     * The FOREGROUND action sets this false and the BACKGROUND action sets it true. When it is
     * true, jumpFlowUpView first brings the current activity's class back to the front.
     */
    private boolean inForeground = true;
    /**
     * Press start time written on ACTION_DOWN and read on ACTION_UP by every touch listener this
     * instance creates.
     */
    long lastClickTime = -1L;

    private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_IN_LINE_CALL_FOREGROUND")) {
                inForeground = false;
                removeFloatingViews();
            } else if (intent.getAction().equals("ACTION_IN_LINE_CALL_BACKGROUND")) {
                inForeground = true;
                // Overlays are re-shown only on API 23+ with overlay permission granted. The
                // removal first keeps repeated BACKGROUND broadcasts from stacking windows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(context)) {
                    removeFloatingViews();
                    showFloatingViews();
                }
            } else if (intent.getAction().equals("ACTION_CLOSE_FLOATING_WINDOW_SERVICE")) {
                Logger.d("FloatingWindowService ACTION_CLOSE_FLOATING_WINDOW_SERVICE 服务未关闭 主动关闭服务");
                shutdownService();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        callStartTime = "";
        lastCallTime = "";
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Strips the hyphens, leaving 32 hex characters.
        recordId = UUID.randomUUID().toString().replace("-", "");
        // 初始化 BroadcastReceiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_IN_LINE_CALL_FOREGROUND");
        intentFilter.addAction("ACTION_IN_LINE_CALL_BACKGROUND");
        intentFilter.addAction("ACTION_CLOSE_FLOATING_WINDOW_SERVICE");
        // Unregistered in releaseResources. The three actions must match those handled in
        // commandReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, not only after an ACTION_CLOSE_FLOATING_WINDOW_SERVICE request.
        // The CallUtils receiver reacts only while it is registered.
        Intent broadcastIntent = new Intent("ACTION_FLOATING_WINDOW_SERVICE_CLOSED");
        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(broadcastIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Order matters: extras are read first because a null intent shuts the service down, and
        // then nothing more is set up. Stale overlays are removed before the listener is registered.
        readIntentExtras(intent);
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        removeFloatingViews();
        registerPhoneStateListener();
        return super.onStartCommand(intent, flags, startId);
    }


    /*
     * 跳转回访详情页
     */
    public void jumpToFlowUpView() {
        // Copies the current field values into finals so the UI-thread task uses the values as
        // they stood at this call. currentActivity is stored in the field because jumpFlowUpView
        // reads it from there.
        try {
            currentActivity = ActivityStack.getInstance().getCurrentActivity();
            if (currentActivity == null) {
                Logger.d("sip_cus_log FloatWindowService jumpFlowUpView currentActivity== null");
                return;
            }

            final FollowUpDetailView finalCurrDetailView = detailPickerView;
            final QueryCustomerLinkModel finalLinkModel = linkModel;
            final int finalLinkPosition = linkPosition;
            final String finalRecordId = recordId;
            currentActivity.runOnUiThread(() -> jumpFlowUpView(finalCurrDetailView, finalLinkModel, finalLinkPosition, finalRecordId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Without READ_PHONE_STATE nothing is registered, so the end of a call is never detected and
     * the service neither uploads nor stops on its own.
     */
    public void registerPhoneStateListener() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // 初始化 PhoneStateListener
            telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    switch (state) {
                        // Trace for an outgoing call: registration reports IDLE, which does
                        // nothing. OFFHOOK stamps callStartTime and sets offHookSeen. The next
                        // IDLE stamps lastCallTime, clears both flags and uploads.
                        case TelephonyManager.CALL_STATE_IDLE: // 电话空闲状态
                            // The allow-call flag is cleared on every IDLE and set on RINGING and
                            // OFFHOOK.
                            SessionManager.getInstance().setAllowCall(false);
                            if (offHookSeen) {
                                Logger.d("FloatingWindowService setPhoneStateListener TelephonyManager.CALL_STATE_IDLE");
                                callEnded = false;
                                offHookSeen = false;
                                lastCallTime = TimeUtils.now();
                                if (extras != null) {
                                    uploadRecordingAndFinish();
                                }
                            }
                            break;
                        case TelephonyManager.CALL_STATE_RINGING: // 电话响铃状态
                            SessionManager.getInstance().setAllowCall(true);
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK: // 通话状态
                            SessionManager.getInstance().setAllowCall(true);
                            callStartTime = TimeUtils.now();
                            offHookSeen = true;
                            break;
                    }
                }
            };

            // 注册 PhoneStateListener
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * The follow-up view opens only when recording is disabled and the visible flag is true; a
     * null visible flag counts as false. The recording flag is then reset, the upload starts
     * asynchronously, and the service shuts down. If an exception occurs, the service still shuts
     * down.
     */
    private void uploadRecordingAndFinish() {
        try {
            Logger.d("FloatingWindowService handleMessage 通话结束 处理正常");
            if (!SessionManager.getInstance().isRecordingEnabled() && SessionManager.getInstance().getVisibleFlag() != null && SessionManager.getInstance().getVisibleFlag()) {
                // 在这里处理通话结束后的逻辑
                Logger.d("FloatingWindowService 打开写跟进");
                jumpToFlowUpView();
            }
            SessionManager.getInstance().setRecordingEnabled(false);
            // 上传录音文件
            Logger.d("FloatingWindowService 上传录音文件");
            CallRecordUploader uploader = new CallRecordUploader(ActivityStack.getInstance().getCurrentActivity(), callStartTime, lastCallTime, phoneNo, recordId, linkPosition, linkModel);
            uploader.uploadAsync();
            shutdownService();
        } catch (Exception e) {
            Logger.d("FloatingWindowService handleMessage 处理异常");
            e.printStackTrace();
            shutdownService();
        }
    }

    /**
     * A field is overwritten only when its key is present, so a later intent missing a key keeps
     * the earlier value. A null intent stops the service instead.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey("phoneNo")) {
                    phoneNo = extras.getString("phoneNo");
                }

                if (extras.containsKey("linkPosition")) {
                    linkPosition = extras.getInt("linkPosition");
                }

                if (extras.containsKey("linkData")) {
                    // linkData is a JSON string parsed into QueryCustomerLinkModel.
                    linkModel = JsonUtils.fromJson(extras.getString("linkData"), QueryCustomerLinkModel.class);
                }
            }
        } else {
            shutdownService();
        }

    }

    /**
     * Inflates with a null parent because an overlay window has no view hierarchy to attach to.
     */
    private View inflateFloatingView(int layoutResId, WindowManager.LayoutParams layoutParams, View.OnClickListener onClickListener) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View floatView = inflater.inflate(layoutResId, null);
        makeDraggable(floatView, layoutParams, onClickListener);
        return floatView;
    }

    /**
     * Only one view is added: the follow-up button when the visible flag is true, otherwise the
     * back button. Example on a 1080x2400 display at density 3: x is 1080, so the window sits
     * against the right side. The follow-up y is 1440, and the back button y is 1440 + 70dp (210
     * px) = 1650.
     */
    private void showFloatingViews() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = deviceWidth;
        layoutParams.y = (int) (deviceHeight * 0.6);
        WindowManager.LayoutParams backLayoutParams = createLayoutParams();
        backLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        backLayoutParams.x = deviceWidth;
        backLayoutParams.y = (layoutParams.y + Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70F, displayMetrics)));

        if (SessionManager.getInstance().getVisibleFlag() != null && SessionManager.getInstance().getVisibleFlag()) {
            followUpView = inflateFloatingView(R.layout.phone_floating_follow_up, layoutParams, v -> onFollowUpClick(v));
            wm.addView(followUpView, layoutParams);
        } else {
            backView = inflateFloatingView(R.layout.phone_floating_back_app, backLayoutParams, v -> onBackClick(v));
            wm.addView(backView, backLayoutParams);
        }
    }


    private void onFollowUpClick(View view) {
        jumpToFlowUpView();
    }

    /**
     * The relaunch needs FLAG_ACTIVITY_NEW_TASK because it starts from a Service context.
     * SINGLE_TOP reuses the activity if it is already on top.
     */
    private void onBackClick(View view) {
        currentActivity = ActivityStack.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        Intent relaunchIntent = new Intent(this, currentActivity.getClass());
        relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(relaunchIntent);
    }

    /**
     * A showing detail view is refreshed and dismissed, and a new one is always built. It is shown
     * only when both the link model and the position are valid. This method must run on the UI
     * thread after currentActivity has been set.
     */
    private void jumpFlowUpView(FollowUpDetailView currDetailView, QueryCustomerLinkModel linkModel, int linkPosition, String recordId) {
        if (currDetailView != null && currDetailView.isShowing()) {
            currDetailView.refreshAdapter();
            currDetailView.dismiss();
        }
        Logger.d("sip_cus_log FloatWindowService jumpFlowUpView new DetailFollowUpPickerView");
        detailPickerView = new FollowUpDetailView(currentActivity, linkModel, linkPosition, recordId, false);
        Logger.d("sip_cus_log FloatWindowService jumpFlowUpView linkModel == null : " + (linkModel == null));
        Logger.d("sip_cus_log FloatWindowService jumpFlowUpView linkPosition != -1 : " + (linkPosition != -1));
        if (linkModel != null && linkPosition != -1) {
            if (inForeground) {
                Intent relaunchIntent = new Intent(FloatingWindowService.this, currentActivity.getClass());
                relaunchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(relaunchIntent);
            }
            detailPickerView.show();
        }
    }

    /**
     * Removal is synchronous, and each field is nulled, so a second call is a no-op. Once
     * windowManager is null, nothing is removed.
     */
    private void removeFloatingViews() {
        if (windowManager != null) {
            if (followUpView != null) {
                windowManager.removeViewImmediate(followUpView);
                followUpView = null;
            }
            if (backView != null) {
                windowManager.removeViewImmediate(backView);
                backView = null;
            }
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        // TYPE_SYSTEM_ALERT is used below API 26, where TYPE_APPLICATION_OVERLAY does not exist;
        // API 26 and up gets TYPE_APPLICATION_OVERLAY. FLAG_NOT_FOCUSABLE leaves key input with the
        // window underneath.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {// android 8.0以上 之前的兼容模式
            return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * Dragging is vertical only: every move resets x to its value at press time and shifts y by
     * the raw finger delta. A press released within 200 ms counts as a click even if the view
     * moved. For example, 150 ms gives 0.15 s, which is a click, while 350 ms is left unconsumed.
     */
    private void makeDraggable(View floatView, WindowManager.LayoutParams layoutParams, View.OnClickListener onClickListener) {

        floatView.setOnTouchListener(new View.OnTouchListener() {
            private int lastX, lastY;
            private float lastRawY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下时的坐标
                        lastClickTime = System.currentTimeMillis();
                        lastX = layoutParams.x;
                        lastY = layoutParams.y;
                        lastRawY = motionEvent.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // 计算移动后的坐标
                        layoutParams.x = lastX;
                        layoutParams.y = lastY + (int) (motionEvent.getRawY() - lastRawY);

                        // 更新浮窗的位置
                        windowManager.updateViewLayout(view, layoutParams);
                        return true;
                    case MotionEvent.ACTION_UP:

                        long nowTime = System.currentTimeMillis();
                        long pressMillis = nowTime - lastClickTime;
                        float pressSeconds = (pressMillis / 1000.0f);
                        if (pressSeconds < 0.2) {
                            onClickListener.onClick(view);
                            return true;
                        }
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Views are removed before releaseResources nulls windowManager; the removal inside
     * releaseResources is then a no-op.
     */
    private void shutdownService() {
        removeFloatingViews();
        releaseResources();
        stopSelf();
    }

    /**
     * Stops the call-state listening with LISTEN_NONE and unregisters commandReceiver, so no
     * further phone or command events reach this instance.
     */
    private void releaseResources() {
        currentActivity = null;
        windowManager = null;
        SessionManager.getInstance().setAllowCall(false);
        removeFloatingViews();
        LocalBroadcastManager.getInstance(FloatingWindowService.this).unregisterReceiver(commandReceiver);
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
            phoneStateListener = null;
        }
    }
}
