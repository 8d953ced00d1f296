// Stand-in for the BaseGameUtils sample's helper: the sign-in screen signs the fake account in.
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {
    /** Signs the account in, connects the client again and returns true. */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        GoogleApiClient.signedIn = true;
        client.connect();
        return true;
    }
}
