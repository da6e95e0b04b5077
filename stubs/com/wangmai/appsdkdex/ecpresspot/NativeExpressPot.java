// Stand-in for the Wangmai native express ad: a placeholder in the native container.
package com.wangmai.appsdkdex.ecpresspot;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wangmai.common.XAdNativeExpressListener;
import com.wangmai.common.XAdPlaceholder;

/**
 * Nothing is fetched: any non-empty position id gets a non-video placeholder at once.
 */
public class NativeExpressPot {
    public NativeExpressPot(Activity activity, String appToken, String appKey, String posId, ViewGroup container, String extra, XAdNativeExpressListener listener) {
        listener.onAdRequest();
        if (TextUtils.isEmpty(posId)) {
            listener.onNoAd("empty position id");
            return;
        }
        XAdPlaceholder.show(activity, container, 0xFF1565C0, v -> listener.onClick());
        listener.onADIsVideo(false);
        listener.onAdReady();
        listener.onExposure();
    }
}
