/*
 * Keeps itself as a static instance for getInstance and starts Umeng with the key and channel from
 * UnityConstant. A failed init is logged and the app carries on.
 */
package com.galvelin.daluandou.android.appsdkdex.unity;

import android.app.Application;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

// The application: starts Umeng, which records nothing before it is started.
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        try {
            UMConfigure.init(this, UnityConstant.YOUR_UMENG_KEY, UnityConstant.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        } catch (Throwable e) {
            Log.d("App", "UMConfigure.init " + e);
        }
    }
}
