// Part of the Wangmai ad SDK stand-in: the splash ad's callbacks.
package com.wangmai.common;

public interface XAdSplashListener {
    void onAdRequest();
    void onNoAd(String msg);
    void onExposure();
    void onClick();
    void onAdDismissed();
}
