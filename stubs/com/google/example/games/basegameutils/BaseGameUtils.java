// Stand-in for the BaseGameUtils sample's helper: the sign-in screen signs the fake account in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {
    /**
     * Signs the account in and starts the sign-in screen for a result under requestCode, as the
     * real resolution does; the screen's result reaches the activity's onActivityResult. Returns
     * true.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        // Always returns true and ignores result and fallbackErrorMessage, so no error dialog is
        // ever shown.
        GoogleApiClient.signedIn = true;
        activity.startActivityForResult(new Intent("com.google.example.games.basegameutils.SIGN_IN"), requestCode);
        return true;
    }
}
