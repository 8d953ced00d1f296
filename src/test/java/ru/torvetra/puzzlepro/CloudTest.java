/*
 * Exercises what lies around the levels under Robolectric: secret-code receivers, level 36's
 * notification chain, leaderboard and achievement submits after a win, sign-in in the paid
 * edition, and the cloud snapshot that MultiActivity saves and loads. The Games classes used here
 * keep static state (GoogleApiClient.signedIn, Leaderboards.bestScores, Achievements.unlocked,
 * Snapshots.savedBytes), which setUp clears and the tests read back. Progress is set and read
 * through Game.store and Game.stored, with -1 and -2 holding the star and solved totals.
 */
package ru.torvetra.puzzlepro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.snapshot.Snapshots;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.torvetra.savecloud.MultiActivity;

@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * The two leaderboards a win submits to: total stars and number of solved levels.
     */
    private static final String STARS_BOARD = "CgkIw6DU0LwbEAIQAg", SOLVED_BOARD = "CgkIw6DU0LwbEAIQAw";

    @Before
    public void setUp() {
        Game.reset();
        // savedata is static and is set by Save or Load, so it is reset here to keep it from
        // leaking between tests.
        StartScreen.savedata = false;
        Leaderboards.bestScores.clear();
        Achievements.unlocked.clear();
        Snapshots.savedBytes.clear();
        Snapshots.savedTimes.clear();
        // The snapshot AsyncTasks run their background part at once; onPostExecute still goes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Dialled secret codes reach their own receiver, which opens its level unlocked or won. */
    @Test
    public void secretCodesOpenTheirLevels() {
        // Each row is {dialled code, receiver class expected, who that it opens}.
        String[][] codes = {{"53", "ReceiverWin3", "52"}, {"55", "ReceiverWin", "54"}, {"56", "ReceiverWin2", "55"},
                {"57", "ReceiverWin5", "56"}, {"58", "ReceiverWin4", "57"}};
        for (String[] code : codes) {
            Intent dial = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + code[0]));
            List<ResolveInfo> found = Game.app().getPackageManager().queryBroadcastReceivers(dial, 0);
            // Exactly one receiver in the manifest may match each code.
            assertEquals(code[0], 1, found.size());
            assertEquals(code[0], Game.app().getPackageName() + "." + code[1], found.get(0).activityInfo.name);
            Game.app().sendBroadcast(dial.setComponent(new ComponentName(Game.app(), found.get(0).activityInfo.name)));
            Game.idle();
            Intent started = shadowOf(Game.app()).getNextStartedActivity();
            int who = Integer.parseInt(code[2]);
            assertEquals(code[0], Play1.class.getName(), started.getComponent().getClassName());
            assertEquals(code[0], who, started.getIntExtra("who", -1));
            assertTrue(code[0], started.getBooleanExtra("kodebool", false));
            Play1 level = Game.open(started).get();
            // The codes for 52 and 54 only unlock: but is enabled and the level stays at 10; the
            // other three win at once.
            if (who == 52 || who == 54) {
                assertTrue(code[0], level.findViewById(R.id.but).isEnabled());
                assertEquals(code[0], 10, Game.stored(who));
            } else {
                assertTrue(code[0] + " stored " + Game.stored(who), Game.stored(who) > 100);
            }
        }
    }

    /** Level 36: each dismissed reminder posts the next; tapping the ans3 one wins, the ans2 one is a wrong answer. */
    @Test
    public void notificationChainOfLevel36() throws Exception {
        // Opening level 36 posts the first reminder under notification id 578.
        Game.open(35);
        NotificationManager nm = (NotificationManager) Game.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent[] tapped = new Intent[3];
        int[] shown = {R.string.ans1, R.string.ans2, R.string.ans3};
        for (int i = 0; i < 3; i++) {
            Notification n = shadowOf(nm).getNotification(578);
            if (i > 0) {
                // From the second round on, the previous reminder's dismissal intent must post the
                // next one under the same id.
                n.deleteIntent.send();
                Game.idle();
                n = shadowOf(nm).getNotification(578);
            }
            // The first reminder shows ans1 as its text (its title is the app name); the next ones are titled.
            assertEquals(Game.string(shown[i]), n.extras.getCharSequence(i == 0 ? Notification.EXTRA_TEXT
                    : Notification.EXTRA_TITLE).toString());
            Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
            // The last intent of the PendingIntent's stack is the one that opens Play1.
            tapped[i] = new Intent(stack[stack.length - 1]);
            assertEquals(35, tapped[i].getIntExtra("who", -1));
            assertTrue(tapped[i].getBooleanExtra("notifi", false));
            assertEquals(i == 2, tapped[i].getBooleanExtra("kodebool", false));
        }
        // Each reminder replaced the one before, so only one is showing.
        assertEquals(1, shadowOf(nm).size());
        Game.open(tapped[2]);
        // Opening the ans3 reminder wins with 110 and removes the notification.
        assertEquals(110, Game.stored(35));
        assertEquals(0, shadowOf(nm).size());

        Game.open(tapped[1]);
        assertEquals(Game.string(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
    }

    /** A win while signed in submits both totals and the achievements they reach; signed out nothing is sent. */
    @Test
    public void winSubmitsScoresAndAchievementsOnlyWhenSignedIn() {
        // Totals start at 20 stars and 6 solved; winning who 60 with 10 stars makes them 30 and 7.
        Game.store(-1, 20);
        Game.store(-2, 6);
        GoogleApiClient.signedIn = true;
        tap(Game.open(60).get(), R.id.but);
        assertEquals(110, Game.stored(60));
        Map<String, Long> scores = new HashMap<>();
        scores.put(STARS_BOARD, 30L);
        scores.put(SOLVED_BOARD, 7L);
        // The map must match exactly, so no other board is submitted.
        assertEquals(scores, Leaderboards.bestScores);
        // 30 stars > 25; 7 of 61 solved = 11.5 % >= 10 %.
        assertEquals(Set.of("CgkIw6DU0LwbEAIQDA", "CgmQv2DH5UzhAPMGVM"), Achievements.unlocked);

        GoogleApiClient.signedIn = false;
        Leaderboards.bestScores.clear();
        Achievements.unlocked.clear();
        Play1 level = Game.open(0).get();
        tap(level, R.id.checkBox1);
        tap(level, R.id.but);
        assertEquals(110, Game.stored(0));
        // Signed out, the totals still grow (30 + 10 = 40), but nothing reaches the Games classes.
        assertEquals(40, Game.stored(-1));
        assertTrue(Leaderboards.bestScores.isEmpty());
        assertTrue(Achievements.unlocked.isEmpty());
    }

    /** Paid edition, signed out: Next after a win offers sign-in and stays; the free edition goes on to the next level. */
    @Test
    public void nextOffersSignInInPaidEditionOnly() {
        StartScreen.bbrek = true;
        Play1 level = Game.open(60).get();
        winAndNext(level);
        assertTrue(GoogleApiClient.signedIn);
        // Both the static flag and the level's own check report the sign-in.
        assertTrue(level.isSignedIn());
        assertTrue(ShadowToast.showedToast(Game.string(R.string.googleplay_enter)));
        assertFalse(level.isFinishing());
        assertNull(shadowOf(Game.app()).getNextStartedActivity());

        // After Game.reset the same win and Next finish the level and start who 61, without
        // signing in.
        Game.reset();
        level = Game.open(60).get();
        winAndNext(level);
        assertFalse(GoogleApiClient.signedIn);
        assertTrue(level.isFinishing());
        assertEquals(61, shadowOf(level).getNextStartedActivity().getIntExtra("who", -1));
    }

    /** Opening a level while signed in copies every level's stored value to the cloud snapshot. */
    @Test
    public void openingSignedInUploadsProgress() throws Exception {
        // Who 3 holds 107 (solved, 7 stars) and who 5 holds 4; every other slot is untouched.
        Game.store(3, 107);
        Game.store(5, 4);
        GoogleApiClient.signedIn = true;
        Game.open(60);
        String[] mas = cloudValues();
        // MultiMas holds all 61 values joined by "//", with untouched slots as "10".
        assertEquals(61, mas.length);
        for (int i = 0; i < 61; i++) {
            assertEquals("slot " + i, i == 3 ? "107" : i == 5 ? "4" : "10", mas[i]);
        }
    }

    /** Start screen Save uploads the progress after signing in; Load brings it back to the level list. */
    @Test
    public void saveAndLoadThroughStartScreen() throws Exception {
        Game.store(3, 107);
        Game.store(9, 105);
        Game.store(12, 6);
        // setupActivity takes the start screen through create, start and resume.
        Activity start = Robolectric.setupActivity(StartScreen.class);
        start.findViewById(R.id.save).performClick();
        assertTrue(StartScreen.savedata);
        ActivityController<MultiActivity> save = runCloud(start);
        assertTrue(GoogleApiClient.signedIn);
        String[] mas = cloudValues();
        assertEquals(61, mas.length);
        assertEquals("107", mas[3]);
        // The save screen is ended before the load run starts its own MultiActivity.
        save.pause().stop().destroy();

        // Clearing local prefs sets who 3 back to 10, so the values checked below can only come
        // from the cloud.
        Game.prefs().edit().clear().commit();
        assertEquals(10, Game.stored(3));
        start.findViewById(R.id.load).performClick();
        assertFalse(StartScreen.savedata);
        runCloud(start);
        // Who 4 was never stored, so it stays 10 after the load.
        assertArrayEquals(new int[] {107, 105, 6, 10}, new int[] {Game.stored(3), Game.stored(9), Game.stored(12), Game.stored(4)});

        start.findViewById(R.id.play).performClick();
        Activity list = Robolectric.buildActivity(Play1level.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // idle lets the grid lay out its cells before their texts are read.
        Game.idle();
        String cells = Game.texts(list.findViewById(R.id.grid));
        // Cells come back joined by "|": who 3 at 107 reads "4", a line break and "7 ★", who 9 at
        // 105 reads "10" and "5 ★", and unsolved who 12 shows only "13".
        assertTrue(cells, cells.contains("4\n7 \u2605|") && cells.contains("10\n5 \u2605|") && cells.contains("|13|"));
    }

    /** Load with no cloud save yet restores nothing; a save whose open fails (screen left first) writes nothing. */
    @Test
    public void cloudWithNothingOpenedChangesNothing() {
        Game.store(3, 107);
        GoogleApiClient.signedIn = true;
        Activity start = Robolectric.setupActivity(StartScreen.class);
        // With nothing saved yet, Load keeps the local 107, and the snapshot holds only empty
        // bytes.
        start.findViewById(R.id.load).performClick();
        runCloud(start);
        assertEquals(107, Game.stored(3));
        assertEquals(0, Snapshots.savedBytes.get("snapshotTem").length);

        List<Runnable> queued = new ArrayList<>();
        // Background parts are queued instead of run, so the save screen can be paused and stopped
        // before its snapshot opens; running them afterwards writes nothing.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        start.findViewById(R.id.save).performClick();
        runCloud(start).pause().stop();
        queued.forEach(Runnable::run);
        Game.idle();
        assertEquals(0, Snapshots.savedBytes.get("snapshotTem").length);
    }

    private static void tap(Activity screen, int id) {
        // Checking enabled first makes each tap also assert that the level offers the button at
        // that moment.
        assertTrue(screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
    }

    private static void winAndNext(Play1 level) {
        // Wins who 60, then presses the victory dialog's OK, which acts as Next.
        tap(level, R.id.but);
        assertEquals(110, Game.stored(60));
        ShadowDialog.getLatestDialog().findViewById(R.id.OK).performClick();
        Game.idle();
    }

    private static ActivityController<MultiActivity> runCloud(Activity start) {
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(MultiActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MultiActivity> c = Robolectric.buildActivity(MultiActivity.class, intent).setup();
        // A sign-in screen started by the activity comes back signed in.
        Intent signIn = shadowOf(c.get()).getNextStartedActivity();
        if (signIn != null) {
            shadowOf(c.get()).receiveResult(signIn, Activity.RESULT_OK, null);
        }
        // idle runs the snapshot tasks' onPostExecute before the caller checks the results.
        Game.idle();
        return c;
    }

    private static String[] cloudValues() throws Exception {
        byte[] bytes = Snapshots.savedBytes.get("snapshotTem");
        // The snapshot is UTF-8 JSON whose MultiMas string is split on "//" into per-level values.
        return new JSONObject(new String(bytes, "UTF-8")).getString("MultiMas").split("//");
    }
}
