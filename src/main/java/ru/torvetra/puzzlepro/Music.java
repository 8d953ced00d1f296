/*
 * Activities call Resume in onResume and Pause in onPause, so the single static player follows
 * whichever screen is in front. The on/off flag is read from the prefs file named PrefsName +
 * bbrek, so each edition keeps its own setting.
 */
package ru.torvetra.puzzlepro;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: one looping player for the whole app, made on first use, playing while
 * PreferencesKeys.Music is on.
 */
public class Music {
    /**
     * Set by StartScreen; before that the current level's context is used.
     */
    static Context context;
    private static MediaPlayer player;

    public static void Resume() {
        Context c = context != null ? context : Play1.context;
        if (c == null || !c.getSharedPreferences(PreferencesKeys.PrefsName + StartScreen.bbrek, Context.MODE_PRIVATE)
                .getBoolean(PreferencesKeys.Music, true)) {
            return;
        }
        if (player == null) {
            // The application context keeps the player from holding an activity; if create fails,
            // player stays null and the next Resume tries again.
            player = MediaPlayer.create(c.getApplicationContext(), R.raw.music);
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        player.start();
    }

    public static void Pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }
}
