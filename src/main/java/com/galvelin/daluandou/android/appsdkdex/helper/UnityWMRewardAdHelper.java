/*
 * Loads one rewarded video each time the game calls showRewardVideo, on the UI thread of
 * UnityPlayer's current activity. The ad SDK drives the rest through callbacks. onAdReady shows
 * the ad, and onReward marks it earned. onNoAd and onAdClose tell both the registered
 * UnityBannerListener and the game. The game's "showRewardAdCallback" gets "0" when the reward was
 * earned and "1" otherwise. All three fields are static and shared by every request.
 */
package com.galvelin.daluandou.android.appsdkdex.helper;

import android.app.Activity;
import android.util.Log;

import com.galvelin.daluandou.android.appsdkdex.listener.UnityBannerListener;
import com.galvelin.daluandou.android.appsdkdex.unity.UnityConstant;
import com.unity3d.player.UnityPlayer;
import com.wangmai.appsdkdex.rewardvideo.WMRewardVideoAd;
import com.wangmai.common.XAdRewardVideoListener;

// The game's rewarded video: loads one, shows it when ready and tells the game whether it was earned.
public class UnityWMRewardAdHelper {
    /**
     * Set through the instance method onNotificationBanner but read by the static callbacks. Those
     * callbacks call it without a null check, so it has to be registered before the first video.
     */
    private static UnityBannerListener bannerListener;
    private static WMRewardVideoAd rewardVideoAd;
    /**
     * Cleared at the start of each request and set only by onReward. As a result, onAdClose
     * reports an earned reward only when onReward fired in between.
     */
    private static boolean isReward;

    public void onNotificationBanner(UnityBannerListener listener) {
        bannerListener = listener;
    }

    public static void showRewardVideo() {
        Activity activity = UnityPlayer.currentActivity;
        // A throw while building the ad is caught and logged. In that case the game gets no
        // callback at all.
        activity.runOnUiThread(() -> {
            try {
                isReward = false;
                rewardVideoAd = new WMRewardVideoAd(activity, UnityConstant.YOUR_APP_TOKEN, UnityConstant.YOUR_APP_KEY,
                        UnityConstant.YOUR_REWARD_POSID, new XAdRewardVideoListener() {
                    @Override
                    public void onAdRequest() {
                        Log.d("UnityWMRewardAdHelper", "onAdRequest");
                    }

                    @Override
                    public void onNoAd(String msg) {
                        Log.d("UnityWMRewardAdHelper", "onNoAd " + msg);
                        // Having no ad counts as a failed reward, so the game gets "1".
                        bannerListener.onAdError();
                        UnityConstant.callUnity("Main Camera", "showRewardAdCallback", "1");
                    }

                    @Override
                    public void onAdReady() {
                        bannerListener.onAdSuccess();
                        // The ad is shown as soon as it is ready. The game gets no separate ready
                        // signal.
                        rewardVideoAd.show();
                    }

                    @Override
                    public void onExposure() {
                        Log.d("UnityWMRewardAdHelper", "onExposure");
                    }

                    @Override
                    public void onReward() {
                        isReward = true;
                    }

                    @Override
                    public void onAdClose() {
                        bannerListener.onAdClose();
                        // Example: onReward and then onAdClose sends "0". Closing without onReward
                        // sends "1".
                        UnityConstant.callUnity("Main Camera", "showRewardAdCallback", isReward ? "0" : "1");
                    }
                });
            } catch (Throwable e) {
                Log.d("UnityWMRewardAdHelper", "showRewardVideo " + e);
            }
        });
    }
}
