/*
 * Fetches "/version" from the game's server on a new thread, expecting JSON with an int
 * versionCode and a string url. When that versionCode is above the installed one, it shows a
 * dialog on the UI thread whose button opens the url with ACTION_VIEW. Otherwise it returns
 * quietly. Bad JSON, missing keys and network errors are caught and logged, and no dialog appears.
 */
package com.galvelin.daluandou.android.versionupgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.galvelin.daluandou.android.R;
import com.galvelin.daluandou.android.appsdkdex.helper.UnityHttp;

import org.json.JSONObject;

// Asks the game's server for the newest version and offers its download when it is newer.
public class UpgradeVersionCheckOperator {
    private static UpgradeVersionCheckOperator instance;

    /**
     * synchronized, so two threads that call it first at the same moment still create only one
     * instance.
     */
    public static synchronized UpgradeVersionCheckOperator getInstance() {
        if (instance == null) {
            instance = new UpgradeVersionCheckOperator();
        }
        return instance;
    }

    public void checkVersion(Activity activity) {
        new Thread(() -> {
            try {
                JSONObject version = new JSONObject(UnityHttp.request("/version", null));
                int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                Log.d("UpgradeVersionCheck", "newest " + version.getInt("versionCode") + " installed " + installed);
                // An equal code counts as up to date. Newest 1 with installed 1 returns here,
                // while newest 2 with installed 1 goes on to the dialog.
                if (version.getInt("versionCode") <= installed) {
                    return;
                }
                // The url is read on the worker thread, so a missing url throws here and is logged
                // before any dialog is built.
                String url = version.getString("url");
                // The dialog is built on the UI thread because this code runs on a worker thread.
                activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                        .setTitle(R.string.upgrade_title)
                        .setMessage(R.string.upgrade_message)
                        .setPositiveButton(R.string.upgrade_button,
                                (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))))
                        .show());
            } catch (Throwable e) {
                Log.d("UpgradeVersionCheck", "checkVersion " + e);
            }
        }).start();
    }
}
