/*
 * Opens every entry of the level list, 0 to 60 plus 100 and 200, in the paid edition. Each one
 * must show its numbered title and at least four texts. For levels mapped to an init number it
 * then opens help and the answer dialog. It looks for the matching strings by reflection,
 * R.string.init<n> and R.string.a<n>.
 */
package ru.torvetra.puzzlepro;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    @Before
    public void setUp() {
        Game.reset();
    }

    /** Every level opens with its title and question; help and (paid) answer show its own texts. */
    @Test
    public void everyLevelOpensWithItsQuestionHelpAndAnswer() throws Exception {
        // Paid edition, so the answer button opens the answer dialog instead of the store.
        StartScreen.bbrek = true;
        int[] whos = new int[63];
        for (int i = 0; i < 61; i++) {
            whos[i] = i;
        }
        whos[61] = 100;
        whos[62] = 200;
        for (int who : whos) {
            ActivityController<Play1> c = Game.open(who);
            String shown = Game.texts(c.get().getWindow().getDecorView());
            // Titles count from 1, e.g. who 100 must show level 101.
            assertTrue(who + ": " + shown, shown.contains(Game.string(R.string.level) + " " + (who + 1) + "."));
            // split drops the trailing empty string after the last '|', so the length is the
            // number of texts shown.
            assertTrue(who + ": " + shown, shown.split("\\|").length >= 4);
            c.get().findViewById(R.id.butHelp).performClick();
            Dialog help = ShadowDialog.getLatestDialog();
            // 59 maps to init 41, while 60, 100 and 200 map to -1, which skips the help check.
            // Other levels use the table, e.g. who 2 gives init 38, so help must hold
            // R.string.init38 and the answer R.string.a38.
            int init = who == 59 ? 41 : who == 60 || who >= 100 ? -1 : initOf(who);
            if (init >= 0 && init != 1 && init != 2 && init != 13) {
                assertTrue(who + " help", Game.texts(help.getWindow().getDecorView())
                        .contains(Game.string(R.string.class.getField("init" + init).getInt(null))));
                help.findViewById(R.id.answer).performClick();
                assertTrue(who + " answer", Game.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(Game.string(R.string.class.getField("a" + init).getInt(null))));
            }
            // Each level is torn down before the next one opens, and getLatestDialog gives the
            // newest dialog, so every check sees the current level's dialogs.
            c.pause().stop().destroy();
        }
    }

    /** The Init number of each "who" 0..58, in the order Play1.onCreate dispatches them. */
    private static int initOf(int who) {
        // Indexed by who and holding 59 entries, for 0 to 58; who 59 and 60 are handled before
        // this is called.
        int[] inits = {1, 3, 38, 14, 40, 13, 28, 4, 6, 25, 35, 12, 7, 19, 32, 2, 24, 8, 36, 20, 16, 17, 21, 33, 29, 5,
                31, 30, 26, 9, 15, 34, 48, 45, 0, 57, 23, 46, 49, 55, 51, 11, 42, 47, 10, 39, 56, 22, 53, 37, 50, 27,
                60, 54, 43, 52, 59, 58, 18};
        return inits[who];
    }
}
