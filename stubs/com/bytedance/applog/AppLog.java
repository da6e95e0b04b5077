// Stand-in for the AppLog analytics SDK: it keeps its settings and logs them; nothing is sent.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class AppLog {
    private static boolean enableLog;
    private static InitConfig config;
    private static HashMap header;

    public static void setEnableLog(boolean enable) { enableLog = enable; }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.d("AppLog", "init " + initConfig.appId + " channel " + initConfig.channel + " log " + enableLog);
    }

    public static void setHeaderInfo(HashMap headerInfo) {
        header = headerInfo;
        Log.d("AppLog", "header " + headerInfo);
    }
}
