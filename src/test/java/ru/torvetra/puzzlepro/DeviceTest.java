/*
 * Drives the Play1 levels that are won through the device rather than by a plain tap. Each test
 * opens a level with Game.open and then feeds it a sensor reading, broadcast, setting, clock
 * change or touch. It runs the main looper so the activity can react, and checks that but stays
 * disabled until the right event arrives. tapWins then checks the enabled button, taps it, and
 * expects the victory dialog and a stored value of 110 in that level's slot. Polled levels need
 * tick, which waits real time before idling. The clock helper moves the default time zone, and
 * tearDown puts it back.
 */
package ru.torvetra.puzzlepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/** "but" levels unlocked by something the phone does: sensors, broadcasts, settings, touches. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Captured when the test instance is built, before setUp, so tearDown can restore whatever
     * zone clock replaced.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Sensor accel;

    @Before
    public void setUp() {
        Game.reset();
        // These Play1 statics are set back by hand so that values left by an earlier test don't
        // reach the next one.
        Play1.MarTemp = Play1.Maracas;
        Play1.in22 = false;
        Play1.in23 = false;
        // A fake accelerometer is registered with the shadow SensorManager so an accelerometer
        // lookup finds one, and the same instance tags every event that accelerate sends.
        accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(service(Context.SENSOR_SERVICE, SensorManager.class)).addSensor(accel);
    }

    @After
    public void tearDown() {
        // clock changes the JVM-wide default zone, which would otherwise leak into later tests and
        // into all Calendar-based code.
        TimeZone.setDefault(zone);
    }

    /** Shake: a still phone keeps but locked, a jolt of acceleration unlocks it. */
    @Test
    public void shakeUnlocks() {
        ActivityController<Play1> c = Game.open(34);
        // Three resting readings near gravity on z, with only tiny x and y changes, must not count
        // as a shake.
        accelerate(0, 0, 9.81f, 0, 0.1f, 9.8f, 0, 0, 9.81f);
        assertFalse(but(c).isEnabled());
        // One reading with x 25 and y 10 is far above the resting values and must be taken as the
        // shake.
        accelerate(25, 10, 9.8f);
        tapWins(c, 34);
    }

    /** Turn over: z keeps its sign while the phone lies face up; flipping it face down unlocks. */
    @Test
    public void turningOverUnlocks() {
        ActivityController<Play1> c = Game.open(3);
        // z stays positive, about 9.6 to 9.8, across two readings with some x tilt, so the phone
        // is still face up.
        accelerate(0, 0, 9.8f, 1, 0, 9.6f);
        assertFalse(but(c).isEnabled());
        // z turns to -9.7, the sign change that marks the phone lying face down.
        accelerate(0, 0, -9.7f);
        tapWins(c, 3);
    }

    /** Microphone: silence keeps but locked, a loud sound unlocks it on the next recorder tick. */
    @Test
    @Config(shadows = LoudMic.class)
    public void loudSoundUnlocks() throws Exception {
        // LoudMic.amplitude is static, so it is set before the level opens and creates its
        // recorder.
        LoudMic.amplitude = 0;
        ActivityController<Play1> c = Game.open(30);
        // 150 ms of real time with zero amplitude must leave but locked.
        tick(150);
        assertFalse(but(c).isEnabled());
        // From here on every read gets 30000, and 400 ms gives the recorder poll time to see it.
        LoudMic.amplitude = 30000;
        tick(400);
        tapWins(c, 30);
    }

    /** Charger: connecting power unlocks. */
    @Test
    public void chargerUnlocks() {
        ActivityController<Play1> c = Game.open(11);
        assertFalse(but(c).isEnabled());
        // broadcast also idles the main looper, so the level's receiver has already run when
        // tapWins checks.
        broadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        tapWins(c, 11);
    }

    /** Headset: plugging in unlocks, unplugging locks again. */
    @Test
    public void headsetPlugUnlocksAndUnplugLocks() {
        ActivityController<Play1> c = Game.open(41);
        // The state extra is an int, 1 for plugged and 0 for unplugged, as in the framework's
        // headset broadcast.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue(but(c).isEnabled());
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertFalse(but(c).isEnabled());
        // Plugging in again after the unplug shows the level follows each event, not only the
        // first one.
        broadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        tapWins(c, 41);
    }

    /** Shutdown: the shutdown broadcast wins the level by itself. */
    @Test
    public void shutdownWins() {
        Game.open(58);
        // No dialog yet proves that opening the level alone doesn't win it.
        assertNull(ShadowDialog.getLatestDialog());
        broadcast(new Intent(Intent.ACTION_SHUTDOWN));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The win is stored without any tap on but.
        assertEquals(110, Game.stored(58));
    }

    /** Music: once music plays, the 1 s poll unlocks but; a pause and resume leaves only the new poll. */
    @Test
    public void musicUnlocks() throws Exception {
        ActivityController<Play1> c = Game.open(19);
        tick(200);
        assertFalse(but(c).isEnabled());
        // The level's private timer field is read by reflection to keep a handle on the Timer made
        // by the first resume.
        Field field = Play1.class.getDeclaredField("timer");
        field.setAccessible(true);
        Timer first = (Timer) field.get(c.get());
        // pause then resume must cancel that Timer and start a new one.
        c.pause().resume();
        try {
            // Timer.schedule throws IllegalStateException on a cancelled Timer, so scheduling an
            // empty task proves the first poll was stopped; if the schedule succeeds, fail runs.
            first.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the poll started by the first resume still runs");
        } catch (IllegalStateException cancelled) {
        }
        // Only now does the shadow AudioManager report music playing; 1500 ms covers at least one
        // 1 s poll of the new Timer.
        shadowOf(service(Context.AUDIO_SERVICE, AudioManager.class)).setIsMusicActive(true);
        tick(1500);
        tapWins(c, 19);
    }

    /** Screen off: the 300 ms poll sees the screen go off (while paused) and unlocks but. */
    @Test
    public void screenOffUnlocks() throws Exception {
        ActivityController<Play1> c = Game.open(22);
        // 400 ms spans at least one 300 ms poll while the screen is still on.
        tick(400);
        assertFalse(but(c).isEnabled());
        // The screen goes off only while the level is paused, and comes back on before resume, so
        // the unlock must come from a poll during the 700 ms gap rather than from the state seen
        // at resume.
        c.pause();
        shadowOf(service(Context.POWER_SERVICE, PowerManager.class)).setIsInteractive(false);
        tick(700);
        shadowOf(service(Context.POWER_SERVICE, PowerManager.class)).setIsInteractive(true);
        c.resume();
        tapWins(c, 22);
    }

    /** Language: a locale change while away unlocks, and the level stays unlocked when reopened. */
    @Test
    public void languageChangeUnlocks() {
        ActivityController<Play1> c = Game.open(47);
        assertFalse(but(c).isEnabled());
        // pause and stop put the level in the background before the locale broadcast arrives.
        c.pause().stop();
        broadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // This instance is destroyed and a new one is opened for level 47, so the unlock must have
        // been kept outside the activity.
        c.destroy();
        tapWins(Game.open(47), 47);
    }

    /** Time zone: a zone change while away unlocks on return. */
    @Test
    public void timeZoneChangeUnlocks() {
        ActivityController<Play1> c = Game.open(36);
        assertFalse(but(c).isEnabled());
        c.pause().stop();
        broadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // The same instance comes back through restart, start and resume, the path of a return
        // from another app.
        c.restart().start().resume();
        tapWins(c, 36);
    }

    /** Clock: locked at 02:59 (ques1 shows it); setting 00:59 and coming back unlocks. */
    @Test
    public void clockAt0059UnlocksOnReturn() {
        // clock(2, 59) makes local time 02:59:30, so the level works out 2 - 59 = -57, which is
        // not -59.
        clock(2, 59);
        ActivityController<Play1> c = Game.open(16);
        assertFalse(but(c).isEnabled());
        // ques1 shows the hour and minute without zero padding, then a newline and the equation
        // text.
        assertEquals("2-59=-59\n" + Game.string(R.string.equation), ques1(c));
        c.pause().stop();
        // Only hour 0 gives 0 - 59 = -59, so a minute of 59 unlocks only at 00:59.
        clock(0, 59);
        c.restart().start().resume();
        assertEquals("0-59=-59\n" + Game.string(R.string.equation), ques1(c));
        tapWins(c, 16);
    }

    /** Clock: ACTION_TIME_CHANGED while the level is in front shows the new time and unlocks at 00:59. */
    @Test
    public void clockChangeBroadcastReadsNewTime() {
        clock(2, 59);
        ActivityController<Play1> c = Game.open(16);
        clock(1, 59);
        // The level stays in front, so the time-changed broadcast alone must make it read the
        // clock again; 1 - 59 is -58, so it stays locked.
        broadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        assertEquals("1-59=-59\n" + Game.string(R.string.equation), ques1(c));
        assertFalse(but(c).isEnabled());
        clock(0, 59);
        broadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        tapWins(c, 16);
    }

    /** Date: today (year past 2011) can't satisfy month - (year - 2000) = day; a date change re-reads it. */
    @Test
    public void dateLevelStaysLockedOnTodaysDate() {
        // Noon leaves twelve hours before midnight, so the date can't roll over while the test
        // runs.
        clock(12, 0);
        ActivityController<Play1> c = Game.open(27);
        assertFalse(but(c).isEnabled());
        // dateText reads Calendar in the current default zone, so the expected text follows every
        // clock change.
        assertEquals(dateText(), ques1(c));
        // Hour -11 puts local time at 13:00:30 of the previous day, so the date the level must
        // re-read is different.
        clock(-11, 0);
        broadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        assertEquals(dateText(), ques1(c));
        // Yesterday's date stays locked too: with year - 2000 at least 12, month - 12 is at most
        // 0, while the day is at least 1.
        assertFalse(but(c).isEnabled());
    }

    /** Rotation: portrait keeps but locked, turning the phone to landscape unlocks it. */
    @Test
    public void landscapeUnlocks() {
        ActivityController<Play1> c = Game.open(28);
        assertFalse(but(c).isEnabled());
        // +land adds the landscape qualifier to the current configuration, and configurationChange
        // then delivers it to the activity.
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(Game.app().getResources().getConfiguration());
        Game.idle();
        tapWins(c, 28);
    }

    /** Home and back: leaving by Home unlocks; a pause without it (a call, screen lock) doesn't. */
    @Test
    public void leavingWithHomeUnlocks() {
        ActivityController<Play1> c = Game.open(38);
        c.pause().stop().restart().start().resume();
        assertFalse(but(c).isEnabled());
        // userLeaving fires the user-leave hint that Android gives when Home is pressed, ahead of
        // the pause.
        c.userLeaving().pause().stop().restart().start().resume();
        tapWins(c, 38);
    }

    /** Brightness: a changed screen brightness unlocks but on the next 1 s poll. */
    @Test
    public void brightnessChangeUnlocks() throws Exception {
        // Brightness is 100 before the level opens, so a later 200 is a change from what the level
        // first sees.
        Settings.System.putInt(Game.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        ActivityController<Play1> c = Game.open(53);
        tick(200);
        assertFalse(but(c).isEnabled());
        Settings.System.putInt(Game.app().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        tick(1500);
        tapWins(c, 53);
    }

    /** Airplane mode: turning it on unlocks, off locks again; opening with it on is unlocked. */
    @Test
    public void airplaneModeUnlocks() {
        ActivityController<Play1> c = Game.open(44);
        assertFalse(but(c).isEnabled());
        airplane(1);
        assertTrue(but(c).isEnabled());
        airplane(0);
        assertFalse(but(c).isEnabled());
        c.pause().stop().destroy();
        // This time only the setting is written, with no broadcast, so the reopened level must
        // find airplane mode on as it opens.
        Settings.Global.putInt(Game.app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        tapWins(Game.open(44), 44);
    }

    /** Recent tasks: swiping the app out of recents (the service's onTaskRemoved) unlocks the next visit. */
    @Test
    public void removingFromRecentsUnlocksNextVisit() {
        ActivityController<Play1> c = Game.open(56);
        assertFalse(but(c).isEnabled());
        // Opening the level starts OnClearFromRecentService, and its start intent is reused below
        // as the task-removed intent.
        Intent started = shadowOf(Game.app()).getNextStartedService();
        assertEquals(OnClearFromRecentService.class.getName(), started.getComponent().getClassName());
        c.pause().stop().destroy();
        // onTaskRemoved is called directly on a newly created service, after the level is
        // destroyed, as when the app is swept from recents.
        Robolectric.buildService(OnClearFromRecentService.class).create().get().onTaskRemoved(started);
        tapWins(Game.open(56), 56);
        // The default true means only a stored false passes, so after the win the onTaskRemoved
        // flag must be false.
        assertFalse(Game.prefs().getBoolean("onTaskRemoved", true));
    }

    /** Four fingers: one finger on the screen keeps but locked, four at once unlock it. */
    @Test
    public void fourFingersUnlock() {
        ActivityController<Play1> c = Game.open(55);
        // One finger down: ques1 shows the current count, the multitouch text and the target of 4.
        c.get().dispatchTouchEvent(fingers(1));
        assertEquals("1 " + Game.string(R.string.multitouch) + " 4", ques1(c));
        assertFalse(but(c).isEnabled());
        // One event carries four pointers, as when a fourth finger joins three that are already
        // down.
        c.get().dispatchTouchEvent(fingers(4));
        assertEquals("4 " + Game.string(R.string.multitouch) + " 4", ques1(c));
        tapWins(c, 55);
    }

    /** Two buttons: pressing them one after the other doesn't win; holding both at once does. */
    @Test
    public void holdingBothButtonsWins() {
        ActivityController<Play1> c = Game.open(57);
        View b1 = c.get().findViewById(R.id.but1), b2 = c.get().findViewById(R.id.but2);
        // but1 is pressed and released before but2 goes down, so both are never held at the same
        // moment.
        b1.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        b1.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        b2.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Game.idle();
        assertNull(ShadowDialog.getLatestDialog());
        // but2 has had no ACTION_UP, so pressing but1 now means both are held at once.
        b1.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Game.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(110, Game.stored(57));
    }

    /** MediaRecorder.getMaxAmplitude is native (0 under Robolectric); this one reports a set level. */
    @Implements(MediaRecorder.class)
    public static class LoudMic extends ShadowMediaRecorder {
        /**
         * volatile so a value written by the test thread is seen by a read on any other thread.
         */
        static volatile int amplitude;

        @Implementation
        protected int getMaxAmplitude() {
            return amplitude;
        }
    }

    /**
     * Casts the system service to the given class, e.g. service(Context.SENSOR_SERVICE,
     * SensorManager.class); a mismatched class throws ClassCastException.
     */
    private static <T> T service(String name, Class<T> type) {
        return type.cast(Game.app().getSystemService(name));
    }

    /**
     * Looked up through c.get() each time, so it finds the view in whichever activity instance the
     * controller holds now.
     */
    private static View but(ActivityController<Play1> c) {
        return c.get().findViewById(R.id.but);
    }

    private static String ques1(ActivityController<Play1> c) {
        return ((TextView) c.get().findViewById(R.id.ques1)).getText().toString();
    }

    /** The enabled but is tapped and the level is won: victory dialog and the solved mark. */
    private static void tapWins(ActivityController<Play1> c, int who) {
        // Checks that but is enabled before the tap, since performClick runs a click listener even
        // on a disabled view.
        assertTrue(but(c).isEnabled());
        // No dialog before the tap proves the win comes from the tap and not from an earlier
        // event.
        assertNull(ShadowDialog.getLatestDialog());
        but(c).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(110, Game.stored(who));
    }

    private static void broadcast(Intent intent) {
        // Idling the main looper after sending runs the registered receivers before the caller
        // asserts.
        Game.app().sendBroadcast(intent);
        Game.idle();
    }

    private static void tick(long ms) throws InterruptedException {
        // Sleeps in real time because java.util.Timer runs its tasks on its own thread by the wall
        // clock, which idling the looper does not advance; the idle then runs any main-looper work
        // queued meanwhile.
        Thread.sleep(ms);
        Game.idle();
    }

    private static void airplane(int on) {
        // The setting is written first, so a level that reads it on the broadcast sees the new
        // value; the boolean state extra matches it, e.g. airplane(1) sends state true.
        Settings.Global.putInt(Game.app().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on);
        broadcast(new Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", on == 1));
    }

    /** Readings x, y, z, x, y, z ... from the accelerometer. */
    private void accelerate(float... xyz) {
        // Walks the readings three at a time; a count not divisible by 3 would index past the end
        // and throw.
        for (int i = 0; i < xyz.length; i += 3) {
            // Each event's timestamp is its offset i, so the three readings in shakeUnlocks get 0,
            // 3 and 6, rising in send order.
            shadowOf(service(Context.SENSOR_SERVICE, SensorManager.class)).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[]{xyz[i], xyz[i + 1], xyz[i + 2]})
                            .setTimestamp(i).build());
        }
        Game.idle();
    }

    /** Sets the phone's clock to hour:minute:30 today (hour -11 is 13:00 of the previous day) via the zone. */
    private static void clock(int hour, int minute) {
        // The offset is the wanted local time of day minus the current UTC time of day. For
        // clock(2, 59) the target is (179 * 60 + 30) * 1000 = 10770000 ms. If UTC is 36000000 ms
        // into the day (10:00), the offset is -25230000 and local time comes out at 02:59:30. The
        // extra 30 s leaves half a minute before the minute can change.
        long offset = ((hour * 60L + minute) * 60 + 30) * 1000 - System.currentTimeMillis() % 86400000;
        // Only the default zone moves, not System.currentTimeMillis, so Calendar and other
        // zone-based readings shift while elapsed-time measures don't.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
    }

    private static String dateText() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; the year is shown less 2000, e.g. 2024
        // appears as 24.
        return Game.string(R.string.sheeps1) + " " + (now.get(Calendar.MONTH) + 1) + " " + Game.string(R.string.sheeps2)
                + " " + (now.get(Calendar.YEAR) - 2000) + " " + Game.string(R.string.sheeps3) + " "
                + now.get(Calendar.DATE) + Game.string(R.string.sheeps4);
    }

    private static MotionEvent fingers(int n) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // Fingers sit 40 px apart from x 20 on one row, e.g. 20, 60, 100 and 140 for four, so
            // no two share a point.
            coords[i].x = 20 + 40 * i;
            coords[i].y = 300;
        }
        // The first finger is ACTION_DOWN; more fingers give ACTION_POINTER_DOWN with the new
        // pointer's index in the index bits, so four fingers put index 3 there.
        int action = n == 1 ? MotionEvent.ACTION_DOWN
                : MotionEvent.ACTION_POINTER_DOWN | (n - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static MotionEvent touch(int action) {
        return MotionEvent.obtain(0, 0, action, 5, 5, 0);
    }
}
