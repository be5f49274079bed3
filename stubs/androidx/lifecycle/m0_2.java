// Stand-in for the Play Install Referrer client's logger: info and warning lines in the Android log.
package androidx.lifecycle;

import android.util.Log;

public final class m0_2 {
    private static final String TAG = "InstallReferrerClient";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void j(String message) {
        Log.w(TAG, message);
    }
}
