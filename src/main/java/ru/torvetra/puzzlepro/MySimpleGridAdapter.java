/*
 * Turns each level's stored progress record into a grid cell. refresh reloads the 61 main values
 * into the static starMas and redraws, while getView reads the two bonus cells' values straight
 * from prefs every time. getItem maps a cell to the "who" that Play1level passes on.
 */
package ru.torvetra.puzzlepro;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The cells of the level list: the 61 levels, then the two bonus levels who 100 and 200.
 */
public class MySimpleGridAdapter extends BaseAdapter {
    /**
     * The stored value of each level as Play1's OSHget reads it: 10 or less unsolved, above 10
     * solved with value - 100 stars.
     */
    public static int[] starMas = new int[61];
    private final Context context;
    private final SharedPreferences prefs;

    public MySimpleGridAdapter(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    /**
     * Reads starMas again from the progress prefs.
     */
    public void refresh() {
        for (int i = 0; i < starMas.length; i++) {
            starMas[i] = OSHget(i);
        }
        notifyDataSetChanged();
    }

    /**
     * The same record layout that Play1's OSHput writes.
     */
    private int OSHget(int nom) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String s = Play1.GetS(prefs.getString("LIST_OSH_" + nom, "0"));
        // A record that does not begin with this device's ANDROID_ID counts as 10, the value of an
        // untouched level.
        if (s.indexOf(id) != 0) {
            return 10;
        }
        // The layout is id, level number, value, id: with id "abc" and nom 5, "abc5107abc" loses
        // "abc5", leaving "107abc", and the digits before the next "abc" give 107.
        s = s.substring((id + nom).length());
        return Integer.parseInt(s.substring(0, s.indexOf(id)));
    }

    @Override
    public int getCount() {
        return starMas.length + 2;
    }

    /**
     * The "who" that the cell opens.
     */
    @Override
    public Integer getItem(int position) {
        // Positions 0-60 map to themselves; 61 gives (61-61+1)*100 = 100 and 62 gives 200.
        return position < starMas.length ? position : (position - starMas.length + 1) * 100;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        int who = getItem(position);
        int value = position < starMas.length ? starMas[position] : OSHget(who);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(20);
        cell.setMinHeight(120);
        cell.setBackgroundColor(value > 10 ? 0xFFC8E6C9 : 0xFFEEEEEE);
        // The label is who + 1, and a solved value adds its stars: who 3 at 107 shows "4" and then
        // "7 ★".
        cell.setText((who + 1) + (value > 10 ? "\n" + (value - 100) + " \u2605" : ""));
        return cell;
    }
}
