/*
 * Hosts the Unity game view as the activity's content and layers a cover dialog, splash, banner
 * and native ad views on top of it. On creation it sets up the AppLog analytics, builds the
 * UnityPlayer, shows the cover and schedules delayed startup work. It also registers a
 * foreground/background listener that can load the splash ad again. Listeners from
 * UnityWMRewardAdHelper and UnityWMAd drive banner reloads, the building and visibility of the
 * native view, and a share flow that may ask for storage permissions first. The splash and banner
 * only load when storage and phone-state permissions are all granted, and lifecycle and input
 * events are forwarded to mUnityPlayer.
 */
package com.galvelin.daluandou.android.rubber.games;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvelin.daluandou.android.R;
import com.galvelin.daluandou.android.appsdkdex.helper.UnityConfigHelper;
import com.galvelin.daluandou.android.appsdkdex.helper.UnityHttp;
import com.galvelin.daluandou.android.appsdkdex.helper.UnityUtils;
import com.galvelin.daluandou.android.appsdkdex.helper.UnityWMRewardAdHelper;
import com.galvelin.daluandou.android.appsdkdex.helper.UnityWMShareHelper;
import com.galvelin.daluandou.android.appsdkdex.listener.UnityBannerListener;
import com.galvelin.daluandou.android.appsdkdex.listener.UnityNativeListener;
import com.galvelin.daluandou.android.appsdkdex.unity.App;
import com.galvelin.daluandou.android.appsdkdex.unity.UnityConstant;
import com.galvelin.daluandou.android.appsdkdex.unity.UnityWMAd;
import com.galvelin.daluandou.android.versionupgrade.UnityHelper;
import com.galvelin.daluandou.android.versionupgrade.UpgradeVersionCheckOperator;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.wangmai.appsdkdex.banner.WmBannerViewUtil;
import com.wangmai.appsdkdex.ecpresspot.NativeExpressPot;
import com.wangmai.appsdkdex.splash.WMSplashad;
import com.wangmai.common.XAdBannerListener;
import com.wangmai.common.XAdNativeExpressListener;
import com.wangmai.common.XAdSplashListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every ad view is added as a child of mUnityPlayer, so it draws over the game rather than in a
 * separate layout.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Created by initSplash; the 7 s startup task calls wmSplashOnDestroy on it only if a splash
     * was actually created.
     */
    private WMSplashad wmSplashad;
    /**
     * Full-screen splash container. It is removed from the player on no-ad, click or dismiss, and
     * also whenever checkHasPermissions finds a permission missing.
     */
    private WMtesViewReletive wMtesViewReletive;
    private NativeExpressPot nativeExpressPot;
    protected UnityPlayer mUnityPlayer;
    private RelativeLayout layoutBanner;
    /**
     * Set by the banner listener's onAdSuccess and never cleared in this class, so once true it
     * stays true for the activity's life.
     */
    private boolean isLoadVideoSuccess;
    /**
     * One-shot guard for updateBanner. Nothing here resets it, so after the first scheduled load
     * every later call, including the one from onAdClose, returns before scheduling.
     */
    private boolean isUpdateBanner;
    /**
     * isOpenShare and ShareMsgType carry a pending share across a permission request, so
     * onRequestPermissionsResult can finish it with the same message type.
     */
    private boolean isOpenShare;
    private String ShareMsgType;
    /**
     * An instance field starting at false, so each new activity instance runs the first-launch
     * block once.
     */
    private boolean isFirst;
    private int nativeColorIndex;
    private Runnable runnableNative;
    private Handler handlerNative = new Handler();
    /**
     * StartTime and EndTime are wall-clock milliseconds taken on going to background and returning
     * to foreground.
     */
    private long EndTime;
    private long StartTime;
    /**
     * Makes onFront act once per return, because onBack must set it false again before the next
     * one counts.
     */
    private boolean isForeground = false;
    /**
     * Non-cancelable cover shown at launch; it is dismissed by the 7 s task or earlier by the
     * splash's onExposure.
     */
    private RewardsDialog rewardDialog;
    private UpgradeVersionCheckOperator upgradeVersionCheckOperator;
    /**
     * Order matters here: AppLog is configured first, the Unity arguments are fixed before the
     * player exists, and the player must be the content view before any overlay is added to it.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* begin of initialize AppLog */
              InitConfig config = new  InitConfig("YOUR_APPLOG_APP_ID",UnityConstant.CHANNEL);
              config.setUriConfig(0);
              AppLog.setEnableLog(false);
              config.setEnablePlay(true);
              // The header map is attached after init, and its values are fixed constants, the
              // same on every launch.
              AppLog.init(UnityPlayerActivity.this, config);
              HashMap header = new HashMap();
              header.put("levels",8);
              header.put("genders","female");
              AppLog.setHeaderInfo(header);
        /* end of initialize AppLog */
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        // The value from the override hook is written back into the intent before UnityPlayer is
        // constructed, so the player reads the adjusted arguments.
        getIntent().putExtra("unity", cmdLine);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        UnityHelper.checkUrlScheme(UnityPlayerActivity.this);

        if (!isFirst){
            isFirst = true;

            // Startup is staggered. OAID is read at 5 s, the cover dialog is dismissed at 7 s, and
            // the startup report and version check run at 8 s. The banner is loaded 15 s after
            // updateBanner.
            try {
                new Handler().postDelayed(()->UnityUtils.getOaid(this),5000);
                new Handler().postDelayed(()->{

                    // The startup report runs before the version check; getInstance may return
                    // null, and the check is then skipped.
                    UnityHttp.dataReporting(UnityPlayerActivity.this,"startUp", "startUpValue");

                    upgradeVersionCheckOperator = UpgradeVersionCheckOperator.getInstance();

                    if (upgradeVersionCheckOperator != null){
                            upgradeVersionCheckOperator.checkVersion(UnityPlayerActivity.this);
                    }

                },8000);

            } catch (Throwable e) {
            }

            UnityConfigHelper.fetchGameConfig(this);
            // The cover is a RelativeLayout with the main color and a full-screen background
            // image, wrapped in WMtesViewGroup and used as the dialog's content.
            WMtesViewGroup wMtesViewGroup = new WMtesViewGroup(this);
            RelativeLayout relativeLayout = new RelativeLayout(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(params);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
            ImageView imageView = new ImageView(this);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(imageParams);
            imageView.setBackgroundResource(R.drawable.unity_bg);
            relativeLayout.addView(imageView);
            wMtesViewGroup.addView(relativeLayout);
            rewardDialog = new RewardsDialog(this, R.style.wm_rew,wMtesViewGroup);
            // Because it is non-cancelable, back presses and outside touches do nothing; only code
            // dismisses it.
            rewardDialog.setCancelable(false);
            rewardDialog.setCanceledOnTouchOutside(false);
            if (rewardDialog!= null){
                rewardDialog.show();
            }
            // Reports focus to the player directly, since the shown dialog takes window focus away
            // from the activity.
            mUnityPlayer.windowFocusChanged(true);
            // Runs whether or not a splash ever loaded, so the cover is gone by 7 s at the latest.
            new Handler().postDelayed(()->{
                if (wmSplashad != null) {
                    wmSplashad.wmSplashOnDestroy();
                }
                rewardDialog.dismiss();
            },7000);
            // Adds a splash only if all three permissions are granted; otherwise the cover alone
            // is shown.
            updateSplash();
        }

        new AppFrontBackHelper().register(App.getInstance(), new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                try {
                    // Example: going to background at StartTime and returning 45 000 ms later
                    // gives AllTime 45, which is more than 30, so a new splash is requested. A 30
                    // 999 ms gap truncates to 30 and does not.
                    if (!isForeground){
                        EndTime = System.currentTimeMillis();
                        // StartTime stays 0 until the first onBack, so the first onFront at launch
                        // only marks the app as foreground.
                        if (StartTime > 0){
                            long AllTime = (EndTime - StartTime) / 1000;
                            if (AllTime > 30){
                                updateSplash();
                            }
                        }

                        isForeground = true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBack() {
                try {
                    //应用退到后台
                    StartTime = System.currentTimeMillis();
                    isForeground = false;

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });

        // The banner container must exist before updateBanner's delayed task passes layoutBanner
        // to the banner loader.
        setBannerViewSize();
        updateBanner();
        UnityWMRewardAdHelper wmRewardAdHelper = new UnityWMRewardAdHelper();
        wmRewardAdHelper.onNotificationBanner(new UnityBannerListener() {
            @Override
            public void onAdSuccess() {
                // Only this success flag gates the reload in onAdClose; errors are ignored.
                isLoadVideoSuccess = true;
            }

            @Override
            public void onAdError() {

            }

            @Override
            public void onAdClose() {
                // The banner is requested again only after a rewarded video has loaded
                // successfully at least once.
                if (isLoadVideoSuccess){
                    updateBanner();
                }
            }
        });

        // The native view is rebuilt on ready, shown on start and hidden on close; start and close
        // switch to the UI thread because the callbacks may arrive from elsewhere.
        UnityWMAd wmAd = new UnityWMAd();
        wmAd.onNotificationNative(new UnityNativeListener() {
            @Override
            public void onAdNativeReady() {
                Log.d("UnityWMAd", "onAdNativeReady");
                updateNative();
            }

            @Override
            public void onAdNativeStart() {
                Log.d("UnityWMAd", "onAdNativeStart");
                runOnUiThread(()->{
                    try {
                        // viewNative is null until the first ready, so the catch also absorbs a
                        // start that comes earlier.
                        viewNative.setVisibility(View.VISIBLE);
                    } catch (Throwable e) {
                    }
                });
            }

            @Override
            public void onAdNativeClose() {
                Log.d("UnityWMAd", "onAdNativeClose");
                runOnUiThread(()->{
                    try {
                            viewNative.setVisibility(View.GONE);
                    } catch (Throwable e) {
                        }
                    });
                }
        });

        UnityWMAd shareWMAd = new UnityWMAd();
        // The type and flag are stored before permissions are checked, so a share interrupted by a
        // permission prompt can resume with the same type.
        shareWMAd.onNotificationShare((msType)->{
            ShareMsgType = msType;
            isOpenShare = true;
            updatePermissions(msType);

        });
    }

    /**
     * Inflates the banner layout onto the player and sizes its container to the full width and one
     * sixth of the screen width in height, pinned to the bottom. Example: 1080 px wide gives a 180
     * px tall banner.
     */
    private void setBannerViewSize() {
        View v = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.unity_banner_layout, null);
        mUnityPlayer.addView(v);
        layoutBanner = v.findViewById(R.id.layout_banner);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                UnityPlayerActivity.getWindowWidth(getApplicationContext()) / 6);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutBanner.setLayoutParams(params);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the critical level is passed on to the player; lighter trim levels just reach the
        // superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }
    // Pass any events not handled by (unfocused) views straight to UnityPlayer
// 将所有未被(未交点的)视图处理的事件直接传递给UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }

    @Override
    public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }
    /**
     * Override hook for Unity's launch arguments; this class returns them unchanged.
     */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Only replaces the stored intent so getIntent returns the newest one; the command-line
        // hook is not run again.
        setIntent(intent);
    }

    // Quit Unity
