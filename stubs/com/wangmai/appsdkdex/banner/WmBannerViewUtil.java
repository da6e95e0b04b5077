// Stand-in for the Wangmai banner ad: a placeholder in the banner container.
package com.wangmai.appsdkdex.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wangmai.common.XAdBannerListener;
import com.wangmai.common.XAdPlaceholder;

/**
 * Nothing is fetched: any non-empty position id gets the placeholder at once.
 */
public class WmBannerViewUtil {
    public WmBannerViewUtil(Activity activity, String appToken, String appKey, String posId, ViewGroup container, int style, String extra, XAdBannerListener listener) {
        listener.onAdRequest();
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAd("empty position id");
            return;
        }
        XAdPlaceholder.show(activity, container, 0xFF2E7D32, v -> listener.onClick());
        listener.onAdReady();
        listener.onExposure();
    }
}
