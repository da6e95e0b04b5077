package com.galvelin.daluandou.android.appsdkdex.helper;

import android.app.Activity;
import android.util.Log;

import com.galvelin.daluandou.android.appsdkdex.unity.UnityConstant;

// Gets the game's config from the game's server and hands it to the game.
public class UnityConfigHelper {
    public static void fetchGameConfig(Activity activity) {
        new Thread(() -> {
            try {
                String config = UnityHttp.request("/config", null);
                activity.runOnUiThread(() -> UnityConstant.callUnity("Main Camera", "onGameConfig", config));
            } catch (Throwable e) {
                Log.d("UnityConfigHelper", "fetchGameConfig " + e);
            }
        }).start();
    }
}
