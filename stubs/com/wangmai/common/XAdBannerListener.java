// Part of the Wangmai ad SDK stand-in: the banner ad's callbacks.
package com.wangmai.common;

public interface XAdBannerListener {
    void onAdRequest();
    void onNoAd(String msg);
    void onAdReady();
    void onExposure();
    void onClick();
    void onAdClose();
}
