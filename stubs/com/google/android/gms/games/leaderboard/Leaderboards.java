// Stand-in for Google Play Games services' Leaderboards: best score per board, no network.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Leaderboards {
    /** Best submitted score per leaderboard id. Tests may read or clear it. */
    public static final Map<String, Long> bestScores = new ConcurrentHashMap<>();

    /** Ignored when the client is not connected. */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (client.isConnected()) {
            // Always keeps the higher score, even for a board that the real service ranks
            // lowest-first.
            bestScores.merge(leaderboardId, score, Math::max);
        }
    }
}
