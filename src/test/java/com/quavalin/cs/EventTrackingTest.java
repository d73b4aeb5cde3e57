package com.quavalin.cs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zennerel.extension.eventtracking.MergeEventManager;
import com.zennerel.extension.eventtracking.core.UploadTrackEventTask;
import com.zennerel.extension.eventtracking.manager.DBManager;
import com.zennerel.extension.eventtracking.models.TrackEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The screens' events are kept in normal_events.db and uploaded by the tracking module's own task. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {

    private final Game game = new Game();

    @After
    public void stop() {
        game.stop();
    }

    /** The stored event of that id, or null. */
    private static TrackEvent stored(String eventId) {
        for (TrackEvent event : DBManager.getInstance().loadLastRecord()) {
            if (eventId.equals(event.getEventId())) {
                return event;
            }
        }
        return null;
    }

    /** The upload task sends at once when started, then once a minute: starting it again stands for the next minute. */
    private static void nextUpload() throws Exception {
        Field task = MergeEventManager.class.getDeclaredField("mUploadTrackEventTask");
        task.setAccessible(true);
        ((UploadTrackEventTask) task.get(MergeEventManager.getInstance())).start();
    }

    private String lastBatch() {
        return game.server.lastData("sdk.game.event").get("events").getAsString();
    }

    private int uploads() {
        return (int) game.server.services().stream().filter("sdk.game.event"::equals).count();
    }

    @Test
    public void eventsRefusedByTheServerAreSentAgainAndTakenOnesDeleted() throws Exception {
        game.server.setRefuseEvents(true);
        game.startAndInit();
        game.call("sdkLogin", "");
        Game.waitFor(() -> stored("mobileLoginPageVisits") != null);
        String dbId = "\"db_id\":\"" + stored("mobileLoginPageVisits").getDbId() + "\"";

        nextUpload();
        Game.waitFor(() -> uploads() > 0 && lastBatch().contains(dbId));
        int refused = uploads();

        game.server.setRefuseEvents(false);
        nextUpload();
        Game.waitFor(() -> uploads() > refused && DBManager.getInstance().loadLastRecord().isEmpty());
        assertTrue(lastBatch(), lastBatch().contains(dbId) && lastBatch().contains("\"event_id\":\"mobileLoginPageVisits\""));

        // A server error: the upload is tried three times more, and the events stay for the next upload
        game.server.setFailEvents(true);
        game.call("sdkLogin", "");
        Game.waitFor(() -> stored("mobileLoginPageVisits") != null);
        int taken = uploads();
        nextUpload();
        Game.waitFor(() -> uploads() >= taken + 4);
        assertNotNull(stored("mobileLoginPageVisits"));
    }
}
