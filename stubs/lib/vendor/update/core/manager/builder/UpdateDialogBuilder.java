/*
 * Small replacement for the APK update library (vendor.update.core), written for this project from
 * the app's calls in SplashActivity. download() shows a dialog (built in code) with the new
 * version, its size and description; its button downloads the APK with okhttp into the app's
 * cache as the given name, showing progress, then opens the system install page. A forced update
 * has no cancel button and can't be dismissed; a dismissed download goes on in the background, and
 * the cancel listener runs.
 */
package vendor.update.core.manager.builder;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateDialogBuilder {
    private static final String TAG = "AppUpdate";
    private static final String CHANNEL = "app_update";
    private static final int NOTIFY_ID = 0x7570;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private String apkUrl;
    private String apkName = "update.apk";
    /** Unset: the version is always offered. */
    private int versionCode = Integer.MAX_VALUE;
    private String versionName = "";
    private String apkSize = "";
    private String description = "";
    private int smallIcon = android.R.drawable.stat_sys_download;
    private int buttonTextColor = Color.WHITE;
    private boolean showNewerToast;
    private boolean enableLog;
    private boolean jumpInstallPage = true;
    private boolean showNotification;
    private boolean showBackgroundToast;
    private boolean forcedUpgrade;
    private Runnable onCancel;

    public UpdateDialogBuilder(Context context) {
        this.context = context;
    }

    public UpdateDialogBuilder setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }
    public UpdateDialogBuilder setApkName(String apkName) { this.apkName = apkName; return this; }
    public UpdateDialogBuilder setVersionCode(int versionCode) { this.versionCode = versionCode; return this; }
    public UpdateDialogBuilder setVersionName(String versionName) { this.versionName = versionName; return this; }
    public UpdateDialogBuilder setApkSize(String apkSize) { this.apkSize = apkSize; return this; }
    public UpdateDialogBuilder setDescription(String description) { this.description = description; return this; }
    public UpdateDialogBuilder setSmallIcon(int smallIcon) { this.smallIcon = smallIcon; return this; }
    public UpdateDialogBuilder setShowNewerToast(boolean show) { this.showNewerToast = show; return this; }
    public UpdateDialogBuilder setEnableLog(boolean enableLog) { this.enableLog = enableLog; return this; }
    public UpdateDialogBuilder setJumpInstallPage(boolean jump) { this.jumpInstallPage = jump; return this; }
    public UpdateDialogBuilder setButtonTextColor(int color) { this.buttonTextColor = color; return this; }
    public UpdateDialogBuilder setShowNotification(boolean show) { this.showNotification = show; return this; }
    public UpdateDialogBuilder setShowBackgroundToast(boolean show) { this.showBackgroundToast = show; return this; }
    public UpdateDialogBuilder setForcedUpgrade(boolean forced) { this.forcedUpgrade = forced; return this; }
    /** Runs when the user closes a (not forced) offer. */
    public UpdateDialogBuilder setOnCancelListener(Runnable onCancel) { this.onCancel = onCancel; return this; }

    public Downloader build() {
        return new Downloader();
    }

    /** One update offer: the dialog and its download. */
    public class Downloader {
        private final Handler main = new Handler(Looper.getMainLooper());
        private AlertDialog dialog;
        private ProgressBar bar;
        private Button updateButton;
        private Call call;
        private File apk;

        /** Shows the update dialog, unless the offered version is not newer than the installed one. */
        public void download() {
            if (versionCode <= installedVersionCode()) {
                log("version " + versionCode + " is not newer");
                if (showNewerToast) {
                    Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding((int) (24 * dp), (int) (12 * dp), (int) (24 * dp), 0);
            TextView info = new TextView(context);
            String size = apkSize == null || apkSize.isEmpty() ? ""
                    : "\n大小：" + apkSize + (apkSize.matches("[0-9.]+") ? "MB" : "");
            String desc = description == null || description.isEmpty() ? "" : "\n\n" + description;
            info.setText("版本：" + versionName + size + desc);
            box.addView(info);
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setVisibility(View.GONE);
            box.addView(bar);

            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("发现新版本")
                    .setView(box)
                    .setCancelable(!forcedUpgrade)
                    .setPositiveButton("立即更新", null);
            if (!forcedUpgrade) {
                builder.setNegativeButton("取消", null);
            }
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(this::onDismiss);
            dialog.show();
            // Replaced after show() so that the button does not close the dialog.
            updateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            updateButton.setTextColor(buttonTextColor);
            updateButton.setBackgroundColor(0xFF2F7BF6);
            updateButton.setOnClickListener(v -> onUpdateClick());
        }

        private void onUpdateClick() {
            if (apk != null && apk.isFile() && call == null) {
                install();
                return;
            }
            if (call != null) {
                return;
            }
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File target = new File(dir, apkName);
            updateButton.setEnabled(false);
            updateButton.setText("下载中 0%");
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(0);
            log("download " + apkUrl + " -> " + target);
            call = CLIENT.newCall(new Request.Builder().url(apkUrl).build());
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    target.delete();
                    main.post(() -> onFailed(e));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (Response res = response) {
                        ResponseBody body = res.body();
                        if (!res.isSuccessful() || body == null) {
                            throw new IOException("HTTP " + res.code());
                        }
                        long total = body.contentLength();
                        long got = 0;
                        int last = -2;
                        byte[] buf = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                got += n;
                                int percent = total > 0 ? (int) (got * 100 / total) : -1;
                                if (percent != last) {
                                    last = percent;
                                    main.post(() -> onProgress(percent));
                                }
                            }
                        }
                        main.post(() -> onDownloaded(target));
                    } catch (IOException e) {
                        target.delete();
                        main.post(() -> onFailed(e));
                    }
                }
            });
        }

        /** percent is -1 when the server gives no length. */
        private void onProgress(int percent) {
            bar.setIndeterminate(percent < 0);
            if (percent >= 0) {
                bar.setProgress(percent);
            }
            updateButton.setText(percent < 0 ? "下载中" : "下载中 " + percent + "%");
            notifyState(percent < 0 ? "下载中" : "下载中 " + percent + "%", percent);
        }

        private void onDownloaded(File file) {
            call = null;
            apk = file;
            log("downloaded " + file.length() + " bytes");
            bar.setIndeterminate(false);
            bar.setProgress(100);
            updateButton.setEnabled(true);
            updateButton.setText("立即安装");
            notifyState("下载完成", 100);
            if (jumpInstallPage) {
                install();
            }
        }

        private void onFailed(IOException e) {
            call = null;
            log("download failed: " + e);
            bar.setVisibility(View.GONE);
            updateButton.setEnabled(true);
            updateButton.setText("重新下载");
            notifyState("下载失败", -1);
            Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
        }

        private void onDismiss(DialogInterface d) {
            if (call != null && showBackgroundToast) {
                Toast.makeText(context, "正在后台下载", Toast.LENGTH_SHORT).show();
            }
            if (onCancel != null) {
                onCancel.run();
            }
        }

        /** Opens the system install page for the downloaded APK. */
        private void install() {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                log("no installer: " + e);
            }
        }

        private void notifyState(String text, int percent) {
            if (!showNotification) {
                return;
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "应用更新", NotificationManager.IMPORTANCE_LOW));
            }
            NotificationCompat.Builder b = new NotificationCompat.Builder(context, CHANNEL)
                    .setSmallIcon(smallIcon).setContentTitle(versionName).setContentText(text)
                    .setOnlyAlertOnce(true).setOngoing(call != null);
            if (call != null) {
                b.setProgress(100, Math.max(percent, 0), percent < 0);
            }
            nm.notify(NOTIFY_ID, b.build());
        }
    }

    private long installedVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (Exception e) {
            return 0;
        }
    }

    private void log(String msg) {
        if (enableLog) {
            Log.d(TAG, msg);
        }
    }
}
