/*
 * Gates an outgoing call on a built-in line behind an overlay permission, three runtime
 * permissions and a server-side account check, then hands the call to InLineCallMainService.
 * onCreate validates the intent extras and starts checkOverlayPermission. Settings screens come
 * back through onActivityResult with code 1001, and runtime prompts come back through
 * onRequestPermissionsResult with code 1002. Both paths converge on checkInLineCall. A passing
 * check fetches login data, starts the service with the original extras plus that data, and
 * finishes. Every refusal, missing extra or error ends in finish(), usually with a toast.
 */
package com.albedor.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.albedor.android.R;
import com.albedor.android.binding.SimpleBinding;
import com.albedor.android.callback.ErrorAwareCallback;
import com.albedor.android.callback.ResultCallback;
import com.albedor.android.container.BaseActivity;
import com.albedor.android.model.InLineCallCkeckModel;
import com.albedor.android.phone.InLineCallMainService;
import com.albedor.android.util.CallManager;
import com.albedor.android.util2.BrandChecker;
import com.google.gson.Gson;

import com.orhanobut.logger.Logger;
import com.hjq.xtoast.XToast;
import com.hjq.toast.Toaster;

public class InLineCallPermissionActivity extends BaseActivity<SimpleBinding> {
    /**
     * Holds the validated intent extras from parseArguments. startCallService later adds "loginCC"
     * to this same bundle and forwards it whole.
     */
    Bundle extras;
    /**
     * Replaced on every showPermissionDialog call, and the button handlers read this field, so
     * only the most recently built dialog is reachable.
     */
    XToast dialog;
    /**
     * Created first in parseArguments, before any check that can finish the activity, and used for
     * both server calls.
     */
    private CallManager inLineCallApi;

    /**
     * An empty grantResults array (an interrupted request) counts as not granted here.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // Example: {GRANTED, DENIED} returns false at the second entry, while {GRANTED, GRANTED,
        // GRANTED} falls through to true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first permission not yet granted. An empty array returns true because no check
     * can fail.
     */
    private boolean hasAllPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * If all three are already held, it skips the prompt and goes straight to the server check.
     * Otherwise it asks for all three at once with request code 1002, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions() {
        String[] permissions = {
                Manifest.permission.CALL_PHONE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE
        };
        if (hasAllPermissions(permissions)) {
            checkInLineCall();
        } else {
            requestPermissions(permissions);
        }
    }

