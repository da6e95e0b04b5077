/*
 * Starts the activity with all permissions and checks that analytics begins. AppLog should get its
 * id, channel and header, and the start-app action should be logged exactly once. Umeng should
 * write a session id, and after pause it should record a session end time.
 */
package com.galvelin.daluandou.android.rubber.games;

import static com.galvelin.daluandou.android.rubber.games.UnityPlayerActivityTest.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

// Its own class, so its own JVM: Umeng keeps the first Application it was started with.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void analyticsStartAndFollowResumeAndPause() throws Exception {
        ActivityController<UnityPlayerActivity> controller = start(ALL);
        assertTrue(logs("AppLog").contains("init YOUR_APPLOG_APP_ID channel YOUR_CHANNEL log false"));
        assertTrue(logs("AppLog").contains("header {genders=female, levels=8}"));
        assertEquals(List.of("logAction START_APP"), logs("GDTAction"));
        SharedPreferences umeng = app.getSharedPreferences("umeng_general_config", 0);
        // Umeng writes its session off the main thread, so the test polls with waitFor instead of
        // asserting at once.
        waitFor(() -> umeng.getString("session_id", null) != null);
        controller.pause();
        // A pause has to end the session, which shows up as a session_end_time above 0.
        waitFor(() -> umeng.getLong("session_end_time", 0) > 0);
    }
}
