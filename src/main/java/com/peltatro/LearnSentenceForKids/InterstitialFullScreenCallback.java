package com.peltatro.LearnSentenceForKids;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Marks a shown interstitial as open. Once it is dismissed or fails to show, it clears the ad and
 * loads the next one into the load callback that loaded this one, which puts it in the field.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    /**
     * This is the load callback that loaded the current ad, so every later ad arrives through the
     * same path that stored this one.
     */
    private final InterstitialAdLoadCallback loadCallback;

    public InterstitialFullScreenCallback(InterstitialAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        GoogleAdmobManager.adOpenBool(true);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        loadNext();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loadNext();
    }

    private void loadNext() {
        // The ad and its flag are cleared before the new load starts, so the dismissed ad cannot
        // be shown again while the load is in flight.
        GoogleAdmobManager.interstitial = null;
        GoogleAdmobManager.isInterstitialLoaded = false;
        // Dismissal and a failed show both end here, so the open flag is cleared even when the ad
        // never appeared.
        GoogleAdmobManager.adOpenBool(false);
        InterstitialAd.load(Cocos2dxActivity.getContext(), GoogleAdmobManager.AD_UNIT_ID_INTERSTITIAL_ID, new AdRequest.Builder().build(), loadCallback);
    }
}