// 退出Unity
    @Override
    protected void onDestroy ()
    {
        // The player is destroyed before the superclass finishes tearing down the activity.
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    // Pause Unity
// 暂停Unity
    @Override
    protected void onPause()
    {
        super.onPause();
        try {
            // A failure in the player's pause is logged so that MobclickAgent's session pause
            // below still runs.
            mUnityPlayer.pause();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Paired with MobclickAgent.onResume in onResume to bracket the session.
        MobclickAgent.onPause(this);
    }

    // Resume Unity
// 恢复Unity
    @Override
    protected void onResume()
    {
        super.onResume();
        try {
            mUnityPlayer.resume();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        MobclickAgent.onResume(this);
        // START_APP is logged on every resume: from Android M only when all three permissions are
        // granted, below M always. The permission check can also remove the splash view as a side
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkHasPermissions()) {
                GDTAction.logAction("START_APP");
            }
        }else{
            GDTAction.logAction("START_APP");
        }

    }

    // Low Memory Unity
// 低内存Unity
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Notify Unity of the focus change.
// 通知Unity焦点改变。
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        try {
            // Exceptions from the player are swallowed so a focus change cannot crash the
            // activity.
            mUnityPlayer.windowFocusChanged(hasFocus);
        } catch (Throwable e) {
        }
    }

