/*
 * Drives Play1 levels under Robolectric and checks the value Game.stored returns for a level: 10
 * when fresh, lower after lost stars, and 100 plus the remaining stars once solved.
 * Game.stored(-1) and Game.stored(-2) read the running totals of stars and solved levels. The
 * helpers type, click and key simulate input and then call Game.idle, so posted work such as
 * toasts and dialogs has run before any assertion. Levels are opened by their 0-based "who", so
 * level 18 is who 17.
 */
package ru.torvetra.puzzlepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnswerTest {
    @Before
    public void setUp() {
        // Play1's static fields outlive an activity, so they are cleared together with Game's
        // state to keep the tests independent.
        Game.reset();
        Play1.positionSecretCode = 0;
        Play1.next = false;
    }

    private static Play1 open(int who) {
        return Game.open(who).get();
    }

    private static void type(Play1 a, String text) {
        ((EditText) a.findViewById(R.id.txtanswer)).setText(text);
        a.findViewById(R.id.answer).performClick();
        Game.idle();
    }

    private static void click(Play1 a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
        Game.idle();
    }

    private static boolean butOn(Play1 a) {
        return a.findViewById(R.id.but).isEnabled();
    }

    /**
     * The title of the newest dialog, which after a win is the victory dialog.
     */
    private static String victory() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString();
    }

    private static void key(Play1 a, int... codes) {
        for (int code : codes) {
            // Each key is a full down/up pair, as a real press sends.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        Game.idle();
    }

    /** Job 1: a typed answer: empty does nothing, wrong costs a star with a toast, right wins (tap and Done). */
    @Test
    public void typedAnswer() {
        Play1 a = open(2);
        type(a, "");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(10, Game.stored(2));
        type(a, "nope");
        assertEquals(9, Game.stored(2));
        assertEquals(Game.string(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        // The answer is found inside extra words, padding and upper case, and the win stores 100 +
        // 9 remaining stars = 109.
        type(a, " Ну " + Game.string(R.string.cucu).toUpperCase() + " ");
        assertEquals(Game.string(R.string.victory), victory());
        assertEquals(109, Game.stored(2));

        a = open(9);
        EditText t = a.findViewById(R.id.txtanswer);
        t.setText("52853");
        // Done on the keyboard submits like the button; a fresh level won without mistakes stores
        // 110.
        t.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Game.idle();
        assertEquals(110, Game.stored(9));
    }

    /** Job 2: the star rules of help, wrong answers, revealing, wins, replays and the double credit. */
    @Test
    public void starRules() {
        Play1 a = open(2);
        // Four wrong answers take 10 down to 6, and a fifth leaves it at 6.
        for (int want : new int[] {9, 8, 7, 6, 6}) {
            type(a, "x");
            assertEquals(want, Game.stored(2));
        }
        click(a, R.id.butHelp);
        assertEquals(6, Game.stored(2));
        type(a, Game.string(R.string.cucu));
        assertEquals(Arrays.asList(106, 6, 1), Arrays.asList(Game.stored(2), Game.stored(-1), Game.stored(-2)));
        // Solving an already solved level again changes neither the level nor the totals.
        type(open(2), Game.string(R.string.cucu));
        assertEquals(Arrays.asList(106, 6, 1), Arrays.asList(Game.stored(2), Game.stored(-1), Game.stored(-2)));

        // Starting level 10 at 7, help costs two stars (5), and wrong answers then fall as far as
        // 1 instead of stopping at 6.
        Game.store(9, 7);
        a = open(9);
        click(a, R.id.butHelp);
        assertEquals(5, Game.stored(9));
        for (int want : new int[] {4, 3, 2, 1, 1}) {
            type(a, "1");
            assertEquals(want, Game.stored(9));
        }

        Game.store(20, 8);
        a = open(21);
        // For who 21 with who 20 stored at 8, "5" shows solutio and costs nothing; "6" then wins
        // both levels with 110 and 108, and the totals become 6 + 10 + 8 = 24 stars and 3 solved.
        type(a, "5");
        assertEquals(Game.string(R.string.solutio), ShadowToast.getTextOfLatestToast());
        assertEquals(10, Game.stored(21));
        type(a, "6");
        assertEquals(Arrays.asList(110, 108, 24, 3),
                Arrays.asList(Game.stored(21), Game.stored(20), Game.stored(-1), Game.stored(-2)));

        // In the paid edition, confirming the help dialog reveals the answer and leaves 0 stars.
        StartScreen.bbrek = true;
        a = open(9);
        click(a, R.id.butHelp);
        ShadowDialog.getLatestDialog().findViewById(R.id.answer).performClick();
        Game.idle();
        assertEquals(0, Game.stored(9));
    }

    /** Job 3: level 1's checkbox enables and disables but; tapping but wins. */
    @Test
    public void oneCheckbox() {
        Play1 a = open(0);
        assertFalse(butOn(a));
        click(a, R.id.checkBox1);
        assertTrue(butOn(a));
        click(a, R.id.checkBox1);
        assertFalse(butOn(a));
        click(a, R.id.checkBox1, R.id.but);
        assertTrue(Game.stored(0) > 100);
    }

    /** Job 4: the box orders of levels 6 and 16 that enable but, and some that don't. */
    @Test
    public void boxOrders() {
        int b1 = R.id.checkBox1, b2 = R.id.checkBox2, b3 = R.id.checkBox3, b4 = R.id.checkBox4;
        // Each case is {who, whether but ends enabled, boxes tapped in that order}; tapping a box
        // twice unchecks it again.
        Object[][] cases = {
            {5, true, new int[] {b2, b3}}, {5, false, new int[] {b3, b2}}, {5, false, new int[] {b1, b3, b2}},
            {15, true, new int[] {b1, b3}}, {15, true, new int[] {b3, b2, b1, b1, b4}},
            {15, false, new int[] {b3, b1}}, {15, false, new int[] {b1, b2, b3, b4}},
        };
        for (Object[] c : cases) {
            Play1 a = open((Integer) c[0]);
            click(a, (int[]) c[2]);
            // The tap order is the failure message, so a broken case names itself.
            assertEquals(Arrays.toString((int[]) c[2]), c[1], butOn(a));
        }
        click(open(15), b1, b3, R.id.but);
        assertTrue(Game.stored(15) > 100);
    }

    /** Job 5: level 18's four buttons each fill the bar once; after all four but wins. */
    @Test
    public void fourButtons() {
        Play1 a = open(17);
        ProgressBar bar = a.findViewById(R.id.bar);
        int[] ids = {R.id.but1, R.id.but2, R.id.but3, R.id.but4};
        for (int i = 0; i < 4; i++) {
            assertFalse(butOn(a));
            click(a, ids[i]);
            // The bar starts at 1 and each button adds one, so after tap i + 1 it reads i + 2 and
            // that button has turned itself off.
            assertEquals(i + 2, bar.getProgress());
            assertFalse(a.findViewById(ids[i]).isEnabled());
        }
        click(a, R.id.but);
        assertTrue(Game.stored(17) > 100);
    }

    /** Job 6: volume keys move level 2's bar; reaching 10 wins. */
    @Test
    public void volumeBar() {
        Play1 a = open(1);
        ProgressBar bar = a.findViewById(R.id.bar);
        // Level 2's bar starts at 5: one down reads 4, five ups reach 9 without a win, and the
        // sixth up hits 10.
        key(a, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(4, bar.getProgress());
        int u = KeyEvent.KEYCODE_VOLUME_UP;
        key(a, u, u, u, u, u);
        assertEquals(9, bar.getProgress());
        assertEquals(10, Game.stored(1));
        key(a, u);
        assertEquals(Game.string(R.string.victory), victory());
        assertTrue(Game.stored(1) > 100);
    }

    /** Job 7: level 55's volume code 8 up, 3 down, 1 up; a wrong key restarts the sequence. */
    @Test
    public void volumeCode() {
        Play1 a = open(54);
        assertFalse(butOn(a));
        int u = KeyEvent.KEYCODE_VOLUME_UP, d = KeyEvent.KEYCODE_VOLUME_DOWN;
        // Nine ups overshoot the code's eight, so this run ends unsolved.
        key(a, u, u, u, u, u, u, u, u, u, d, d, d, u);
        assertEquals(10, Game.stored(54));
        // A leading down restarts the count; then 8 ups and 3 downs leave only the final up
        // missing.
        key(a, d, u, u, u, u, u, u, u, u, d, d, d);
        assertEquals(10, Game.stored(54));
        key(a, u);
        assertTrue(Game.stored(54) > 100);
    }

    /** Job 8: level 51's answer is the number of levels solved. */
    @Test
    public void solvedCount() {
        click(open(0), R.id.checkBox1, R.id.but);
        // Two levels are solved first, so "3" is wrong (9 stars) and "2" wins.
        type(open(9), "52853");
        Play1 a = open(50);
        type(a, "3");
        assertEquals(9, Game.stored(50));
        type(a, "2");
        assertTrue(Game.stored(50) > 100);
    }

    /** Job 9: level 33's button opens only on the 4th visit, with num2..num4 shown on visits 2..4. */
    @Test
    public void visits() {
        int[] texts = {0, R.string.num2, R.string.num3, R.string.num4};
        Play1 a = null;
        for (int i = 0; i < 4; i++) {
            // Each open counts as one visit, and but is enabled only on the fourth; the first
            // visit's text is not checked.
            a = open(32);
            assertEquals(i == 3, butOn(a));
            if (i > 0) {
                assertEquals(Game.string(texts[i]), ((TextView) a.findViewById(R.id.ques1)).getText().toString());
            }
        }
        click(a, R.id.but);
        assertTrue(Game.stored(32) > 100);
    }

    /** Job 10: level 43 makes the folder "Key 2846" where ques1 points; 2846 wins. */
    @Test
    public void storageFolder() {
        Play1 a = open(42);
        String path = ((TextView) a.findViewById(R.id.ques1)).getText().toString();
        assertTrue(path, new File(path, "Key 2846").isDirectory());
        type(a, "2845");
        assertEquals(9, Game.stored(42));
        type(a, "2846");
        assertTrue(Game.stored(42) > 100);
    }

    /** Job 11: level 14's answer is battery percent x 2 - 36. */
    @Test
    public void battery() {
        // A sticky battery broadcast of 34 out of 50 means 68 %, so the answer is 68 x 2 - 36 =
        // 100 and "32" is wrong.
        Game.app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 34).putExtra(BatteryManager.EXTRA_SCALE, 50));
        Play1 a = open(13);
        type(a, "32");
        assertEquals(9, Game.stored(13));
        type(a, "100");
        assertTrue(Game.stored(13) > 100);
    }

    /** Job 12: level 5's speech result: the door phrase shows poleno, "five" wins. */
    @Test
    public void voice() {
        Play1 a = open(4);
        // button1 must ask for speech recognition; say then returns phrases to that same request.
        click(a, R.id.button1);
        ShadowActivity s = shadowOf(a);
        Intent asked = s.getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // The door phrase inside a longer sentence only changes ques2, and the level stays at 10.
        say(s, asked, "Пожалуйста, " + Game.string(R.string.pleaseopen) + " " + Game.string(R.string.pleaseopen2));
        assertEquals(Game.string(R.string.poleno), ((TextView) a.findViewById(R.id.ques2)).getText().toString());
        assertEquals(10, Game.stored(4));
        say(s, asked, "Это " + Game.string(R.string.n5).toUpperCase());
        assertTrue(Game.stored(4) > 100);
        int shown = ShadowDialog.getShownDialogs().size();
        say(s, asked, "2+3=5");
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Delivers RESULT_OK with the phrase as the only recognition result, then lets the looper run.
     */
    private static void say(ShadowActivity s, Intent asked, String phrase) {
        s.receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(phrase))));
        Game.idle();
    }
}
