/*
 * Handles the reward from a rewarded ad shown by ShowRewardedVideo: sets the "AllowApplovin"
 * preference to true and logs two analytics events, the second tagged with the stored "CLASSNAME".
 */
package com.peltatro.LearnSentenceForKids;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.cocos2dx.lib.Cocos2dxActivity;

public final class RewardEarnedListener implements OnUserEarnedRewardListener{

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Handle the reward.
        Log.d("TAG", "The user earned the reward.");
        SharedPreferences.Editor editor = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0).edit();
        editor.putBoolean("AllowApplovin", true);
        // commit() writes synchronously, so the flag is saved before the events are logged; test
        // mode in ShowRewardedVideo sets the same flag without an ad.
        editor.commit();
        Bundle bundle = new Bundle();
        bundle.putString("Admob_RewardedVideo_Method", "Reward Earned");
        // Uses the static analytics instance set by the GoogleAdmobManager constructor.
        GoogleAdmobManager.firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardEarned", bundle);

        SharedPreferences sharedPreferences = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0);
        // Falls back to "APPDELEGATE" when no "CLASSNAME" has been stored.
        String ShowClassName = sharedPreferences.getString("CLASSNAME", "APPDELEGATE");
        Bundle bundle1 = new Bundle();
        bundle1.putString("ClassName", ShowClassName);
        GoogleAdmobManager.firebaseAnalytics.logEvent("AdmobRewarded_ClassAd_RewardEarned", bundle1);

        Log.d("AdsConfigRewardEarned", "  IsCoppa  "+MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment()+"  AGE Tag  "+MobileAds.getRequestConfiguration().getMaxAdContentRating()+"  AgeOfConsent  "+MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
    }
}
