// Stand-in for Google Play Games services' Achievements: unlocked ids, no network.
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Achievements {
    /** Ids of the unlocked achievements. Tests may read or clear it. */
    public static final Set<String> unlocked = ConcurrentHashMap.newKeySet();

    /** Ignored when the client is not connected. */
    public void unlock(GoogleApiClient client, String achievementId) {
        if (client.isConnected()) {
            unlocked.add(achievementId);
        }
    }
}
