package com.galvelin.daluandou.android.appsdkdex.helper;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

// Reads the device's anonymous id and keeps it for the reports.
public class UnityUtils {
    public static String getOaid(Context context) {
        // No OAID SDK is at hand: ANDROID_ID stands in for the OAID.
        String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        context.getSharedPreferences("unity", Context.MODE_PRIVATE).edit().putString("oaid", oaid).apply();
        Log.d("UnityUtils", "getOaid " + oaid);
        return oaid;
    }
}
