/*
 * Checks that starting the activity sets the ad request configuration from the app's resources
 * (child-directed tag, under-age-of-consent tag and maximum content rating) and that an
 * interstitial and a rewarded ad both end up cached.
 */
package com.peltatro.LearnSentenceForKids;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Test;

public class AppActivityTest extends AppTestCase {
    @Test
    public void startTagsRequestsAndCachesInterstitialAndRewardedAds() {
        AppActivity activity = start(null);
        RequestConfiguration configuration = MobileAds.getRequestConfiguration();
        assertEquals(activity.getResources().getInteger(R.integer.isFamilyTag), configuration.getTagForChildDirectedTreatment());
        assertEquals(activity.getResources().getInteger(R.integer.isAgeOfConsent), configuration.getTagForUnderAgeOfConsent());
        assertEquals(activity.getString(R.string.ageTag), configuration.getMaxAdContentRating());
        // Both ads load in the background, so this polls until both flags hold.
        waitFor(() -> AppActivity.googleAdmobManager.isInterstitialLoaded() && AppActivity.googleAdmobManager.isRewardedVideoAdLoaded());
    }
}
