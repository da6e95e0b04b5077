/*
 * Relays the game's static calls to the listeners an instance registered. The fields are static,
 * so a later registration replaces the earlier one. Each call does nothing while its listener is
 * null, so calls made before registration are dropped, not queued.
 */
package com.galvelin.daluandou.android.appsdkdex.unity;

import com.galvelin.daluandou.android.appsdkdex.listener.UnityNativeListener;
import com.galvelin.daluandou.android.appsdkdex.listener.UnityShareListener;

// The game's native ad and share requests: the game calls the static methods, the activity listens.
public class UnityWMAd {
    private static UnityNativeListener nativeListener;
    private static UnityShareListener shareListener;

    public void onNotificationNative(UnityNativeListener listener) {
        nativeListener = listener;
    }

    public void onNotificationShare(UnityShareListener listener) {
        shareListener = listener;
    }

    /**
     * The listener is called directly, on whatever thread the game calls from.
     */
    public static void loadNativeAd() {
        if (nativeListener != null) {
            nativeListener.onAdNativeReady();
        }
    }

    public static void showNativeAd() {
        if (nativeListener != null) {
            nativeListener.onAdNativeStart();
        }
    }

    public static void closeNativeAd() {
        if (nativeListener != null) {
            nativeListener.onAdNativeClose();
        }
    }

    public static void shareMessage(String msgType) {
        if (shareListener != null) {
            shareListener.onShare(msgType);
        }
    }
}
