/*
 * Drives MainActivity's lifecycle callbacks by hand and checks, by log text, that each reached the
 * merge layer and the channel. The first test waits for init before calling them and idles the
 * looper so posted work logs before the checks. The second builds a fresh activity with a saved
 * Bundle, so the restore path runs inside setup and only the server URL is needed.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** MainActivity's calls go through the merge layer to the channel's lifecycle plugin, the user plugin and the channel SDK. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    /**
     * Searches every captured log line of any tag, skipping null messages; the expected text
     * doubles as the failure message.
     */
    private static void assertLogged(String text) {
        assertTrue(text, ShadowLog.getLogs().stream().anyMatch(log -> log.msg != null && log.msg.contains(text)));
    }

    @Test
    public void activityCallsReachTheChannelAndPayResultsTheStrategies() throws Exception {
        game.startAndInit();
        MainActivity activity = game.activity;
        activity.onNewIntent(new Intent());
        activity.onConfigurationChanged(new Configuration());
        // Request code 7 must come back in the logged text "RequestCode : 7".
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onWindowFocusChanged(true);
        activity.onRestart();
        // What the WeChat H5 payment's page returns with
        activity.onActivityResult(770, Activity.RESULT_CANCELED, null);
        // Lets work posted by these callbacks run before the log is searched.
        Ui.idle();

        assertLogged("onActivityNewIntent");
        assertLogged("onActivityConfigurationChanged");
        assertLogged("onRequestPermissionsResult , RequestCode : 7");
        assertLogged("onActivityWindowFocusChanged , hasFocus : true");
        assertLogged("onActivityRestart");
        assertLogged("Plugin , User --> onActivityResult");
        // Matched with contains, so any order id, including an empty one, passes.
        assertLogged("onActivityResult , orderId : ");
        assertLogged("WechatH5PayStrategy#onActivityResult --> 支付失败");
    }

    @Test
    public void restoredStateReachesTheMergeLayerAndTheChannel() throws Exception {
        game.startServer();
        // MainActivity recreated with the state it saved
        Robolectric.buildActivity(MainActivity.class).setup(new Bundle());

        // setup(Bundle) hands the Bundle to create and to restoreInstanceState, so
        // onRestoreInstanceState runs although the Bundle is empty.
        assertLogged("Plugin , ActivityCycle --> onRestoreInstanceState");
        assertLogged("Plugin , User --> onRestoreInstanceState");
        assertLogged("Faw --> 调用渠道ActivityLifeCycle , onProxyRestoreInstanceState");
    }
}
