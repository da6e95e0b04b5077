// Part of the Wangmai ad SDK stand-in: the native express ad's callbacks.
package com.wangmai.common;

public interface XAdNativeExpressListener {
    void onAdRequest();
    void onNoAd(String msg);
    void onAdReady();
    void onADIsVideo(boolean isVideo);
    void onExposure();
    void onClick();
    void onAdClose();
}
