/*
 * Everything runs in this class: `download()` always shows the dialog, and the copy runs on a bare
 * thread. The small icon, the newer-toast flag and the version code are stored but never read. The
 * library instead shows its dialog only when the version code is newer than the installed app's,
 * and downloads in its own service with a notification that uses the small icon.
 */
package com.azhon.appupdate.manager;

// Stand-in for azhon AppUpdate 3.x (not served): shows the update dialog (name, version, description;
// no cancel when forced), downloads the APK over HTTP into the app's external cache with progress
// (when forced, the dialog stays up showing it, and offers 升级 again after a failure), then opens
// the installer through the app's `<package>.fileProvider`.
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private String apkName, apkUrl, apkVersionName, apkDescription;
    private int smallIcon, apkVersionCode;
    private boolean showNewerToast;
    private final Handler main = new Handler(Looper.getMainLooper());

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context != context) instance = new DownloadManager(context);
        return instance;
    }

    public DownloadManager setConfiguration(UpdateConfiguration c) { configuration = c; return this; }

    public DownloadManager setApkName(String v) { apkName = v; return this; }

    public DownloadManager setApkUrl(String v) { apkUrl = v; return this; }

    public DownloadManager setSmallIcon(int v) { smallIcon = v; return this; }

    public DownloadManager setShowNewerToast(boolean v) { showNewerToast = v; return this; }

    public DownloadManager setApkVersionCode(int v) { apkVersionCode = v; return this; }

    public DownloadManager setApkVersionName(String v) { apkVersionName = v; return this; }

    public DownloadManager setApkDescription(String v) { apkDescription = v; return this; }

    public void download() {
        boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + apkVersionName)
                .setMessage(apkName + "\n" + apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", (d, w) -> {
                    click(OnButtonClickListener.UPDATE);
                    new Thread(() -> fetch(null), "apk-download").start();
                });
        if (!forced) builder.setNegativeButton("取消", (d, w) -> click(OnButtonClickListener.CANCEL));
        AlertDialog dialog = builder.show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (update != null && configuration.getDialogButtonTextColor() != -1) {
            update.setTextColor(configuration.getDialogButtonTextColor());
        }
        if (forced) { // the dialog stays up: the download's progress on its button until done, 升级 again after a failure
            update.setOnClickListener(v -> {
                update.setEnabled(false);
                update.setText("下载中");
                click(OnButtonClickListener.UPDATE);
                new Thread(() -> fetch(dialog), "apk-download").start();
            });
        }
    }

    private void click(int id) {
        if (configuration.getButtonClickListener() != null) configuration.getButtonClickListener().onButtonClick(id);
    }

    /** Downloads the APK; forcedDialog (forced mode) shows the progress and closes when done. */
    private void fetch(AlertDialog forcedDialog) {
        Button update = forcedDialog == null ? null : forcedDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        OnDownloadListenerAdapter listener = configuration.getOnDownloadListener();
        File apk = new File(context.getExternalCacheDir(), apkName);
        try {
            if (listener != null) main.post(listener::start);
            HttpURLConnection c = (HttpURLConnection) new URL(apkUrl).openConnection();
            int max = c.getContentLength();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                int n, done = 0;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    int progress = done;
                    if (listener != null) main.post(() -> listener.downloading(max, progress));
                    if (update != null) main.post(() -> update.setText(max > 0 ? "下载中 " + progress * 100L / max + "%" : "下载中"));
                }
            } finally {
                c.disconnect();
            }
            main.post(() -> {
                if (forcedDialog != null) forcedDialog.dismiss();
                if (listener != null) listener.done(apk);
                if (configuration.isJumpInstallPage()) install(apk);
            });
        } catch (Exception e) {
            if (listener != null) main.post(() -> listener.error(e));
            if (update != null) main.post(() -> {
                update.setText("升级");
                update.setEnabled(true);
            });
        }
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
