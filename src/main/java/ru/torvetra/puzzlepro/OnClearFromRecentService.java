/*
 * Records in the edition's prefs file that the app's task was swiped from the recent list, then
 * stops itself; it offers no binding.
 */
package ru.torvetra.puzzlepro;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by level 57 (Init59). Removing the app from the recent tasks unlocks that level.
 */
public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        getSharedPreferences(PreferencesKeys.PrefsName + StartScreen.bbrek, MODE_PRIVATE).edit()
                .putBoolean("onTaskRemoved", true).commit();
        stopSelf();
    }
}
