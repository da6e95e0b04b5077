// Stand-in for the Unity engine's player view: it logs each call that reaches the engine.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Unlike Unity's UnityPlayer, which runs and draws the game, this view draws nothing and each
 * engine call, UnitySendMessage included, only logs.
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", "UnitySendMessage " + gameObject + " " + method + " " + message);
    }

    public void pause() { Log.d("UnityPlayer", "pause"); }

    public void resume() { Log.d("UnityPlayer", "resume"); }

    public void destroy() { Log.d("UnityPlayer", "destroy"); }

    public void lowMemory() { Log.d("UnityPlayer", "lowMemory"); }

    public void configurationChanged(Configuration newConfig) { Log.d("UnityPlayer", "configurationChanged " + newConfig.orientation); }

    public void windowFocusChanged(boolean hasFocus) { Log.d("UnityPlayer", "windowFocusChanged " + hasFocus); }

    public boolean injectEvent(InputEvent event) {
        Log.d("UnityPlayer", "injectEvent " + event);
        return true;
    }
}
