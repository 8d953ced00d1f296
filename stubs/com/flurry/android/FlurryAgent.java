// Stand-in for the Flurry analytics agent: every call goes to android.util.Log, nothing is sent.
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static final Map<String, Long> timed = new ConcurrentHashMap<>();

    /**
     * The key is only logged in this stub, unlike the real agent, which uses it to link the
     * session's data to the app's Flurry project.
     */
    public static void init(Context context, String apiKey) {
        Log.i(TAG, "init " + apiKey);
    }

    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session start");
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session end");
    }

    public static void logEvent(String event) {
        logEvent(event, false);
    }

    public static void logEvent(String event, boolean isTimed) {
        if (isTimed) {
            timed.put(event, SystemClock.elapsedRealtime());
        }
        Log.i(TAG, "event " + event + (isTimed ? " (timed)" : ""));
    }

    public static void endTimedEvent(String event) {
        Long start = timed.remove(event);
        if (start != null) {
            Log.i(TAG, "event " + event + " ended after "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
