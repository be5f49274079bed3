/*
 * Exercises the three banners that GoogleAdmobManager manages: the bottom banner, the rectangle
 * banner and the collapsible banner. The tests check the preferences a load writes, show and hide
 * visibility, and the periodic ads check that switches between banners according to preference
 * flags. scaleRate is written by the banner's global layout listener, which the scale test drives
 * by laying the banner out again by hand.
 */
package com.peltatro.LearnSentenceForKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.Test;

public class BannerAdsTest extends AppTestCase {
    @Test
    public void bannerStoresPositionFillAndScaleAndHides() {
        start(null);
        GoogleAdmobManager manager = AppActivity.googleAdmobManager;
        waitFor(() -> !logged("AdmobBannerAds_BannerAdsLoad").isEmpty());
        // Both defaults are true, so the test fails if a load never writes either key.
        assertFalse(prefs().getBoolean("banner_pos_top", true));
        assertFalse(prefs().getBoolean("InhouseAds", true));
        int height = manager.mAdView.getHeight();
        assertTrue(height > 0);
        // scaleRate is the share of screen left above the banner: a 2000 px screen with a 100 px
        // banner gives 1900 / 2000 = 0.95.
        assertEquals((manager.screenHeight - height) / (float) manager.screenHeight, prefs().getFloat("scaleRate", 0), 1e-6);

        manager.hideBannerAd();
        assertEquals(View.GONE, manager.mAdView.getVisibility());
        manager.showBannerAd();
        assertEquals(View.VISIBLE, manager.mAdView.getVisibility());
    }

    @Test
    public void scaleOfPointSevenOrLessOrZeroHeightIsOne() {
        start(null);
        AdView banner = AppActivity.googleAdmobManager.mAdView;
        int screenHeight = AppActivity.googleAdmobManager.screenHeight;
        // A banner just over 30% of the screen leaves less than 0.7 of it, and a zero height gives
        // no measure; both must store a scale of 1.
        for (int height : new int[] {(int) (screenHeight * 0.3f) + 1, 0}) {
            // Reset to 0 first, so the assertion proves that the listener wrote the 1.
            prefs().edit().putFloat("scaleRate", 0).commit();
            banner.layout(0, 0, banner.getWidth(), height);
            banner.getViewTreeObserver().dispatchOnGlobalLayout();
            assertEquals(1f, prefs().getFloat("scaleRate", 0), 0);
        }
    }

    @Test
    public void rectangleIsAttachedOnlyAfterAFill() {
        MobileAds.noFill = true;
        start(null);
        GoogleAdmobManager manager = AppActivity.googleAdmobManager;
        waitFor(() -> !logged("AdmobRectBannerAds_RectBannerAdsFailed").isEmpty());
        // With no fill, the rectangle view exists but has never been attached to a parent.
        assertNull(manager.sAdView.getParent());

        MobileAds.noFill = false;
        // Clearing the field makes showRECTBannerAd build and load a new view, which gets attached
        // once it fills.
        manager.sAdView = null;
        manager.showRECTBannerAd();
        waitFor(() -> manager.sAdView.getParent() != null);
        manager.hideRECTBannerAd();
        assertEquals(View.GONE, manager.sAdView.getVisibility());
        manager.showRECTBannerAd();
        assertEquals(View.VISIBLE, manager.sAdView.getVisibility());
    }

    @Test
    public void hiddenCollapsibleBannerIsRebuiltOnNextShow() {
        start(null);
        GoogleAdmobManager manager = AppActivity.googleAdmobManager;
        manager.showCollapsibleBannerAD();
        AdView first = manager.collapseAdView;
        waitFor(() -> !logged("AdmobCollapseBannerAds_AdsLoad").isEmpty());
        assertNotNull(first.getParent());

        manager.hideCollapsibleBannerAd();
        // Hiding drops the collapsible view, so the next show builds a new one and logs a second
        // load.
        assertNull(manager.collapseAdView);
        assertEquals(View.GONE, first.getVisibility());
        manager.showCollapsibleBannerAD();
        assertNotSame(first, manager.collapseAdView);
        waitFor(() -> logged("AdmobCollapseBannerAds_AdsLoad").size() == 2);

        MobileAds.noFill = true;
        manager.hideCollapsibleBannerAd();
        manager.showCollapsibleBannerAD();
        waitFor(() -> !logged("AdmobCollapseBannerAds_AdsFailed").isEmpty());
    }

    @Test
    public void adsCheckFollowsRectAdsOpenAdAndNativeFlags() {
        start(null);
        GoogleAdmobManager manager = AppActivity.googleAdmobManager;
        // Each case sets one flag in a cleared preferences file: no flag shows only the banner,
        // rectads swaps to the rectangle, and an open app-open ad or native ads hide both.
        String[][] cases = {{"", "VISIBLE", "GONE"}, {"rectads", "GONE", "VISIBLE"}, {"isOpenAdOpen", "GONE", "GONE"}, {"nativeads", "GONE", "GONE"}};
        for (String[] flags : cases) {
            prefs().edit().clear().putBoolean(flags[0], true).commit();
            // 150 ms of main-looper time lets the periodic ads check run and apply the flag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            assertEquals(flags[0], flags[1].equals("GONE") ? View.GONE : View.VISIBLE, manager.mAdView.getVisibility());
            assertEquals(flags[0], flags[2].equals("GONE") ? View.GONE : View.VISIBLE, manager.sAdView.getVisibility());
        }
    }
}
