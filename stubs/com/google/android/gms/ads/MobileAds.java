// Stand-in for the Google Mobile Ads SDK entry point: no server; ads fill unless a test sets noFill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.function.Consumer;

public final class MobileAds {
    /** Set only by a test: every later load answers "no fill". */
    public static boolean noFill;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(
                Collections.singletonMap(MobileAds.class.getName(), new AdapterStatus("Ready", (int) (SystemClock.uptimeMillis() - start))))));
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /** Answers a load later on the main thread: a fill, or "no fill" while noFill is set. */
    static void answer(Runnable onLoaded, Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (noFill) {
                onFailed.accept(new LoadAdError(3, "No fill."));
            } else {
                onLoaded.run();
            }
        });
    }
}
