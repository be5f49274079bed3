// Stand-in for Firebase Analytics: no server; each event, its name and parameters, goes to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Logs the event name, then each parameter as key=value in key order. */
    public void logEvent(String name, Bundle params) {
        StringBuilder event = new StringBuilder(name);
        // Null params throw here; Firebase Analytics accepts null.
        for (String key : new TreeSet<>(params.keySet())) {
            event.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.i("FirebaseAnalytics", event.toString());
    }
}
