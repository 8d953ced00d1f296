/*
 * Tests the screens around the levels through Robolectric controllers and shadows. Clicks are
 * checked by the intents they start, by the latest dialog or toast, and by the star slots that
 * Game.stored reads. A level's stored value feeds both the level list's cells and the victory
 * dialog. The edition flag StartScreen.bbrek chooses both the answer behaviour and the preference
 * file. Music is checked on the single static player that the start screen and the levels share.
 */
package ru.torvetra.puzzlepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

/** The screens around the levels: start screen, level list, help, victory, share, music, recommendation. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void setUp() {
        Game.reset();
        // Registers the raw music resource with the shadow MediaPlayer, with a 60000 ms duration
        // and no preparation delay, so the player can load that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + Game.app().getPackageName()
                + "/" + R.raw.music), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Start screen: its buttons, play opens the level list, whose cells show stars, open their level and refresh on return. */
    @Test
    public void startScreenOpensLevelListThatOpensLevels() {
        StartScreen start = Robolectric.buildActivity(StartScreen.class).setup().get();
        String shown = Game.texts(start.getWindow().getDecorView());
        // Each label must end one of the shown texts, since '|' follows every text.
        for (int id : new int[] {R.string.play, R.string.save, R.string.load, R.string.music}) {
            assertTrue(shown, shown.contains(Game.string(id) + "|"));
        }
        start.findViewById(R.id.play).performClick();
        // The click only records the started intent; the test builds the list itself from that
        // intent.
        Intent list = shadowOf(start).getNextStartedActivity();
        assertEquals(Play1level.class.getName(), list.getComponent().getClassName());

        // Written before the list is built, so its first cell is drawn from value 107.
        Game.store(0, 107);
        ActivityController<Play1level> c = Robolectric.buildActivity(Play1level.class, list).setup();
        GridView grid = c.get().findViewById(R.id.grid);
        // 63 cells: levels 0 to 60 plus who 100 and 200.
        assertEquals(63, grid.getCount());
        // A stored 107 shows as the level number, a newline and "7 ★"; a slot never written shows
        // only the number.
        assertEquals("1\n7 \u2605|2|", cell(grid, 0) + cell(grid, 1));
        assertEquals("101|201|", cell(grid, 61) + cell(grid, 62));
        // Each pair is a grid position and the who it must open: 0 to 0, 60 to 60, 61 to 100, 62
        // to 200.
        for (int[] o : new int[][] {{0, 0}, {60, 60}, {61, 100}, {62, 200}}) {
            grid.performItemClick(grid.getAdapter().getView(o[0], null, grid), o[0], o[0]);
            Intent level = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(Play1.class.getName(), level.getComponent().getClassName());
            assertEquals(o[1], level.getIntExtra("who", -1));
        }
        // Written after the list is shown; the restart and resume must redraw cell 1 as "3 ★".
        Game.store(1, 103);
        c.pause().stop().restart().start().resume();
        assertEquals("2\n3 \u2605|", cell(grid, 1));
    }

    private static String cell(GridView grid, int position) {
        return Game.texts(grid.getAdapter().getView(position, null, grid));
    }

    /** Help caps the stars; its answer button sends the free edition to the store and reveals only in the paid one. */
    @Test
    public void helpCapsStarsAndAnswerNeedsThePaidEdition() {
        Play1 level = Game.open(2).get();
        level.findViewById(R.id.butHelp).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(Game.texts(help.getWindow().getDecorView()).contains(Game.string(R.string.init38)));
        // Opening help on a slot never written, which reads as 10, leaves 5.
        assertEquals(5, Game.stored(2));
        help.findViewById(R.id.answer).performClick();
        // The free edition shows the more_detail toast and opens the store page for the paid
        // edition rather than an answer.
        assertEquals(Game.string(R.string.more_detail), ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(level).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + Game.string(R.string.gopaid), store.getDataString());
        // No new dialog opened and help was dismissed, while the stars stay at 5.
        assertEquals(help, ShadowDialog.getLatestDialog());
        assertFalse(help.isShowing());
        assertEquals(5, Game.stored(2));

        // With bbrek true, prefs reads the paid edition's file, so stored(2) below comes from that
        // file rather than from the 5 kept above.
        StartScreen.bbrek = true;
        level = Game.open(2).get();
        level.findViewById(R.id.butHelp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.answer).performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        assertTrue(Game.texts(answer.getWindow().getDecorView()).contains(Game.string(R.string.a38)));
        // Revealing the answer in the paid edition leaves 0 in the slot.
        assertEquals(0, Game.stored(2));
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    /** Victory: the dialog shows the stars won; Next opens the following level, Menu only closes this one. */
    @Test
    public void victoryNextOpensTheNextLevelAndMenuCloses() {
        // A stored 6 makes the victory dialog read "+6" with the to_rait text.
        Game.store(7, 6);
        Play1 level = Game.open(7).get();
        level.findViewById(R.id.but).performClick();
        Dialog won = ShadowDialog.getLatestDialog();
        String shown = Game.texts(won.getWindow().getDecorView());
        for (String s : new String[] {Game.string(R.string.victory), "+6 " + Game.string(R.string.to_rait),
                Game.string(R.string.next), Game.string(R.string.menu)}) {
            assertTrue(shown, shown.contains(s));
        }
        won.findViewById(R.id.OK).performClick();
        assertTrue(level.isFinishing());
        Intent next = shadowOf(level).getNextStartedActivity();
        assertEquals(Play1.class.getName(), next.getComponent().getClassName());
        // Next finishes this level and opens who 8, one after 7.
        assertEquals(8, next.getIntExtra("who", -1));

        level = Game.open(7).get();
        level.findViewById(R.id.but).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.NO).performClick();
        assertTrue(level.isFinishing());
        // Menu finishes the level without starting any activity.
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    /** Share: the share button saves a screenshot and offers a chooser sending it with the share text. */
    @Test
    public void shareOffersAChooserWithTheShareText() {
        Play1 level = Game.open(7).get();
        level.findViewById(R.id.butShare).performClick();
        Intent chooser = shadowOf(level).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Game.string(R.string.share_image_game), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri shot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot's Uri path must point to a non-empty file.
        assertTrue(shot + "", new File(shot.getPath()).length() > 0);
    }

    /** Music: plays looping while its box is ticked, pauses with the screen, and the box's setting is kept. */
    @Test
    public void musicFollowsTheCheckboxOnStartScreenAndLevels() throws Exception {
        ActivityController<StartScreen> c = Robolectric.buildActivity(StartScreen.class).setup();
        MediaPlayer player = player();
        // The start screen starts the shared player as soon as it is set up, and it loops.
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        c.pause();
        assertFalse(player.isPlaying());
        c.resume();
        assertTrue(player.isPlaying());
        c.get().findViewById(R.id.music).performClick();
        // Unticking the box stores false under the Music key and stops the player, and a later
        // resume doesn't restart it.
        assertFalse(Game.prefs().getBoolean(PreferencesKeys.Music, true));
        assertFalse(player.isPlaying());
        c.pause().resume();
        assertFalse(player.isPlaying());
        ActivityController<Play1> level = Game.open(7);
        // A level opened while music is off doesn't start it.
        assertFalse(player.isPlaying());
        level.pause();
        c.get().findViewById(R.id.music).performClick();
        assertTrue(Game.prefs().getBoolean(PreferencesKeys.Music, false));
        // Ticking the box while the start screen is in front restarts the player.
        assertTrue(player.isPlaying());
        c.pause();
        level.resume();
        // Resuming the level plays again and pausing it stops, so every screen's pause and resume
        // follows the stored setting.
        assertTrue(player.isPlaying());
        level.pause();
        assertFalse(player.isPlaying());
    }

    private static MediaPlayer player() throws Exception {
        // Music's private static player field is read by reflection, so every screen's calls act
        // on this one MediaPlayer.
        Field f = Music.class.getDeclaredField("player");
        f.setAccessible(true);
        return (MediaPlayer) f.get(null);
    }

    /** Recommendation: GoAd opens Ads, which shows one recommended app, opens its store link or closes. */
    @Test
    public void recommendationShowsOneAppAndOpensItsLink() {
        Play1 level = Game.open(7).get();
        level.GoAd();
        Intent ads = shadowOf(level).getNextStartedActivity();
        assertEquals(Ads.class.getName(), ads.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(Ads.class, ads).setup().get();
        String shown = Game.texts(screen.getWindow().getDecorView());
        String[] row = null;
        // Finds the PK.RekName row whose first two values appear as consecutive texts; if several
        // match, the last one wins.
        for (String[] r : PK.RekName) {
            if (shown.contains(r[0] + "|" + r[1] + "|")) {
                row = r;
            }
        }
        assertTrue(shown, row != null);
        screen.findViewById(R.id.OK).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // OK opens the chosen row's third value as an ACTION_VIEW link.
        assertEquals(row[2], view.getDataString());
        screen.findViewById(R.id.NO).performClick();
        assertTrue(screen.isFinishing());
    }
}
