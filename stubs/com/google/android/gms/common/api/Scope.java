// Stand-in for Google Play services' Scope: a marker passed to GoogleApiClient.Builder.addScope.
package com.google.android.gms.common.api;

/**
 * Holds no scope URI, unlike the real Scope.
 */
public final class Scope {
}
