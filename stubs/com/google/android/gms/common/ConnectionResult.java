// Stand-in for Google Play services' ConnectionResult: passed to onConnectionFailed, carries nothing.
package com.google.android.gms.common;

/**
 * Carries no error code or resolution, unlike the real ConnectionResult.
 */
public class ConnectionResult {
}
