/*
 * Covers the interstitial and rewarded cycle. A cached ad shows as a dialog and sets adOpenBool
 * while it is up. Dismissing it clears the flag and loads a replacement through the full-screen
 * callbacks. Also checks that showing with no ad starts a load, that a failed load leaves nothing
 * cached and logs the error, and that earning a reward writes AllowApplovin and logs the class
 * name.
 */
package com.peltatro.LearnSentenceForKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FullScreenAdsTest extends AppTestCase {
    /** The full-screen placeholder that show put up: checks it is showing, then closes it. */
    private static void closeShownAd() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(prefs().getBoolean("adOpenBool", false));
        // Dismissing runs the full-screen callback's loadNext, which clears adOpenBool and starts
        // the next load.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> !prefs().getBoolean("adOpenBool", true));
    }

    @Test
    public void shownInterstitialIsReplacedOnceDismissed() {
        AppActivity activity = start(null);
        GoogleAdmobManager manager = AppActivity.googleAdmobManager;
        waitFor(manager::isInterstitialLoaded);
        InterstitialAd shown = GoogleAdmobManager.interstitial;
        manager.showInterstitial(activity);
        closeShownAd();
        // Comparing identity with the shown ad proves that a new load finished, not just that the
        // old ad is still there.
        waitFor(() -> GoogleAdmobManager.interstitial != null && GoogleAdmobManager.interstitial != shown);
        assertTrue(GoogleAdmobManager.isInterstitialLoaded);
    }

    @Test
    public void showInterstitialWithNoAdStartsALoad() {
        AppActivity activity = start(null);
        waitFor(AppActivity.googleAdmobManager::isInterstitialLoaded);
        GoogleAdmobManager.interstitial = null;
        AppActivity.googleAdmobManager.showInterstitial(activity);
        waitFor(AppActivity.googleAdmobManager::isInterstitialLoaded);
        // No dialog appears, because the call only loads.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedInterstitialLoadClearsTheAdAndLogsIt() {
        AppActivity activity = start(null);
        waitFor(AppActivity.googleAdmobManager::isInterstitialLoaded);
        MobileAds.noFill = true;
        // Cleared before caching, so its false value afterwards comes from the failed load.
        GoogleAdmobManager.isInterstitialLoaded = false;
        AppActivity.googleAdmobManager.CacheAdMobInterstitial(activity);
        waitFor(() -> !logged("Admob_InterstitialEvent_AdLoadFail").isEmpty());
        assertNull(GoogleAdmobManager.interstitial);
        assertFalse(GoogleAdmobManager.isInterstitialLoaded);
        // Error code 3 is what loads report while no-fill is on.
        assertEquals("Admob_InterstitialEvent_AdLoadFail Admob_Interstitial_Errorcode=3 Admob_Interstitial_Method=onAdFailedToLoad",
                logged("Admob_InterstitialEvent_AdLoadFail").get(0));
    }

    @Test
    public void rewardStoresAllowApplovinAndLogsTheClassName() {
        AppActivity activity = start(null);
        GoogleAdmobManager manager = AppActivity.googleAdmobManager;
        // A null CLASSNAME is logged as APPDELEGATE; the RewardEarned class events accumulate, so
        // the second round reads index 1.
        for (String className : Arrays.asList(null, "LevelScene")) {
            waitFor(manager::isRewardedVideoAdLoaded);
            RewardedAd shown = GoogleAdmobManager.mRewardedVideoAd;
            // AllowApplovin is set false first, so it is the reward that turns it true.
            prefs().edit().putBoolean("AllowApplovin", false).putString("CLASSNAME", className).commit();
            manager.ShowRewardedVideo(activity);
            closeShownAd();
            assertTrue(prefs().getBoolean("AllowApplovin", false));
            assertEquals("Admob_RewardedVideoEvent_RewardEarned Admob_RewardedVideo_Method=Reward Earned",
                    logged("Admob_RewardedVideoEvent_RewardEarned").get(0));
            String expected = className == null ? "APPDELEGATE" : className;
            assertEquals("AdmobRewarded_ClassAd_RewardEarned ClassName=" + expected, logged("AdmobRewarded_ClassAd_RewardEarned").get(className == null ? 0 : 1));
            // Waits for the replacement rewarded ad so the next round has one to show.
            waitFor(() -> GoogleAdmobManager.mRewardedVideoAd != null && GoogleAdmobManager.mRewardedVideoAd != shown);
        }
    }
}
