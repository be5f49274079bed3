/*
 * Runs the app's main activity under Robolectric with native graphics, then lets background reads
 * and main-thread work finish for about five seconds. Only after that are the more-apps list and
 * the window's picture read, since both depend on that work.
 */
package com.peltatro.LearnSentenceForKids;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (mvn test -Dtest=Start -Dstorage.bucket=stubs/storage): launches AppActivity,
 * lets the SDK start, the ad loads and the more-apps loads finish, prints the app's log and draws
 * the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Each of the 50 rounds sleeps 100 ms of real time so that the threads reading URLs can
        // finish. It then advances the paused main looper by 100 ms so their posted results and
        // delayed tasks run, about 5 s in all.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("More apps: " + MoreAppsData.getMoreAppCount());
        for (int i = 0; i < MoreAppsData.getMoreAppCount(); i++) {
            System.out.println("  " + MoreAppsData.getMoreAppName(i) + " " + MoreAppsData.getMoreAppIconLink(i));
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized from the laid-out decor view, and createBitmap throws if the width
        // or height is zero.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
