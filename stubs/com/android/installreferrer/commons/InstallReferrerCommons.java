// Stand-in for the Play Install Referrer client's logger: verbose and warning lines in the Android log.
package com.android.installreferrer.commons;

import android.util.Log;

public final class InstallReferrerCommons {
    private static final String TAG = "InstallReferrerClient";

    public static void logVerbose(String message) {
        Log.v(TAG, message);
    }

    public static void logWarn(String message) {
        Log.w(TAG, message);
    }
}
