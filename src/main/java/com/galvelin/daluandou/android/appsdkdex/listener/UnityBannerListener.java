package com.galvelin.daluandou.android.appsdkdex.listener;

// The outcome of a rewarded video that the game asked for.
public interface UnityBannerListener {
    void onAdSuccess();

    void onAdError();

    void onAdClose();
}
