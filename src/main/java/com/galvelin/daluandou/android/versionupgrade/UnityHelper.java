package com.galvelin.daluandou.android.versionupgrade;

import android.app.Activity;
import android.net.Uri;

import com.galvelin.daluandou.android.appsdkdex.unity.UnityConstant;

// Hands the link that opened the activity to the game.
public class UnityHelper {
    public static void checkUrlScheme(Activity activity) {
        Uri data = activity.getIntent().getData();
        if (data != null) {
            UnityConstant.callUnity("Main Camera", "onUrlScheme", data.toString());
        }
    }
}