    /**
     * Looks up this app's row in a vendor content provider by package name and returns its integer
     * mode. Callers treat 0 as allowed and any other value as not allowed. A null context throws
     * IllegalArgumentException, and a null cursor or missing row falls through to
     * queryVivoFloatWindowMode.
     */
    public static int queryFloatWindowMode(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        String packageName = context.getPackageName();

        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{packageName};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                int mode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                // Each exit path closes the cursor itself, so the early return here needs its own
                // close.
                cursor.close();
                return mode;
            }
            cursor.close();
        }
        // 查不到时改查 vivo 权限管理中的悬浮窗状态
        return queryVivoFloatWindowMode(context);
    }

    /**
     * Mode starts at 1 so that a null cursor or a missing row reads as not allowed. For example,
     * no row gives 1, and checkOverlayPermission then shows the settings dialog.
     */
    private static int queryVivoFloatWindowMode(Context context) {
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = new String[]{context.getPackageName()};
        int mode = 1; // 默认无权限
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                mode = cursor.getInt(cursor.getColumnIndex("currentmode"));
            }
            cursor.close();
        }
        return mode;
    }

    /**
     * Asks the server through CallManager whether the company may place calls. The reply is a JSON
     * string that Gson parses into InLineCallCkeckModel.
     */
    private void checkInLineCall() {
        Logger.d("sip_cus_log InLineCallPermissionActivity inLineCallCheck 内置线路的校验");
        inLineCallApi.checkInLineCall(new ErrorAwareCallback<String>() {
            @Override
            public void onSuccess(String s) {
                InLineCallCkeckModel inLineCallCkeckModel = new Gson().fromJson(s, InLineCallCkeckModel.class);
                if (inLineCallCkeckModel != null && inLineCallCkeckModel.getData() != null) {
                    InLineCallCkeckModel.DataDTO data = inLineCallCkeckModel.getData();
                    if (data == null) {
                        return;
                    }
                    InLineCallCkeckModel.DataDTO.ArrearsAlertDao arrearsAlert = data.getArrearsAlert();
                    InLineCallCkeckModel.DataDTO.AccountAlertDao accountAlert = data.getAccountAlert();
                    InLineCallCkeckModel.DataDTO.ExpiredAlertDao expiredAlertDao = data.getExpiredAlert();
                    // Alerts are checked in a fixed order: arrears, then seat count, then expiry.
                    // Only the first raised alert is reported, and each ends the activity. A null
                    // alert object counts as not raised. Only when none is raised does the flow go
                    // on to the login fetch.
                    if (arrearsAlert != null && arrearsAlert.getAlert()) {
                        Toaster.show("您所在的企业已欠费，请联系管理员充值后再进行。");
                        finish();
                    } else if (accountAlert != null && accountAlert.getAlert()) {
                        Toaster.show("当前企业坐席数量超过企业坐席上限，暂时无法拨打，请联系管理员到企业账号管理模块进行调整。");
                        finish();
                    } else if (expiredAlertDao != null && expiredAlertDao.getAlert()) {
                        Toaster.show("您所在的企业已到期，请联系管理员处理后再登录系统。");
                        finish();
                    } else {
                        fetchLoginAndStart();
                    }
                } else {
                    // A reply that parses to null or has no data object closes the activity with
                    // no toast.
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed check closes the activity silently, whereas fetchLoginAndStart toasts
                // its error message.
                finish();
            }
        });
    }

    /**
     * Requires a non-empty "phoneNo" string, a non-empty "linkData" string and an int
     * "linkPosition" other than -1. The first failing check logs and finishes, and only a bundle
     * that passes all checks reaches the overlay check.
     */
    private void parseArguments() {
        inLineCallApi = new CallManager();
        extras = getIntent().getExtras();
        if (extras == null) {
            Logger.d("sip_cus_log InLineCallPermissionActivity bundle is null finish");
            finish();
            return;
        }
        if (!extras.containsKey("phoneNo") || TextUtils.isEmpty(extras.getString("phoneNo"))) {
            Logger.d("sip_cus_log InLineCallPermissionActivity phoneNo is null finish");
            finish();
            return;
        }
        if (!extras.containsKey("linkData") || TextUtils.isEmpty(extras.getString("linkData"))) {
            Logger.d("sip_cus_log InLineCallPermissionActivity linkData is null finish");
            finish();
            return;
        }
        // containsKey matters because getInt returns 0 for a missing key, which would otherwise
        // pass the -1 test.
        if (!extras.containsKey("linkPosition") || extras.getInt("linkPosition") == -1) {
            Logger.d("sip_cus_log InLineCallPermissionActivity linkPosition is error");
            finish();
            return;
        }
        checkOverlayPermission();
    }

    /**
     * Builds a bottom-aligned, dimmed dialog that ignores outside touches, but does not show it;
     * the caller must call dialog.show(). Each button acts only while the dialog is visible, so a
     * tap after dismissal does nothing. It cancels the dialog before running its callback with a
     * null argument.
     */
    private void showPermissionDialog(String tipText,
                                      ResultCallback<String> confirmCallback,
                                      ResultCallback<String> cancelCallback) {
        dialog = new XToast(this);
        dialog.setContentView(R.layout.dialog_permission_go_setting);
        dialog.setOutsideTouchable(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setBackgroundDimAmount(0.6f);

        TextView tvTip = (TextView) dialog.findViewById(R.id.tv_tip);
        tvTip.setText(tipText);

        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
                confirmCallback.onResult(null);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
                cancelCallback.onResult(null);
            }
        });
    }

    /**
     * This launch and openOverlaySettings both use request code 1001, so onActivityResult
     * re-checks the overlay state on return. The String parameter only fits the ResultCallback
     * shape and is ignored.
     */
    private void openAppSettings(String s) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 1001);
    }

    private void finishWithoutFloatWindow(String s) {
        Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
        finish();
    }

    private void openOverlaySettings(String s) {
        Intent intent = new Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1001);
    }

    private void finishWithoutOverlay(String s) {
        Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
        finish();
    }

    /**
     * Confirming opens app details in a new task and closes this activity at once. Unlike the
     * overlay path, nothing here handles the user's return.
     */
    private void onSettingsConfirm(String s) {
        openAppDetailsAndFinish();
    }

    private void onSettingsCancel(String s) {
        finish();
    }

    /**
     * Reached only when no alert is raised. On success the login JSON goes to startCallService and
     * the activity finishes; on error the server message is toasted and the activity finishes.
     */
    private void fetchLoginAndStart() {
        inLineCallApi.fetchLoginCC(new ErrorAwareCallback<String>() {
            @Override
            public void onError(String msg) {
                Toaster.show(msg);
                finish();
            }

            @Override
            public void onSuccess(String loginCCJson) {
                startCallService(loginCCJson);
                finish();
            }
        });
    }

    private void openAppDetailsAndFinish() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_phone;
    }

    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, 1002);
    }

    /**
     * True if the system would show a rationale for any of the three permissions.
     */
    private boolean shouldShowPermissionRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
    }

    private void showPermissionRationale() {
        showPermissionDialog("请在示例应用权限中开启“电话”、“麦克风”的权限，用来进行内置线路的电话拨打。如果拒绝，服务将无法继续使用。",
                this::onSettingsConfirm, this::onSettingsCancel);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If all permissions are granted, the flow moves to the server check. A denial that still
        // allows a rationale re-prompts through checkAndRequestPermissions. Any other outcome,
        // such as a permanent denial where the system no longer prompts, shows the dialog pointing
        // to app settings.
        if (requestCode == 1002) {
            if (allGranted(grantResults)) {
                checkInLineCall();
            } else if (shouldShowPermissionRationale()) {
                checkAndRequestPermissions();
            } else {
                showPermissionRationale();
            }
        }
    }

    /**
     * Below Android M the flow goes straight to the server check. On M and later it checks
     * CALL_PHONE, RECORD_AUDIO and READ_CALL_LOG. If any of these is missing,
     * checkAndRequestPermissions decides again using its own permission set.
     */
    public void checkPermissionsAndProceed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasCallPhone = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
            boolean hasAudio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean hasReadCallLog = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
            if (hasCallPhone && hasAudio && hasReadCallLog) {
                checkInLineCall();
            } else {
                checkAndRequestPermissions();
            }
        } else {
            checkInLineCall();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks the overlay with the same rule as checkOverlayPermission. On the special brand
        // with API 26 or 27 it uses the vendor mode query, and elsewhere it uses
        // Settings.canDrawOverlays. resultCode is ignored, and the permission state itself is
        // queried.
        if (requestCode == 1001) {
            if (BrandChecker.isSpecialBrand() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                int mode = queryFloatWindowMode(this);
                if (mode != 0) {
                    Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
                    finish();
                    return;
                }
            } else {
                if (!Settings.canDrawOverlays(this)) {
                    Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
                    finish();
                    return;
                }
            }
            //授予了悬浮窗权限，继续之前的权限申请逻辑
            checkPermissionsAndProceed();
        }
    }

    public void startCallService(String loginCCJson) {
        Intent serviceIntent = new Intent(this, InLineCallMainService.class);
        // The service receives phoneNo, linkData, linkPosition and the login JSON together in one
        // bundle. extras is non-null here because parseArguments finished the activity otherwise.
        extras.putString("loginCC", loginCCJson);
        serviceIntent.putExtras(extras);
        Logger.d("sip_cus_log InLineCallPermissionActivity->makeNetPhone->开启InLineCallMainService");
        startService(serviceIntent);
    }

    public void checkOverlayPermission() {
        // Below M the flow moves straight to checkPermissionsAndProceed. On M and later, the &&
        // order runs queryFloatWindowMode only on the special brand with API 26 or 27, where a
        // nonzero mode shows the app-settings dialog. Elsewhere canDrawOverlays decides between
        // the overlay-settings dialog and proceeding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (BrandChecker.isSpecialBrand() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                    && queryFloatWindowMode(this) != 0) {
                showPermissionDialog("为了方便您在打电话的时候随时进入APP或者记录重要的通话内容，请您在示例应用权限中开启“悬浮框”权限。如果拒绝，将无法使用此功能。",
                        this::openAppSettings, this::finishWithoutFloatWindow);
                dialog.show();
            } else if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog("为了方便您在打电话的时候随时进入APP或者记录重要的通话内容，请您在示例应用权限中开启“悬浮框”权限。如果拒绝，将无法使用此功能。",
                        this::openOverlaySettings, this::finishWithoutOverlay);
                dialog.show();
            } else {
                checkPermissionsAndProceed();
            }
        } else {
            checkPermissionsAndProceed();
        }
    }
}
