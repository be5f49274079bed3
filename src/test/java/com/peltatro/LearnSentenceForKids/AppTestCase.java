/*
 * Base class for the app's Robolectric tests. Before each test it points the storage.bucket
 * property at a fresh temporary folder holding a copy of the stubs/storage tree and switches off
 * no-fill. After each test it clears the static interstitial and rewarded fields. start builds and
 * sets up AppActivity, then waits until the more-apps catalogue has settled. waitFor polls a
 * condition while draining the main looper, and logged reads analytics events from the
 * FirebaseAnalytics log tag.
 */
package com.peltatro.LearnSentenceForKids;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as Android would, on a storage bucket of the test's own. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Rule
    public TemporaryFolder bucket = new TemporaryFolder();

    @Before
    public void resetStatics() throws Exception {
        // The static flag survives from any earlier test that set it, so it is reset here and
        // loads succeed unless a test turns it on.
        MobileAds.noFill = false;
        System.setProperty("storage.bucket", bucket.getRoot().getPath());
        Path sample = Paths.get("stubs/storage");
        try (Stream<Path> files = Files.walk(sample)) {
            // Each regular file goes to the same relative path under the bucket, so a test that
            // overwrites a file only changes its own copy.
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path copy = bucket.getRoot().toPath().resolve(sample.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy);
            }
        }
    }

    /** Static fields live on between tests: clears the ads that this test's start loaded. */
    @After
    public void resetAds() {
        GoogleAdmobManager.interstitial = null;
        GoogleAdmobManager.isInterstitialLoaded = false;
        GoogleAdmobManager.mRewardedVideoAd = null;
    }

    static void write(String path, String text) throws Exception {
        File file = new File(System.getProperty("storage.bucket"), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static AppActivity start(Intent intent) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        waitFor(AppTestCase::catalogueSettled);
        return activity;
    }

    /** The more-apps load has listed apps and resolved all their icons, or has failed. */
    static boolean catalogueSettled() {
        // A logged redirect means the load failed, and a failure also counts as settled.
        if (!logged("more_appsAnalytics_redirect").isEmpty()) return true;
        // A failed account parse or an empty first name means the list is not ready yet;
        // getMoreAppName returns an empty string past the end of the list.
        if (MoreAppsData.AccountJsonFail || MoreAppsData.getMoreAppName(0).isEmpty()) return false;
        for (int i = 0; !MoreAppsData.getMoreAppName(i).isEmpty(); i++) {
            if (MoreAppsData.getMoreAppIconLink(i).isEmpty()) return false;
        }
        return true;
    }

    /** Runs the main looper until the condition holds, while other threads finish their work. */
    static void waitFor(BooleanSupplier condition) {
        // At most 250 rounds with a 20 ms sleep each, so at least five seconds, before the final
        // assert fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static SharedPreferences prefs() {
        return org.cocos2dx.lib.Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0);
    }

    /** The analytics events logged whose text starts with this name. */
    static List<String> logged(String event) {
        // Matching the event name followed by a space, or the bare name, keeps one event from
        // matching a longer name that starts with the same text.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(event + " ") || msg.equals(event)).collect(Collectors.toList());
    }
}
