// Stand-in for the Wangmai rewarded video: a placeholder over the activity that loads on the main thread, rewards after 5 s and closes on a click.
package com.wangmai.appsdkdex.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wangmai.common.XAdPlaceholder;
import com.wangmai.common.XAdRewardVideoListener;

/**
 * Nothing is fetched or played: a non-empty position id turns ready on the main thread, and a 5 s
 * timer gives the reward.
 */
public class WMRewardVideoAd {
    private final Activity activity;
    private final XAdRewardVideoListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WMRewardVideoAd(Activity activity, String appToken, String appKey, String posId, XAdRewardVideoListener listener) {
        this.activity = activity;
        this.listener = listener;
        handler.post(() -> {
            listener.onAdRequest();
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAd("empty position id");
            } else {
                listener.onAdReady();
            }
        });
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        XAdPlaceholder.show(activity, content, 0xFF6A1B9A, v -> {
            handler.removeCallbacksAndMessages(null);
            content.removeView(v);
            listener.onAdClose();
        });
        listener.onExposure();
        handler.postDelayed(listener::onReward, 5000);
    }
}
