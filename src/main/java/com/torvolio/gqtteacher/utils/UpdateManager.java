/*
 * Checks for a newer app version on a pool thread and reports back on the main thread. checkUpdate
 * fetches the version JSON over HttpURLConnection and compares its version_code with the installed
 * versionCode. It posts the outcome to mHandler, which shows the dialog or a toast. The dialog's
 * download button opens the given URL in whatever app handles ACTION_VIEW.
 */
package com.torvolio.gqtteacher.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torvolio.gqtteacher.api.Configs;
import com.torvolio.gqtteacher.app.MyApplication;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server for the newest app version (GET <base>/app_version) and, when it is newer than
 * the installed one, offers its download link in a dialog.
 */
public class UpdateManager {

    private Context mContext;
    /**
     * Bound to the main looper, so posts from the pool thread run where dialogs and toasts may be
     * shown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    /**
     * Runs the check in the background. With isAuto true (the check at start) nothing is shown
     * when the app is current or the check fails; with false a toast says so.
     */
    public void checkUpdate(final boolean isAuto) {
        MyApplication.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            Configs.getString(Configs.BASE_URL) + "/app_version").openConnection();
                    JsonNode data;
                    try {
                        // Only the data object is kept. A missing data key gives null, and the get
                        // calls below then throw into the catch, like a network error.
                        data = new ObjectMapper().readTree(connection.getInputStream()).get("data");
                    } finally {
                        connection.disconnect();
                    }
                    // Example: a server code of 12 against an installed 11 shows the dialog, while
                    // 11 against 11 shows the toast only on a manual check.
                    final int versionCode = data.get("version_code").asInt();
                    final String versionName = data.get("version_name").asText();
                    final String url = data.get("url").asText();
                    // Read on the pool thread; a failure here also ends in the catch.
                    final int installedCode = mContext.getPackageManager()
                            .getPackageInfo(mContext.getPackageName(), 0).versionCode;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (versionCode > installedCode) {
                                showUpdateDialog(versionName, url);
                            } else if (!isAuto) {
                                CustomToast.showToast(mContext, "当前已是最新版本");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Automatic checks fail silently, so a start without network shows nothing.
                    if (!isAuto) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CustomToast.showToast(mContext, "检查更新失败，请稍后重试");
                            }
                        });
                    }
                }
            }
        });
    }

    private void showUpdateDialog(String versionName, final String url) {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage("新版本 " + versionName + " 已发布，是否下载更新？")
                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The URL is not checked; if no app handles it, startActivity throws on
                        // the main thread.
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
