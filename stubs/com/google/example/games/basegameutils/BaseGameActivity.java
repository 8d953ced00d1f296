// Stand-in for the BaseGameUtils sample's BaseGameActivity: owns a GoogleApiClient for the fake
// account and reports sign-in success or failure.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public abstract class BaseGameActivity extends Activity {
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = new GoogleApiClient.Builder(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        onSignInSucceeded();
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                    }
                })
                .addOnConnectionFailedListener(result -> onSignInFailed())
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onSignInSucceeded or onSignInFailed runs inside onStart, not later as with the real
        // client.
        client.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        client.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client != null && client.isConnected();
    }

    /** Stands for the sign-in screen: signs the fake account in and connects. */
    public void beginUserInitiatedSignIn() {
        // No sign-in screen appears: the account is signed in at once.
        GoogleApiClient.signedIn = true;
        client.connect();
    }

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();
}
