/*
 * Counts activities that have started but not yet stopped, using the application's lifecycle
 * callbacks. A step from 0 to 1 means the app came to the front. A step from 1 to 0 means it went
 * to the back. Only the started and stopped callbacks do anything.
 */
package com.galvelin.daluandou.android.rubber.games;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Tells when the app comes to the front (first activity started) and goes to the back (last one stopped).
public class AppFrontBackHelper {
    /**
     * Lifecycle callbacks arrive on the main thread, so the count needs no locking.
     */
    private int activityCount;

    public void register(Application application, OnAppStatusListener listener) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment tests the old value. The first activity to start sees 0,
                // fires onFront and leaves the count at 1.
                if (activityCount++ == 0) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The pre-decrement tests the new value. With A and B started, stopping B leaves 1
                // and stopping A leaves 0, which fires onBack. When one activity opens another,
                // the new one starts before the old one stops, so the count stays above 0 and the
                // app neither goes to the back nor returns to the front.
                if (--activityCount == 0) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

            @Override
            public void onActivityResumed(Activity activity) { }

            @Override
            public void onActivityPaused(Activity activity) { }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

            @Override
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
