// Stand-in for the Wangmai splash ad: a placeholder in the container, dismissed 5 s after its exposure.
package com.wangmai.appsdkdex.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wangmai.common.XAdPlaceholder;
import com.wangmai.common.XAdSplashListener;

/**
 * Nothing is fetched: any non-empty position id shows the placeholder at once, and a 5 s timer
 * calls onAdDismissed.
 */
public class WMSplashad {
    private final ViewGroup container;
    private View placeholder;

    public WMSplashad(Activity activity, ViewGroup container, String appToken, String appKey, String posId, String extra, XAdSplashListener listener) {
        this.container = container;
        listener.onAdRequest();
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAd("empty position id");
            return;
        }
        placeholder = XAdPlaceholder.show(activity, container, 0xFFC62828, v -> listener.onClick());
        listener.onExposure();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (placeholder != null) {
                listener.onAdDismissed();
            }
        }, 5000);
    }

    public void wmSplashOnDestroy() {
        if (placeholder != null) {
            container.removeView(placeholder);
            placeholder = null;
        }
    }
}
