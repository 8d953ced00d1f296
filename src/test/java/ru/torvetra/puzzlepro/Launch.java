/*
 * Builds the launcher activity, collects the texts of its window and prints one per line by
 * turning each '|' separator into a newline.
 */
package ru.torvetra.puzzlepro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the launcher activity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        System.out.print(Game.texts(Robolectric.setupActivity(StartScreen.class).getWindow().getDecorView()).replace('|', '\n'));
    }
}
