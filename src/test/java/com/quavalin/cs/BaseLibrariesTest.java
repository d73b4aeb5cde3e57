/*
 * Exercises the shared extension libraries on a Robolectric MainActivity: permission requests, the
 * treaty web dialog, crash capture and the loading dialog. The permission tests send
 * PermissionManager's callback into the shared results list. They then answer the request on the
 * PermissionRequestActivity that the manager started from the game. The crash test depends on
 * order: the uncaught-exception handler writes the crash into preferences, and a later
 * onProxyCreate on the crash manager leaves that entry empty and logs it.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.zennerel.extension.common.manager.CrashReportManager;
import com.zennerel.extension.common.ui.LoadingDialog;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.zennerel.extension.permission.interfaces.IPermissionRequestCallback;
import com.zennerel.extension.permission.manager.PermissionManager;
import com.zennerel.extension.permission.ui.PermissionRequestActivity;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseLibrariesTest {

    /**
     * Callback reports in arrival order; JUnit builds a new instance per test, so each test starts
     * empty and reads element 0 as the first report.
     */
    private final List<String> results = new ArrayList<>();

    /**
     * Runs MainActivity through the full setup path, then calls Ui.idle so work posted during
     * startup has run before the test acts.
     */
    private Activity game() {
        Activity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        return game;
    }

    /**
     * Asks for READ_PHONE_STATE with request code 7 and returns the PermissionRequestActivity
     * built from the intent the game activity started, or null when no activity was started.
     */
    private PermissionRequestActivity ask(Activity game) {
        // The permission list is handed over as a mutable ArrayList rather than the immutable
        // singleton list.
        PermissionManager.getInstance().requestPermission(game, 7,
                new ArrayList<>(Collections.singletonList(Manifest.permission.READ_PHONE_STATE)),
                new IPermissionRequestCallback() {
                    @Override
                    public void onPermissions() {
                        results.add("none");
                    }

                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        // Records the request code, so a grant for code 7 reads "granted 7".
                        results.add("granted " + requestCode);
                    }

                    @Override
                    public void onPermissionsRefused(int requestCode, List<String> refused) {
                        // List.toString formats one refusal as "refused
                        // [android.permission.READ_PHONE_STATE]", the exact form
                        // permissionRefusedIsReported compares against.
                        results.add("refused " + refused);
                    }
                });
        // Pops the intent the manager started from the game; building the activity from it carries
        // the request's extras into PermissionRequestActivity.
        Intent request = shadowOf(game).getNextStartedActivity();
        return request == null ? null : Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
    }

    @Test
    public void permissionRefusedIsReported() {
        PermissionRequestActivity request = ask(game());
        // Delivers a denial straight to the request activity; code 7 must match the one used in
        // ask.
        request.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("refused [" + Manifest.permission.READ_PHONE_STATE + "]", results.get(0));
        // After reporting a refusal, the request activity finishes itself.
        assertTrue(request.isFinishing());
    }

    @Test
    public void permissionGrantedIsReported() {
        PermissionRequestActivity request = ask(game());
        // The grant is also recorded on the application, so a permission check reports it as held,
        // not only the result array.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        request.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("granted 7", results.get(0));
    }

    @Test
    public void treatyDialogLoadsTheAddressOfItsType() {
        Activity game = game();
        TreatyManager.getInstance().showTreaty(game, TreatyType.USER_PRIVACY);
        Ui.idle();
        // Ui.idle above lets the treaty dialog show before its WebView is looked up by id.
        WebView web = Ui.find(Ui.dialogView(), "treaty_web");
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch prints what was actually loaded.
        assertTrue(url, url.contains("xieyi_location.php?xyType=2&xyApp=1001_2_0"));
    }

    @Test
    public void crashIsStoredAndReadBackOnTheNextStart() {
        game();
        // Calls the handler that the game's startup installed directly, so no thread has to die
        // for the crash to be captured.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String stored = SharedPreferencesUtils.loadCacheData(RuntimeEnvironment.getApplication(), "ExtensionCommon", "CrashData", "");
        assertTrue(stored.contains("IllegalStateException: boom"));

        // Plays the next start: after this call the stored crash entry must read back as the empty
        // default.
        CrashReportManager.getInstance().onProxyCreate(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication());
        assertEquals("", SharedPreferencesUtils.loadCacheData(RuntimeEnvironment.getApplication(), "ExtensionCommon", "CrashData", ""));
        // ShadowLog holds every line logged during the test, so the crash text logged by
        // onProxyCreate is found under the "Common" tag.
        assertTrue(ShadowLog.getLogsForTag("Common").stream().anyMatch(log -> log.msg.contains("Crash Data : [") && log.msg.contains("boom")));
    }

    @Test
    public void loadingDialogShowsAndHides() {
        LoadingDialog loading = new LoadingDialog(game(), "加载中...");
        loading.show();
        Ui.idle();
        assertTrue(loading.isShowing());
        loading.dismiss();
        Ui.idle();
        assertFalse(loading.isShowing());
    }
}
