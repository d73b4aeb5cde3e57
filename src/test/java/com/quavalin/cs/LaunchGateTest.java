/*
 * Walks the consent gate. On a first launch the dialog shows; disagreeing offers an exit button,
 * reconsidering returns to the agreement, and agreeing starts MainActivity. A second
 * PreAuthorActivity built in the same test skips the dialog and starts MainActivity at once, so
 * the agreement must outlast the first activity.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zennerel.extension.author.ui.preAuthor.PreAuthorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    @Test
    public void firstStartAsksForConsentAndALaterStartGoesStraightToTheGame() {
        PreAuthorActivity gate = Robolectric.buildActivity(PreAuthorActivity.class).setup().get();
        Ui.idle();
        assertTrue(Ui.dialog().isShowing());
        Ui.click(Ui.dialogView(), "author_disagree_btn");
        assertNotNull(Ui.find(Ui.dialogView(), "author_exit_btn"));
        Ui.click(Ui.dialogView(), "author_consider_btn");
        Ui.click(Ui.dialogView(), "author_agree_btn");
        // getNextStartedActivity pops the intent, so the later check sees only what the second
        // gate started.
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());

        // No clicks here: a start with consent already given must go straight to MainActivity.
        PreAuthorActivity later = Robolectric.buildActivity(PreAuthorActivity.class).setup().get();
        Ui.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
