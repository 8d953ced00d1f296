/*
 * Helpers shared by the Robolectric tests. reset puts the phone into a known state before each
 * test, and open builds a Play1 level through its whole start-up with the who extra. stored and
 * store read and write a level's slot in the encoded form the app keeps in SharedPreferences.
 * prefs picks the file by the edition flag, so the free and paid editions keep separate slots.
 * texts flattens a view tree into its TextView strings for assertions.
 */
package ru.torvetra.puzzlepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helpers: a phone with a device id, levels opened as the level list opens them, and the
 * stored star slots read in the format Play1 writes.
 */
final class Game {
    static final String ID = "5f3a9c";

    /** A fresh phone: a device id, nobody signed in, the free edition. */
    static void reset() {
        // stored recognises only slots whose decoded text starts with this id, so the device id
        // must be ID for the app's writes to read back.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, ID);
        GoogleApiClient.signedIn = false;
        StartScreen.bbrek = false;
        Play1.LoginCancel = false;
        Music.context = null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<Play1> open(int who) {
        return open(new Intent(app(), Play1.class).putExtra("who", who));
    }

    static ActivityController<Play1> open(Intent intent) {
        // setup runs create, start, post-create and resume, and idle then runs anything posted
        // during start-up.
        ActivityController<Play1> c = Robolectric.buildActivity(Play1.class, intent).setup();
        idle();
        return c;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The value of a star slot as Play1's OSHget reads it (10 when never written). */
    static int stored(int slot) {
        // A missing key is read as "0"; any text that doesn't start with ID after GetS reads as
        // 10.
        String s = Play1.GetS(prefs().getString("LIST_OSH_" + slot, "0"));
        if (!s.startsWith(ID)) {
            return 10;
        }
        // The decoded form is ID, slot, value, ID, slot + 512; e.g. slot 7 with value 6 is ID +
        // "76" + ID + "519", and cutting ID + "7" then stopping at the next ID leaves 6.
        s = s.substring((ID + slot).length());
        return Integer.parseInt(s.substring(0, s.indexOf(ID)));
    }

    /** Writes a star slot as Play1's OSHput does. */
    static void store(int slot, int value) {
        // store and stored both pass their text through GetS, so the two agree only if GetS
        // applied twice gives back its input.
        prefs().edit().putString("LIST_OSH_" + slot, Play1.GetS(ID + slot + value + ID + (slot + 512))).commit();
    }

    static android.content.SharedPreferences prefs() {
        // The file name ends with the value of bbrek, so setting StartScreen.bbrek changes which
        // edition's slots every later call sees.
        return app().getSharedPreferences(PreferencesKeys.PrefsName + StartScreen.bbrek, Context.MODE_PRIVATE);
    }

    /** Every text the view shows, joined with '|'. */
    static String texts(View view) {
        // A Button is a TextView, so button labels are collected too; each text ends in '|', e.g.
        // labels A and B give A|B|.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String string(int id) {
        return app().getString(id);
    }
}
