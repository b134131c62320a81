/*
 * Shows a floating call bubble that clients reach by binding through LocalBinder. Each
 * onStartCommand removes the previous bubble and reads JSON link data and a call_connected flag
 * from the extras. It then adds a draggable overlay with the first contact's name and sex images,
 * plus either a waiting state or a timer. Bound clients push updates with sendCallStatus, which is
 * posted to the main thread, and with sendCallTime. A short tap removes the bubble, notifies the
 * DismissListener once and stops the service.
 */
package com.albedor.android.phone;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.android.R;
import com.albedor.android.model.QueryCustomerLinkModel;
import com.albedor.base.utils.JsonUtils;

import com.orhanobut.logger.Logger;

public class InLineCallFloatingWindowService extends Service {

    private WindowManager windowManager;
    private View floatView;
    private View contentView;
    private TextView timeView;
    private ImageView headerBackImage;
    private TextView awaitView;
    private QueryCustomerLinkModel linkModel;
    private boolean callConnected;
    private Handler mainHandler;
    private DismissListener dismissListener;
    long lastClickTime = -1L;

    /**
     * Hands out the service instance itself, so callers in the same process can call its public
     * methods directly.
     */
    public class LocalBinder extends Binder {
        public InLineCallFloatingWindowService getService() {
            // 返回当前服务的实例，以便客户端可以调用服务的公共方法
            return InLineCallFloatingWindowService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    /**
     * Called once per registration, because releaseListener clears the reference after notifying
     * it.
     */
    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(getMainLooper());
    }


    /**
     * Only the first data entry is shown. Sex "女" picks the female images and any other value,
     * or none, picks the male ones. The sex marker is hidden unless the value is "女" or "男".
     * callConnected decides whether the timer or the waiting views are visible.
     */
    private void bindCallStateView() {
        if (linkModel != null && linkModel.getData() != null && !linkModel.getData().isEmpty()) {
            TextView tvName = contentView.findViewById(R.id.tv_name);
            tvName.setText(linkModel.getData().get(0).getRealName());
            ImageView ivHeader = contentView.findViewById(R.id.iv_header);
            ImageView ivMale = contentView.findViewById(R.id.iv_male);
            ivHeader.setBackgroundResource("女".equals(linkModel.getData().get(0).getSex()) ? R.mipmap.pic_famale : R.mipmap.pic_male);
            if (!"女".equals(linkModel.getData().get(0).getSex()) && !"男".equals(linkModel.getData().get(0).getSex())) {
                ivMale.setVisibility(View.GONE);
            }
            ivMale.setBackgroundResource("女".equals(linkModel.getData().get(0).getSex()) ? R.drawable.icon_female : R.drawable.icon_male);
        }
        timeView = contentView.findViewById(R.id.tv_time);
        headerBackImage = contentView.findViewById(R.id.iv_header_bac);
        awaitView = contentView.findViewById(R.id.tv_await);
        headerBackImage.setVisibility(callConnected ? View.GONE : View.VISIBLE);
        timeView.setVisibility(callConnected ? View.VISIBLE : View.GONE);
        awaitView.setVisibility(callConnected ? View.GONE : View.VISIBLE);
    }

    /**
     * Also nulls windowManager, so removeWindow does nothing until onStartCommand fetches it
     * again. This is why closeService removes the window first.
     */
    private void releaseListener() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
        windowManager = null;
    }


    /**
     * contentView must be assigned before bindCallStateView runs, since binding looks up every
     * child view through that field.
     */
    private View inflateCallView(int layoutResId, WindowManager.LayoutParams layoutParams, View.OnClickListener onClickListener) {
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(layoutResId, null);
        bindCallStateView();
        makeDraggable(contentView, layoutParams, onClickListener);
        return contentView;
    }

    /**
     * Example on a 2400 px-high display at density 3: y is 1440 + 70dp (210 px) = 1650. x equal to
     * the display width places the bubble against the right side. The single tap listener closes
     * the service.
     */
    private void showWindow() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        WindowManager.LayoutParams layoutParams = createLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = deviceWidth;
        layoutParams.y = (int) (deviceHeight * 0.6);
        layoutParams.y = (layoutParams.y + Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70F, displayMetrics)));

        floatView = inflateCallView(R.layout.phone_floating_scale, layoutParams, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeService();
            }
        });
        wm.addView(floatView, layoutParams);
    }

    private WindowManager.LayoutParams createLayoutParams() {
        // TYPE_APPLICATION_OVERLAY exists only from API 26; below that TYPE_SYSTEM_ALERT is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {// android 8.0以上 之前的兼容模式
            return new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        }
    }

    /**
     * Switches only toward the connected layout; false leaves the views as they are. It relies on
     * the views bound by an earlier showWindow.
     */
    private void updateCallStatus(boolean isConnected) {
        if (isConnected) {
            headerBackImage.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            awaitView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses removeView rather than removeViewImmediate; floatView is cleared so a repeated call
     * does nothing.
     */
    private void removeWindow() {
        if (windowManager != null) {
            if (floatView != null) {
                windowManager.removeView(floatView);
                floatView = null;
            }
        }
    }

    /**
     * Posted through mainHandler, which onCreate creates, so any thread may call this.
     */
    public void sendCallStatus(boolean isConnected) {
        Logger.d("InLineTAG sendCallStatus-> " + isConnected);
        mainHandler.post(() -> updateCallStatus(isConnected));
    }

    /**
     * Writes to the view directly, so it must be called on the main thread. The text changes only
     * while the timer is visible, that is, after the connected state.
     */
    public void sendCallTime(String time) {
        Logger.d("InLineTAG sendCallTime-> " + time);
        if (timeView != null && timeView.getVisibility() == View.VISIBLE) {
            timeView.setText(time);
        }
    }

    /**
     * Same rules as the floating follow-up button: vertical drag only, and a press under 200 ms
     * runs the click listener.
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
     * The window is removed while windowManager is still set, then the listener is notified, and
     * only then does the service stop.
     */
    private void closeService() {
        removeWindow();
        releaseListener();
        stopSelf();
    }


    /**
     * Has no effect after closeService, because releaseListener has already nulled windowManager.
     */
    @Override
    public void onDestroy() {
        removeWindow();
        super.onDestroy();
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }


    /**
     * removeWindow runs with the previous WindowManager before a fresh one is fetched. Keys absent
     * from the extras keep the previous linkModel and callConnected values.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        removeWindow();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A sticky restart brings a null intent: the bubble then keeps the fields it has.
        Bundle bundle = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (bundle.containsKey("linkData")) {
            linkModel = JsonUtils.fromJson(bundle.getString("linkData"), QueryCustomerLinkModel.class);
        }
        if (bundle.containsKey("call_connected")) {
            callConnected = bundle.getBoolean("call_connected", false);
        }
        showWindow();
        return super.onStartCommand(intent, flags, startId);
    }

}
