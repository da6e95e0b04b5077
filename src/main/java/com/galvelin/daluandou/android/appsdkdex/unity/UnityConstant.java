package com.galvelin.daluandou.android.appsdkdex.unity;

import com.unity3d.player.UnityPlayer;

// The app's keys, ad positions and server address, and the call into the game.
public class UnityConstant {
    public static String CHANNEL = "YOUR_CHANNEL";
    public static String YOUR_UMENG_KEY = "YOUR_UMENG_KEY";
    public static String YOUR_APP_TOKEN = "YOUR_APP_TOKEN";
    public static String YOUR_APP_KEY = "YOUR_APP_KEY";
    public static String YOUR_SPLASH_POSID = "YOUR_SPLASH_POSID";
    public static String YOUR_BANNER_POSID = "YOUR_BANNER_POSID";
    public static String YOUR_NATIVE_POSID = "YOUR_NATIVE_POSID";
    public static String YOUR_REWARD_POSID = "YOUR_REWARD_POSID";
    // The game's server, on this machine unless set otherwise.
    public static String SERVER_URL = "http://localhost:8765";

    public static void callUnity(String gameObject, String method, String message) {
        UnityPlayer.UnitySendMessage(gameObject, method, message);
    }
}
