package com.galvelin.daluandou.android.appsdkdex.listener;

// The game's native ad requests: load, show and close.
public interface UnityNativeListener {
    void onAdNativeReady();

    void onAdNativeStart();

    void onAdNativeClose();
}
