/*
 * Robolectric tests of the in-game update screen. Each test starts MainActivity with an update
 * type and download URL written into MergeManager's config after create(), then takes the
 * UpdateGameActivity intent it fires and drives that screen. Type "2" is checked as forced: the
 * skip button is hidden and the DownloadManager download can fail, be retried from the failure
 * dialog, and end in a package-install intent. Type "1" is checked as skippable: its skip button
 * finishes the screen. The download URL is game.server's URL plus "game.apk".
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zennerel.extension.common.utils.AssetsUtils;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.SdkParams;
import com.zennerel.sdk.ui.dialog.message.MessageDialog;
import com.zennerel.sdk.ui.update.UpdateGameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** MergeManager reads UPDATE_TYPE and UPDATE_DOWNLOAD_URL from merge_developer_config.properties at init. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own Game and nothing
     * carries over between the two.
     */
    private final Game game = new Game();

    @After
    public void stop() {
        // @After runs this after every test, including failed ones.
        game.stop();
    }

    /** Starts the game with that update type: the config is read when init starts and decided on right after. */
    private UpdateGameActivity startWithUpdate(String type) throws Exception {
        game.startServer();
        // Stopping after create() leaves room to overwrite the config before start, postCreate and
        // resume run.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
        game.activity = start.get();
        // The packaged config is loaded and then edited, so every key other than the two update
        // ones keeps its asset value.
        Map<String, String> config = AssetsUtils.getAssetPropConfig(game.activity, "merge_developer_config.properties");
        config.put("UPDATE_TYPE", type);
        // The first test checks the download request against this same string.
        config.put("UPDATE_DOWNLOAD_URL", game.server.url() + "game.apk");
        MergeManager.getInstance().config = new SdkParams(config);
        start.start().postCreate(null).resume().visible();
        // getNextStartedActivity also takes the intent off Robolectric's queue of started
        // activities.
        Intent update = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(UpdateGameActivity.class.getName(), update.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible on the update screen, with
        // the intent MainActivity sent.
        return Robolectric.buildActivity(UpdateGameActivity.class, update).setup().get();
    }

    @Test
    public void forcedUpdateDownloadsRetriesAfterAFailureAndInstalls() throws Exception {
        UpdateGameActivity screen = startWithUpdate("2");
        View root = screen.getWindow().getDecorView();
        // With type 2 the merge_know_btn button is gone; the second test presses that same button
        // for type 1.
        assertEquals(View.GONE, Ui.find(root, "merge_know_btn").getVisibility());
        Ui.click(root, "merge_update_btn");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE));
        // Request 0 is the first download the shadow recorded, made by pressing merge_update_btn.
        assertEquals(game.server.url() + "game.apk", shadowOf(downloads.getRequest(0)).getUri().toString());

        // Setting the shadow request's status is the only failure signal here; waitFor gives the
        // screen time to react and show a MessageDialog.
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        Game.waitFor(() -> Ui.dialog() instanceof MessageDialog && Ui.dialog().isShowing());
        assertEquals("下载失败", ((TextView) Ui.find(Ui.dialogView(), "merge_message_tv")).getText().toString());
        // Pressing the dialog's cancel button starts a second download, so the recorded request
        // count goes from 1 to 2.
        Ui.click(Ui.dialogView(), "merge_cancel_btn");
        assertEquals(2, downloads.getRequestCount());

        // The system's download manager has written the file
        File apk = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + "/game.apk");
        // The folder is created first, and a single byte is written because only the install
        // intent is checked, not the file's content.
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        // The permission is granted before request 1 is marked successful, so it is in place when
        // the screen reacts to the success.
        shadowOf(screen.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(downloads.getRequest(1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        Game.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // After the install intent the dialog is closed, and event 6 must not have been recorded;
        // the skip path in the next test waits for that same event.
        assertFalse(Ui.dialog().isShowing());
        assertFalse(game.hasEvent(6));
    }

    @Test
    public void offeredUpdateCanBeSkippedAndInitGoesOn() throws Exception {
        UpdateGameActivity screen = startWithUpdate("1");
        Ui.click(screen.getWindow().getDecorView(), "merge_know_btn");
        // After the skip, the test waits until game has recorded event 6, the event the forced
        // path must not reach.
        Game.waitFor(() -> game.hasEvent(6));
        assertTrue(screen.isFinishing());
    }
}
