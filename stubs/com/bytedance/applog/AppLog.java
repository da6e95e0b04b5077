// Stand-in for the AppLog analytics SDK: it logs the settings it is given; nothing is sent.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AppLog {
    private static boolean enableLog;

    public static void setEnableLog(boolean enable) { enableLog = enable; }

    public static void init(Context context, InitConfig initConfig) {
        Log.d("AppLog", "init " + initConfig.appId + " channel " + initConfig.channel + " log " + enableLog);
    }

    public static void setHeaderInfo(HashMap headerInfo) {
        Log.d("AppLog", "header " + headerInfo);
    }
}
