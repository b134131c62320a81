/*
 * Starts outgoing calls by packing the phone number, the link data string and the link position
 * into a Bundle and passing it to a permission activity through ActivityNavigator. callNetPhone
 * goes straight to InLineCallPermissionActivity. callPhone first requires an idle call state and a
 * SIM. If FloatingWindowService is still running, it sends that service a close request over a
 * local broadcast and opens CallPhonePermissionActivity only when the service reports that it has
 * closed. formatPhoneNumber reduces a displayed number to a dialable string.
 */
package com.albedor.android.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.albedor.android.activity.CallPhonePermissionActivity;
import com.albedor.android.activity.InLineCallPermissionActivity;
import com.albedor.android.session.SessionManager;
import com.albedor.android.util2.ActivityNavigator;
import com.albedor.base.utils.ServiceUtils;

import com.hjq.toast.Toaster;
import com.orhanobut.logger.Logger;

public class CallUtils {

    /**
     * Unlike callPhone, this path checks neither the call state nor the SIM before navigating.
     */
    public static void callNetPhone(Context context, String phoneNo, String linkData, int linkPosition) {
        Logger.d("sip_cus_log CallUtils callNetPhone");
        Bundle extras = new Bundle();
        extras.putString("phoneNo", phoneNo);
        extras.putString("linkData", linkData);
        extras.putInt("linkPosition", linkPosition);
        ActivityNavigator.startWithBundle(context, InLineCallPermissionActivity.class, extras);
    }

    public static void callPhone(Context context, String phoneNo, String linkData, int linkPosition) {
        // Any exception from the telephony queries or from navigation is logged and swallowed, so
        // the caller gets no sign that the call did not start.
        try {
            // 获取电话管理器
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // 检查是否正在进行通话
            boolean isInCall = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;

            // Both RINGING and OFFHOOK count as an ongoing call here.
            if (!isInCall) {
                //判断电话卡是否存在
                int simState = telephonyManager.getSimState();
                // Only an absent SIM blocks the call; other non-ready SIM states fall through to
                // navigation.
                if (simState == TelephonyManager.SIM_STATE_ABSENT) {
                    Toaster.show("设备没有电话卡！");
                    return;
                }

                Bundle extras = new Bundle();
                extras.putString("phoneNo", phoneNo);
                extras.putString("linkData", linkData);
                extras.putInt("linkPosition", linkPosition);

                // While a previous service instance is alive, the permission activity is deferred
                // until that instance confirms it has shut down.
                if (ServiceUtils.isServiceRunning(FloatingWindowService.class)) { // 判断服务是否关闭
                    Logger.d("PhoneCallUtil callPhone FloatingWindowService UNCLOSED");
                    handleFloatingWindowService(extras);
                } else {
                    ActivityNavigator.startWithBundle(context, CallPhonePermissionActivity.class, extras);
                }
            } else {
                Toaster.show("系统正在进行电话通话");
            }
        } catch (Exception e) {
            Logger.d("PhoneCallUtil callPhone Exception occurred: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The receiver is registered before the close request is sent, so a reply sent during delivery
     * of the request cannot be missed. If no reply arrives within 2000 ms, the timer only
     * unregisters the receiver, and the permission activity is never started. The timer runs on
     * its own HandlerThread, which it quits after it fires.
     */
    private static void handleFloatingWindowService(Bundle extras) {

        // 创建一个新的线程用于延迟注销广播
        HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();

        Handler handler = new Handler(handlerThread.getLooper());

        BroadcastReceiver closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ACTION_FLOATING_WINDOW_SERVICE_CLOSED")) {
                    Logger.d("PhoneCallUtil handleFloatingWindowService FloatingWindowService CLOSED onReceive");
                    ActivityNavigator.startWithBundle(context, CallPhonePermissionActivity.class, extras);
                    // The receiver unregisters itself after the first matching broadcast, so one
                    // close reply opens at most one activity.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                }
            }
        };
        Intent broadcastIntent = new Intent("ACTION_CLOSE_FLOATING_WINDOW_SERVICE");
        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).registerReceiver(closeReceiver, new IntentFilter("ACTION_FLOATING_WINDOW_SERVICE_CLOSED"));
        LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).sendBroadcast(broadcastIntent);


        // This task runs even when the reply already came; unregistering a receiver that
        // LocalBroadcastManager no longer holds has no effect.
        handler.postDelayed(() -> {
            Logger.d("PhoneCallUtil handleFloatingWindowService FloatingWindowService 关闭广播未生效 注销广播注册");
            LocalBroadcastManager.getInstance(SessionManager.getInstance().getApplication()).unregisterReceiver(closeReceiver);
            // 停止 HandlerThread
            handlerThread.quit();
        }, 2000); // 在这里指定延迟时间，单位是毫秒（ms），这里设置为2秒

    }

    /**
     * The lazy patterns remove each bracketed or parenthesised group on its own, including a
     * parenthesised area code. For example, "(010) 1234-5678 [home]" becomes " 1234-5678 " after
     * both bracket passes and "12345678" after whitespace and hyphen removal. A null argument
     * throws.
     */
    public static String formatPhoneNumber(String phoneText) {
        phoneText = phoneText.replaceAll("\\[.*?\\]", "");// 替换掉中括号以及之间的
        phoneText = phoneText.replaceAll("\\(.*?\\)", "");// 替换掉小括号以及之间的
        phoneText = phoneText.replaceAll("\\s+", "");// 替换掉空格
        phoneText = phoneText.replaceAll("-", "");// 替换掉-
        return phoneText;
    }


}