// Force event injection by overriding dispatchKeyEvent().
// 通过重写dispatchKeyEvent()强制事件注入。
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events go straight to the player; others take normal dispatch,
        // which reaches the onKeyDown and onKeyUp overrides.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Checks only the two storage permissions, not phone state. It requests the missing ones with
     * code 101, or shares at once when none are missing or the device is below Android M.
     */
    private void updatePermissions(String msgType) {
        try {
            List<String> needPermissions = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};

                for (String permission : PERMISSIONS) {
                    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        needPermissions.add(permission);
                    }
                }
                String[] permissions = needPermissions.toArray(new String[needPermissions.size()]);
                if (permissions.length > 0) {
                    requestPermissions(permissions, 101);
                } else {
                    UnityWMShareHelper.onShare(UnityPlayerActivity.this, msgType);
                }
            } else {
                UnityWMShareHelper.onShare(UnityPlayerActivity.this, msgType);
            }
        } catch (Throwable e) {

        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Shares whenever a share is pending, whatever the request code or grant results, and
        // clears the flag so one request shares once.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isOpenShare){
            isOpenShare = false;
            UnityWMShareHelper.onShare(UnityPlayerActivity.this, ShareMsgType);
        }
    }

    /**
     * Gate for initSplash; exceptions from either step are swallowed.
     */
    private void updateSplash() {

        try {
        if (checkHasPermissions()){
            initSplash();
        }
        } catch (Throwable e) {
        }
    }

    /**
     * Returns true only when storage read/write and phone-state permissions are all granted, or
     * below Android M. If any is missing it also removes the splash container, and any exception
     * counts as not granted.
     */
    private boolean checkHasPermissions() {
        try {
            List<String> permissionsList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
                };
                for (String permission : PERMISSIONS) {
                    if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(permission);
                    }
                }

                if (!permissionsList.isEmpty()) {
                    if (wMtesViewReletive != null){
                        mUnityPlayer.removeView(wMtesViewReletive);
                    }

                    return false;
                } else {
                    return true;
                }

            } else {
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Each call builds a new full-screen container over the game and hands it to WMSplashad. The
     * previous reference is overwritten, so later removals only act on the newest container.
     */
    private void initSplash() {
        try {
            Log.d("UnitySpalsh","initSplash ");
            wMtesViewReletive = new WMtesViewReletive(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            wMtesViewReletive.setLayoutParams(params);
            mUnityPlayer.addView(wMtesViewReletive);
            wmSplashad = new WMSplashad(this, wMtesViewReletive, UnityConstant.YOUR_APP_TOKEN,
                    UnityConstant.YOUR_APP_KEY, UnityConstant.YOUR_SPLASH_POSID, null, new XAdSplashListener() {
                @Override
                public void onExposure() {
                    // The cover dialog is dismissed as soon as the splash is shown, before the 7 s
                    // task would do it.
                    rewardDialog.dismiss();
                }

                @Override
                public void onAdRequest() {
                }

                @Override
                public void onNoAd(String msg) {
                    // No-ad, click and dismiss all take the container off the player, so the game
                    // is visible again.
                    if (wMtesViewReletive != null){
                        mUnityPlayer.removeView(wMtesViewReletive);
                    }

                }

                @Override
                public void onClick() {
                    if (wMtesViewReletive != null){
                        mUnityPlayer.removeView(wMtesViewReletive);
                    }

                }

                @Override
                public void onAdDismissed() {
                    if (wMtesViewReletive != null){
                        mUnityPlayer.removeView(wMtesViewReletive);
                    }

                }
            });

        } catch (Throwable e) {
        }
    }

    /**
     * The banner is scheduled only when permissions are granted and no load has been scheduled
     * yet; the delayed task fills layoutBanner.
     */
    private void updateBanner() {

        try {
            Log.d("UnitySpalsh","upadateBacheckHasPermissions");
            if (checkHasPermissions()){
                if (isUpdateBanner){
                    return;
                }
                isUpdateBanner = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("UnitySpalsh","upadateBanner ");
                        new WmBannerViewUtil(UnityPlayerActivity.this, UnityConstant.YOUR_APP_TOKEN,
                                UnityConstant.YOUR_APP_KEY, UnityConstant.YOUR_BANNER_POSID, layoutBanner, 3, null, new XAdBannerListener() {
                            @Override
                            public void onAdRequest() {
                                Log.d("UnitySpalsh","onAdRequest: ");
                            }

                            @Override
                            public void onNoAd(String s) {
                                Log.d("UnitySpalsh","onNoAd: " + s);
                            }

                            @Override
                            public void onExposure() {
                                Log.d("UnitySpalsh","onExposure: ");
                            }

                            @Override
                            public void onClick() { }

                            @Override
                            public void onAdReady() { }

                            @Override
                            public void onAdClose() { }
                        });
                    }
                },15000);

            }
        } catch (Throwable e) {
        }
    }

    /**
     * The current native ad view, or null until the first ready notification; it is replaced on
     * each rebuild.
     */
    View viewNative;

    /**
     * The whole rebuild runs on the UI thread because it adds and removes views on the player.
     */
    final void  updateNative(){

        try {
            runOnUiThread(()->{
                // Each ready notification replaces the previous native view, and its ad, with a fresh one.
                mUnityPlayer.removeView(viewNative);
                // With a null root the attach flag has no effect, so the inflated view is added to
                // the player explicitly next.
                viewNative = LayoutInflater.from(App.getInstance().getApplicationContext()).inflate(R.layout.unity_native_layout, null, true);
                mUnityPlayer.addView(viewNative);
                RelativeLayout mlayoutNative = viewNative.findViewById(R.id.layout_native);
                // Height is 9/16 of the screen width plus 90 px, centered with 35 px side margins.
                // Example: 1080 px wide gives 1080*9/16 = 607 (integer division) plus 90, so 697
                // px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,UnityPlayerActivity.getWindowWidth(getApplicationContext())*9/16+90);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.setMargins(35,0,35,0);

                mlayoutNative.setPadding(10,10,10,10);
                mlayoutNative.setLayoutParams(params);
                Log.d("upadateNative","updateNative:EEE ");
                // The view starts hidden and becomes visible only when onAdNativeStart arrives.
                viewNative.setVisibility(View.GONE);
                Log.d("upadateNative","updateNative:CCCCCCC ");
                nativeExpressPot = new NativeExpressPot(this, UnityConstant.YOUR_APP_TOKEN,UnityConstant.YOUR_APP_KEY, UnityConstant.YOUR_NATIVE_POSID, mlayoutNative, null, new XAdNativeExpressListener() {
                    @Override
                    public void onAdRequest() {
                        Log.d("upadateNative","onAdRequest: ");
                    }


                    @Override
                    public void onNoAd(String s) {
                        Log.d("upadateNative","onNoAD: " + s);
                        // On no ad, the game's Main Camera is told "1" at once; the ready path
                        // sends "0" instead, after a delay.
                        UnityConstant.callUnity("Main Camera","showNativeAdCallback","1");
                    }

                    @Override
                    public void onExposure() {
                        Log.d("upadateNative","onADExposure: ");
                    }

                    @Override
                    public void onClick() {
                        Log.d("upadateNative","onClick: ");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("upadateNative","onAdClose: ");

                    }

                    @Override
                    public void onAdReady() {

                        // Unity is notified 1500 ms after the ad reports ready, not immediately.
                        new Handler().postDelayed(()->{
                            Log.d("upadateNative","onAdReady: ");
                            UnityConstant.callUnity("Main Camera","showNativeAdCallback","0");
                        },1500);
                    }

                    @Override
                    public void onADIsVideo(boolean b) {
                    }
                });
            });

        }catch (Throwable e){
            Log.d("upadateNative","onAdReady: DDD" + e.toString());
        }
    }

    /**
     * Returns the display width in pixels for the current orientation; it sizes both the banner
     * and the native container.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

}
