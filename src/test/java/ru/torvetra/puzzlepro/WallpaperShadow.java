/*
 * Gives WallpaperManager.getDrawable a fixed ColorDrawable, so code that reads the wallpaper under
 * Robolectric gets a drawable instead of failing in the framework's own shadow.
 */
package ru.torvetra.puzzlepro;

import android.app.WallpaperManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class that android-all 15 lacks, so
 * this one stands in for it: the wallpaper is a plain colour.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    @Implementation
    protected Drawable getDrawable() {
        return new ColorDrawable(0xFF3F51B5);
    }
}
