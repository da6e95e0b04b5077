// Part of the Wangmai ad SDK stand-in: the rewarded video's callbacks.
package com.wangmai.common;

public interface XAdRewardVideoListener {
    void onAdRequest();
    void onNoAd(String msg);
    void onAdReady();
    void onExposure();
    void onReward();
    void onAdClose();
}
