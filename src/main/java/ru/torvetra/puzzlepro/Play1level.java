/*
 * Shows the level grid, backed by MySimpleGridAdapter over the edition's prefs file, and launches
 * Play1 with the tapped cell's "who". onResume refreshes the adapter so stars won inside a level
 * appear on return, and the music runs only while this screen is in front.
 */
package ru.torvetra.puzzlepro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The level list. Tapping a cell starts Play1 with that level's "who".
 */
public class Play1level extends Activity {
    private MySimpleGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.levels);
        adapter = new MySimpleGridAdapter(this, getSharedPreferences(PreferencesKeys.PrefsName + StartScreen.bbrek, MODE_PRIVATE));
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Play1level.this, Play1.class);
                // This is 0-60 for the normal levels and 100 or 200 for the two bonus cells.
                intent.putExtra("who", adapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
        Music.Resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Music.Pause();
    }
}
