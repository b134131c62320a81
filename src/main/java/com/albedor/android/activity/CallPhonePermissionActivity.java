/*
 * Runs a fixed chain of checks before placing a phone call and starting a floating window service
 * for it. onCreate reads the number and link extras, and then the checks run in order: the
 * call-recording setting, the overlay permission, all-files access, and finally the five runtime
 * permissions. Each step either moves on to the next or shows a bottom dialog from
 * showPermissionDialog, whose buttons open a settings screen or end the activity. onActivityResult
 * (codes 1001 and 1003), onRequestPermissionsResult (code 1002) and onResume pick the chain up
 * again at the matching step. When every check passes, startCallAndService launches the service
 * and the call, then finishes.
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
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.albedor.android.R;
import com.albedor.android.binding.SimpleBinding;
import com.albedor.android.callback.ResultCallback;
import com.albedor.android.container.BaseActivity;
import com.albedor.android.phone.FloatingWindowService;
import com.albedor.android.util2.BrandChecker;
import com.albedor.android.util2.CallRecordSettings;
import com.albedor.base.utils.ServiceUtils;

import com.hjq.toast.Toaster;
import com.hjq.xtoast.XToast;

public class CallPhonePermissionActivity extends BaseActivity<SimpleBinding> {

    /**
     * Set when the recording settings screen was opened, so the next onResume (after the user
     * returns) continues with the overlay check.
     */
    private boolean pendingOverlayReturn;
    private Intent serviceIntent;
    private String phoneNo;
    /**
     * The launching intent's full extras, passed unchanged to the floating window service.
     * initCallData sets this, and the chain must pass through it before anything reaches
     * startCallAndService.
     */
    private Bundle callExtras;
    /**
     * Holds the most recently built permission dialog; each showPermissionDialog call replaces it.
     */
    private XToast dialog;

    /**
     * True if a rationale would be shown for any one of the five permissions.
     * onRequestPermissionsResult uses this to choose between asking again and sending the user to
     * the app's settings page.
     */
    private boolean shouldShowPermissionRationale() {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALL_LOG);
    }

    /**
     * Final fallback when the runtime permissions stay denied. The go button opens the app details
     * page and finishes, and the close button only finishes.
     */
    private void showPermissionRationaleDialog() {
        showPermissionDialog("为记录通话记录和通话录音，请在示例应用权限中开启“储存”、“电话”、“联系人”、“通讯录”、“通话记录”和的权限。如果拒绝，服务将无法继续使用。",
                tag -> onSettingsGo(tag),
                tag -> onDeniedClose(tag));
        dialog.show();
    }

    /**
     * An empty grantResults array (an interrupted request) fails this check.
     */
    private boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是否所有权限都已授予
     */
    private boolean hasAllPermissions(String[] permissions) {
        // Stops at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查权限并请求（如有必要）
     */
    private void checkAndRequestPermissions() {
        // These are the same five permissions that checkCallPermissions tests one by one. Request
        // code 1002 is the one onRequestPermissionsResult answers.
        String[] permissions = new String[]{
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        if (hasAllPermissions(permissions)) {
            startCallAndService();
        } else {
            requestCallPermissions(permissions);
        }
    }

    /**
     * 获取悬浮窗模式 (iQOO)
     * @return 0 为允许, 1 为禁止
     */
    public static int getFloatWindowMode(Context context) {
        // A null context fails here, before any provider is queried.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        String packageName = context.getPackageName();
        // Looks up this package's row in the iQOO provider. A null cursor (provider absent) or a
        // cursor with no row falls through to the Vivo provider.
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        String selection = "pkgname = ?";
        String[] selectionArgs = {packageName};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                // The first row's value is returned as it is; every cursor obtained here is closed
                // before returning.
                int mode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                cursor.close();
                return mode;
            }
            cursor.close();
            return getVivoFloatWindowMode(context);
        }
        return getVivoFloatWindowMode(context);
    }

    //vivo兼容权限
    /**
     * 获取悬浮窗模式 (Vivo)
     * @return 0 为允许, 1 为禁止
     */
    private static int getVivoFloatWindowMode(Context context) {
        String packageName = context.getPackageName();
        Uri uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps");
        String selection = "pkgname = ?";
        String[] selectionArgs = {packageName};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int mode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return mode;
            }
            cursor.close();
        }
        // If neither provider gives a row, the result is 1, so an unknown state counts as
        // forbidden. Example: iQOO gives a null cursor and Vivo gives an empty one, so the result
        // is 1 and the overlay dialog is shown.
        return 1;
    }

    /**
     * Each call replaces the dialog field, and callers call dialog.show() afterwards. Both buttons
     * call dialog.cancel() before running their callback. Every callback here is passed null and
     * ignores its tag.
     */
    private void showPermissionDialog(String msg, ResultCallback<String> onClickGo, ResultCallback<String> onClickClose) {
        dialog = new XToast(this);
        dialog.setContentView(R.layout.dialog_permission_go_setting);
        dialog.setOutsideTouchable(false);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setBackgroundDimAmount(0.6f);
        ((TextView) dialog.findViewById(R.id.tv_tip)).setText(msg);
        dialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The isShowing guard stops a second tap, after cancel, from running the callback
            // again.
            if (dialog.isShowing()) {
                dialog.cancel();
                onClickGo.onResult(null);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (dialog.isShowing()) {
                dialog.cancel();
                onClickClose.onResult(null);
            }
        });
    }

    private void initCallData() {
        // If the floating window service is already running, no check and no call is started from
        // here, and the screen closes.
        if (!ServiceUtils.isServiceRunning(FloatingWindowService.class)) {
            // Three extras must be usable: a non-empty phoneNo, a non-empty linkData, and a
            // linkPosition other than -1. If any is missing, the activity ends without a call.
            callExtras = getIntent().getExtras();
            if (callExtras != null) {
                if (!TextUtils.isEmpty(callExtras.getString("phoneNo"))) {
                    phoneNo = callExtras.getString("phoneNo");
                } else {
                    finish();
                    return;
                }

                if (!callExtras.containsKey("linkData") || TextUtils.isEmpty(callExtras.getString("linkData"))) {
                    finish();
                    return;
                }
                // containsKey is needed because getInt returns 0 for a missing key, and 0 would
                // pass the -1 test.
                if (!callExtras.containsKey("linkPosition") || callExtras.getInt("linkPosition") == -1) {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
            // Starts the check chain: recording setting, overlay, all-files access, then runtime
            // permissions.
            checkRecordPermission();
        } else finish();
    }

    /**
     * Used only on the Vivo Android 8.x path. Request code 1001 brings control back to
     * onActivityResult, which reads the provider mode again.
     */
    private void openAppSettings(String tag) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",
                this.getPackageName(), null));
        startActivityForResult(intent, 1001);
    }

    /**
     * Like onOverlayDenied, this ends the activity without placing a call.
     */
    private void onFloatWindowDenied(String tag) {
        Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
        finish();
    }

    private void openOverlaySettings(String tag) {
        // The package: URI opens the overlay switch for this app. Code 1001 is shared with the
        // Vivo path, and onActivityResult chooses the check by device again.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + this.getPackageName()));
        startActivityForResult(intent, 1001);
    }

    private void onOverlayDenied(String tag) {
        Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
        finish();
    }

    private void openAllFilesSettings(String tag) {
        // The 1003 result goes on to checkCallPermissions whatever the user chose, so all-files
        // access is not checked again afterwards.
        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        startActivityForResult(intent, 1003);
    }

    private void retryPermissionCheck(String tag) {
        // Cancelling the all-files dialog skips that permission and goes on to the runtime
        // permission check.
        checkCallPermissions();
    }

    private void onRecordPermissionGo(String tag) {
        // If the record settings screen opened, the overlay check waits for onResume. If it could
        // not open, the chain continues at once.
        if (CallRecordSettings.openRecordSettings()) {
            pendingOverlayReturn = true;
        } else {
            checkOverlayPermission();
        }
    }

    private void onRecordPermissionCancel(String tag) {
        // Declining recording does not stop the call flow, which goes on to the overlay check.
        checkOverlayPermission();
    }

    private void onSettingsGo(String tag) {
        openAppDetailsAndFinish();
    }

    private void onDeniedClose(String tag) {
        finish();
    }

    /**
     * Last step of every successful path. The service gets the launch extras, then ACTION_CALL
     * dials phoneNo directly (this needs CALL_PHONE) and the activity closes. Example: phoneNo
     * 12345 gives the URI tel:12345.
     */
    private void startCallAndService() {
        // 启动悬浮窗服务
        serviceIntent = new Intent(this, FloatingWindowService.class);
        serviceIntent.putExtras(callExtras);
        startService(serviceIntent);
        String telUri = "tel:" + phoneNo;
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse(telUri));
        startActivity(callIntent);
        finish();
    }

    /**
     * Unlike the other settings launches, this one is not started for a result, and the activity
     * finishes at once, so nothing resumes the flow when the user returns.
     */
    private void openAppDetailsAndFinish() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package",
                this.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Both dialog buttons lead on toward the overlay check, so this step never stops the call.
     */
    private void checkRecordPermission() {
        if (isRecordPermissionEnabled()) {
            checkOverlayPermission();
        } else {
            showPermissionDialog("当选择拒绝录音权限时，将无法记录通话录音内容。为了记录重要通话内容，请在权限中开启“通话自动录音”权限。",
                    tag -> onRecordPermissionGo(tag), tag -> onRecordPermissionCancel(tag));
            dialog.show();
        }
    }

    private void requestCallPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, 1002);
    }

    public boolean isRecordPermissionEnabled() {
        // A state of -1 counts as enabled and skips the recording dialog; any other state defers
        // to isRecordEnabled.
        if (CallRecordSettings.getRecordState() != -1) {
            return CallRecordSettings.isRecordEnabled();
        }
        return true;
    }

    /**
     * 检查必要的权限
     */
    public void checkCallPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // These are the same five checks as hasAllPermissions. If any is missing,
            // checkAndRequestPermissions checks them all again and asks only if needed.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                // 安卓6.0以上，全部都授权了
                startCallAndService();
            } else {
                checkAndRequestPermissions();
            }
        } else {
            // 安卓6.0以下，默认都授权
            startCallAndService();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and the grant is read again. Vivo on Android 8.x reads the
        // provider mode, where 0 means allowed; other devices use canDrawOverlays.
        if (requestCode == 1001) {
            if (BrandChecker.isVivo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (getFloatWindowMode(this) == 0) {
                    checkStoragePermission();
                } else {
                    Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
                    finish();
                }
            } else {
                if (Settings.canDrawOverlays(this)) {
                    checkStoragePermission();
                } else {
                    Toaster.show("请允许悬浮窗权限，以便您能够拨打内置电话线路。");
                    finish();
                }
            }

        } else if (requestCode == 1003) {
            checkCallPermissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCallData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_phone;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1002) {
            // An empty result, as after an interrupted request, counts as denied and leads to the
            // rationale check.
            if (allGranted(grantResults)) {
                // 所有权限已授予，执行下一步操作
                startCallAndService();
            } else {
                // 检查是否需要显示权限说明
                if (shouldShowPermissionRationale()) {
                    // 重新请求权限（首次拒绝但未点"不再询问"）
                    checkAndRequestPermissions();
                } else {
                    // 用户已勾选"不再询问"，引导用户到设置界面
                    showPermissionRationaleDialog();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingOverlayReturn) {
            // The flag is cleared before the check, so a later return to this screen does not run
            // it a second time.
            pendingOverlayReturn = false;
            checkOverlayPermission();
        }
    }

    public void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Vivo Android 8.x the provider mode decides, and the way to the switch is the app
            // details page. From Android 6.0 on other devices, canDrawOverlays decides. A grant,
            // or a device older than 6.0, moves on to checkStoragePermission.
            if (BrandChecker.isVivo() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                    && getFloatWindowMode(this) != 0) {
                showPermissionDialog("为了方便您在打电话的时候随时进入APP或者记录重要的通话内容，请您在示例应用权限中开启“悬浮框”权限。如果拒绝，将无法使用此功能。",
                        tag -> openAppSettings(tag), tag -> onFloatWindowDenied(tag));
                dialog.show();
            } else if (!Settings.canDrawOverlays(this)) {
                showPermissionDialog("为了方便您在打电话的时候随时进入APP或者记录重要的通话内容，请您在示例应用权限中开启“悬浮框”权限。如果拒绝，将无法使用此功能。",
                        tag -> openOverlaySettings(tag), tag -> onOverlayDenied(tag));
                dialog.show();
            } else {
                checkStoragePermission();
            }

        } else {
            checkStoragePermission();
        }
    }

    public void checkStoragePermission() {
        // All-files access exists only from Android 11 (R); earlier versions go straight to the
        // runtime permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            showPermissionDialog("为获取本次通话产生的通话录音，请在示例应用权限中开启“所有文件访问”权限。如果拒绝，服务将无法继续使用。",
                    tag -> openAllFilesSettings(tag),
                    tag -> retryPermissionCheck(tag));
            dialog.show();
        } else {
            checkCallPermissions();
        }
    }


}
