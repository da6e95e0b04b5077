/*
 * Robolectric tests of the game activity and its helpers. Each test starts UnityPlayerActivity
 * with a chosen set of granted permissions and moves the main looper's clock with runFor to reach
 * timed steps. Engine calls and messages to the game are checked through the "UnityPlayer" log
 * tag. Tests that need the game's server start a GameServer on the port of SERVER_URL. reset stops
 * that server and restores the ad positions that some tests blank out. The static helpers are
 * shared with AnalyticsTest.
 */
package com.galvelin.daluandou.android.rubber.games;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvelin.daluandou.android.R;
import com.galvelin.daluandou.android.appsdkdex.helper.UnityWMRewardAdHelper;
import com.galvelin.daluandou.android.appsdkdex.unity.UnityConstant;
import com.galvelin.daluandou.android.appsdkdex.unity.UnityWMAd;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Granting all three turns on the splash, the banner and the start-app action. The test
     * without permissions shows that lacking READ_PHONE_STATE alone turns them off.
     */
    static final String[] ALL = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_PHONE_STATE};
    /**
     * Taking the port from SERVER_URL sends request calls to the test server. With the default
     * address this is 8765.
     */
    static final int PORT = URI.create(UnityConstant.SERVER_URL).getPort();
    /**
     * Reassigned in start, so it always points at the current test's application.
     */
    static Application app = RuntimeEnvironment.getApplication();
    GameServer server;

    @After
    public void reset() {
        if (server != null) server.stop();
        // Tests set these to "" to take the no-ad path. The fields are static, so without this
        // restore the next test would inherit the blank value.
        UnityConstant.YOUR_SPLASH_POSID = "YOUR_SPLASH_POSID";
        UnityConstant.YOUR_NATIVE_POSID = "YOUR_NATIVE_POSID";
        UnityConstant.YOUR_REWARD_POSID = "YOUR_REWARD_POSID";
    }

    /**
     * Returns the message text of every log entry with this tag, oldest first.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * UnityPlayer logs each message to the game as "UnitySendMessage Main Camera <method>
     * <message>". Only an exact match counts.
     */
    static boolean game(String message) {
        return logs("UnityPlayer").contains("UnitySendMessage Main Camera " + message);
    }

    static void runFor(int seconds) {
        // Advances the main looper's fake clock and runs everything that falls due, so delayed
        // posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * For work on other threads: polls up to 200 times, 25 ms apart, about five seconds in all.
     * Each round it runs the main looper's due work so that runOnUiThread results land. If the
     * work is still not done, the test fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Returns the first direct child of the given type, or null. It does not search deeper.
     */
    static <T extends View> T child(ViewGroup parent, Class<T> type) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        return null;
    }

    /**
     * setup runs the activity through create, start, resume and visible, so it is fully shown on
     * return.
     */
    static ActivityController<UnityPlayerActivity> start(String... permissions) {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(permissions);
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    @Test
    public void startsTheGameBehindTheCoverUntilSevenSeconds() {
        UnityPlayerActivity activity = start().get();
        // The engine view must be the first child of content and hold focus, so that input reaches
        // it.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(activity.mUnityPlayer.hasFocus());
        RewardsDialog cover = (RewardsDialog) ShadowDialog.getLatestDialog();
        assertTrue(cover.isShowing());
        assertFalse(shadowOf(cover).isCancelable());
        ViewGroup background = (ViewGroup) ((WMtesViewGroup) ((ViewGroup) cover.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(app.getColor(R.color.main_color), ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(R.drawable.unity_bg, shadowOf(background.getChildAt(0).getBackground()).getCreatedFromResId());
        runFor(6);
        assertTrue(cover.isShowing());
        runFor(1);
        assertFalse(cover.isShowing());
    }

    @Test
    public void splashShowsOverTheGameAndAgainAfterThirtySecondsAway() {
        ActivityController<UnityPlayerActivity> controller = start(ALL);
        UnityPlayerActivity activity = controller.get();
        // With all permissions the splash sits inside the engine view, and the cover is already
        // hidden.
        WMtesViewReletive splash = child(activity.mUnityPlayer, WMtesViewReletive.class);
        assertEquals(1, splash.getChildCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After 5 seconds the splash has been removed.
        runFor(5);
        assertNull(child(activity.mUnityPlayer, WMtesViewReletive.class));

        // Thirty seconds in the background is not enough to show the splash again, but 31 seconds
        // is. A click on the splash's child then removes it.
        controller.pause().stop();
        runFor(30);
        controller.restart().resume();
        assertNull(child(activity.mUnityPlayer, WMtesViewReletive.class));
        controller.pause().stop();
        runFor(31);
        controller.restart().resume();
        child(activity.mUnityPlayer, WMtesViewReletive.class).getChildAt(0).performClick();
        assertNull(child(activity.mUnityPlayer, WMtesViewReletive.class));

        // An empty splash position gives no splash at all.
        UnityConstant.YOUR_SPLASH_POSID = "";
        assertNull(child(start(ALL).get().mUnityPlayer, WMtesViewReletive.class));
    }

    @Test
    public void bannerLoadsAtTheBottomFifteenSecondsLater() {
        UnityPlayerActivity activity = start(ALL).get();
        ViewGroup banner = activity.findViewById(R.id.layout_banner);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // The banner's height is a sixth of the window width in integer division. For example,
        // 1081 gives 180.
        assertEquals(UnityPlayerActivity.getWindowWidth(app) / 6, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        // Still empty at 14 seconds, with the ad view added by 15.
        runFor(14);
        assertEquals(0, banner.getChildCount());
        runFor(1);
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void withoutPermissionsNoSplashNoBannerNoStartAppAction() {
        // Everything except READ_PHONE_STATE is granted.
        UnityPlayerActivity activity = start(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE).get();
        // Sixteen seconds is past both the splash time and the banner time.
        runFor(16);
        assertNull(child(activity.mUnityPlayer, WMtesViewReletive.class));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.layout_banner)).getChildCount());
        assertTrue(logs("GDTAction").isEmpty());
    }

    @Test
    public void inputAndLifecycleReachTheEngine() {
        ActivityController<UnityPlayerActivity> controller = start();
        UnityPlayerActivity activity = controller.get();
        // Clears the startup entries so that only the calls below are counted.
        ShadowLog.clear();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // A KeyEvent built from a character string is an ACTION_MULTIPLE event. The two key events
        // above plus this one, the touch and the hover give the five injectEvent entries.
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        // The expected list has two lowMemory entries for these three memory calls.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        activity.onWindowFocusChanged(false);
        controller.pause().resume();
        Intent intent = new Intent("again");
        controller.newIntent(intent);
        // newIntent has to replace the activity's intent, so that later getIntent calls see the
        // new one.
        assertSame(intent, activity.getIntent());
        controller.pause().stop().destroy();
        // Only the first word of each entry, the engine call's name, is compared, and the order
        // matters.
        List<String> calls = logs("UnityPlayer").stream().map(m -> m.split(" ")[0]).collect(Collectors.toList());
        // The trailing pause, stop and destroy give only pause and destroy, so stop adds no engine
        // call.
        assertEquals(List.of("injectEvent", "injectEvent", "injectEvent", "injectEvent", "injectEvent", "lowMemory", "lowMemory",
                "configurationChanged", "windowFocusChanged", "pause", "resume", "pause", "destroy"), calls);
    }

    @Test
    public void nativeAdLoadsHiddenThenShowsAndClosesOnTheGamesCalls() {
        UnityPlayerActivity activity = start().get();
        UnityWMAd.loadNativeAd();
        // After loading, the native view sits hidden in the engine view. The game's
        // "showNativeAdCallback 0" arrives only between 1 and 2 seconds.
        runFor(1);
        assertSame(activity.mUnityPlayer, activity.viewNative.getParent());
        assertEquals(View.GONE, activity.viewNative.getVisibility());
        assertEquals(1, ((ViewGroup) activity.viewNative.findViewById(R.id.layout_native)).getChildCount());
        assertFalse(game("showNativeAdCallback 0"));
        runFor(1);
        assertTrue(game("showNativeAdCallback 0"));
        UnityWMAd.showNativeAd();
        // runFor(0) only runs posts that are already due.
        runFor(0);
        assertEquals(View.VISIBLE, activity.viewNative.getVisibility());
        UnityWMAd.closeNativeAd();
        runFor(0);
        assertEquals(View.GONE, activity.viewNative.getVisibility());

        View first = activity.viewNative;
        // With an empty position, a new load sends "1" and removes the old native view from its
        // parent.
        UnityConstant.YOUR_NATIVE_POSID = "";
        UnityWMAd.loadNativeAd();
        runFor(0);
        assertTrue(game("showNativeAdCallback 1"));
        assertNull(first.getParent());
    }

    @Test
    public void rewardVideoReachesTheActivityAndTellsTheGame() {
        UnityPlayerActivity activity = start().get();
        // Granted after start but before the video. The banner check below depends on these
        // permissions.
        shadowOf(app).grantPermissions(ALL);
        UnityWMRewardAdHelper.showRewardVideo();
        // Six seconds in, a click on content's second child ends the video. The game then gets
        // "0", the earned result.
        runFor(6);
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1).performClick();
        assertTrue(game("showRewardAdCallback 0"));
        runFor(15);
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.layout_banner)).getChildCount());

        UnityConstant.YOUR_REWARD_POSID = "";
        // An empty reward position sends "1" at once.
        UnityWMRewardAdHelper.showRewardVideo();
        runFor(0);
        assertTrue(game("showRewardAdCallback 1"));
    }

    @Test
    public void shareAsksForStorageFirstThenStartsTheChooser() {
        UnityPlayerActivity activity = start().get();
        UnityWMAd.shareMessage("text");
        runFor(0);
        // Sharing first asks for storage with request code 101 and starts nothing. The chooser
        // starts only once the permission result comes back, even one with empty arrays.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);
        runFor(0);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));

        // With storage already granted, the image share goes straight to the chooser, and the
        // linked PNG is not empty.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        UnityWMAd.shareMessage("image");
        runFor(0);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        // An empty type starts nothing.
        UnityWMAd.shareMessage("");
        runFor(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startupReportCarriesTheDeviceId() throws Exception {
        // The arguments are the port, the "/config" answer and the "/version" answer.
        server = new GameServer(PORT, "{}", "{}");
        // Set before start, so getOaid puts this ANDROID_ID into the report.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        start();
        // Eight seconds of main-looper time let the startup report be sent. The server side is
        // then polled.
        runFor(8);
        waitFor(() -> !server.reports.isEmpty());
        JSONObject report = new JSONObject(server.reports.get(0));
        // The fields are joined into one string, so a failure shows all three at once.
        assertEquals("startUp startUpValue device-7", report.get("type") + " " + report.get("value") + " " + report.get("oaid"));
    }

    @Test
    public void gameReceivesTheServedConfig() throws Exception {
        server = new GameServer(PORT, "{\"level\":3}", "{}");
        start();
        // The server's config reaches the game unchanged.
        waitFor(() -> game("onGameConfig {\"level\":3}"));
    }

    @Test
    public void onlyANewerVersionOffersItsDownload() throws Exception {
        server = new GameServer(PORT, "{}", "{\"versionCode\":1,\"url\":\"https://example.com/old.apk\"}");
        start();
        runFor(8);
        // The log confirms that versionCode 1 equals the installed code, so no dialog may appear.
        waitFor(() -> logs("UpgradeVersionCheck").contains("newest 1 installed 1"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A new server is started on the same port with a higher version.
        server.stop();
        server = new GameServer(PORT, "{}", "{\"versionCode\":2,\"url\":\"https://example.com/new.apk\"}");
        UnityPlayerActivity activity = start().get();
        runFor(8);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button must open the served url with ACTION_VIEW.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runFor(0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://example.com/new.apk", view.getAction() + " " + view.getData());
    }

    @Test
    public void launchLinkIsHandedToTheGame() {
        start();
        // A plain launch carries no data, so the game gets no onUrlScheme.
        assertTrue(logs("UnityPlayer").stream().noneMatch(m -> m.contains("onUrlScheme")));
        // A VIEW intent with data hands the full link to the game.
        Robolectric.buildActivity(UnityPlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("daluandou://room?id=7"))).setup();
        assertTrue(game("onUrlScheme daluandou://room?id=7"));
    }
}
