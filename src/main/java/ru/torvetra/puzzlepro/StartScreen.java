/*
 * Static fields here carry state to other classes: bbrek becomes part of every prefs file name,
 * and savedata tells MultiActivity which way to copy. onCreate hands the application context to
 * Music, wires Play to the level list and Save and Load to cloud, and binds the music checkbox to
 * the stored flag. onResume and onPause start and pause the shared player.
 */
package ru.torvetra.puzzlepro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import ru.torvetra.savecloud.MultiActivity;

/**
 * The launcher: opens the level list, saves or loads the progress through MultiActivity and turns
 * the music on or off.
 */
public class StartScreen extends Activity {
    /**
     * The paid edition flag. Nothing in the app sets it true.
     */
    public static boolean bbrek = false;
    public static boolean IntYes;
    /**
     * Read by MultiActivity: true uploads the local progress, false restores it.
     */
    public static boolean savedata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);
        Music.context = getApplicationContext();
        // The name becomes PrefsName followed by "false" or "true", the same name that Music,
        // Play1level and OnClearFromRecentService build, so the two editions keep separate
        // settings and progress.
        final SharedPreferences prefs = getSharedPreferences(PreferencesKeys.PrefsName + bbrek, MODE_PRIVATE);
        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartScreen.this, Play1level.class));
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud(true);
            }
        });
        findViewById(R.id.load).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud(false);
            }
        });
        CheckBox music = (CheckBox) findViewById(R.id.music);
        music.setChecked(prefs.getBoolean(PreferencesKeys.Music, true));
        music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is committed before Resume because Resume reads it back from prefs and
                // would otherwise still see music as off.
                prefs.edit().putBoolean(PreferencesKeys.Music, isChecked).commit();
                if (isChecked) {
                    Music.Resume();
                } else {
                    Music.Pause();
                }
            }
        });
    }

    private void cloud(boolean save) {
        // savedata must be set before MultiActivity starts, since that screen reads it and the
        // intent carries no extra.
        savedata = save;
        startActivity(new Intent(this, MultiActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Music.Resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Music.Pause();
    }
}
