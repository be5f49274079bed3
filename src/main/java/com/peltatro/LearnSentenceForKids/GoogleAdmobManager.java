/*
 * Shows AdMob banner, medium-rectangle, collapsible-banner, interstitial and rewarded ads over a
 * Cocos2d-x activity, and logs Firebase Analytics events as each ad is requested, loads or fails.
 * The constructor applies child-directed and age settings to the SDK request configuration, then
 * starts SDK initialization on a worker thread; when initialization completes, cacheAds preloads
 * the full-screen ads on the UI thread. Banner-type views are built on first show and placed in
 * RelativeLayout overlays on top of the activity content. The class shares state with the game
 * through static fields and the "Cocos2dxPrefsFile" preferences, which it reads to toggle banner
 * visibility and writes with position, scale and reward flags. When isTestMode is true, no ad
 * requests are made.
 */
package com.peltatro.LearnSentenceForKids;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import androidx.annotation.NonNull;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GoogleAdmobManager {
    /**
     * Every static field here reads app resources through Cocos2dxActivity.getContext() when the
     * class is first loaded, so the class must not be touched before that context exists.
     */
    private static final boolean isTestMode = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isTestMode);

    /**
     * Ad unit IDs come from string resources, so they can change per build without code changes;
     * the interstitial and rewarded IDs are package-visible.
     */
    private static final String AD_UNIT_ID_BANNER_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobBannerID);
    private static final String AD_UNIT_ID_RECT_BANNER_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobRectID);
    static final String AD_UNIT_ID_INTERSTITIAL_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobInterstitialID);
    static final String AD_UNIT_ID_REWARD_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobRewardID);
    private static final String AD_UNIT_ID_COLLAPSE_BANNER_ID = Cocos2dxActivity.getContext().getResources().getString(R.string.admobCollapseBannerID);

    /**
     * These values go into the request configuration in the constructor as the child-directed tag,
     * the under-age-of-consent tag and the maximum ad content rating.
     */
    private static final int isFamilyTag = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isFamilyTag);
    private static final int isAgeOfConsent = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.isAgeOfConsent);
    private static final String ageTag = Cocos2dxActivity.getContext().getResources().getString(R.string.ageTag);
    private static final boolean iskids = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.iskids);
    /**
     * Gates the rewarded-ad preload in cacheAds; the interstitial is preloaded either way.
     */
    private static final boolean isRewardedAds = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isRewardedAds);
    /**
     * True anchors the standard and collapsible banners to the top of the screen, false to the
     * bottom; the value is also saved as "banner_pos_top".
     */
    private static final boolean BannerPosition = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.bannerPosTop);
    /**
     * A value of 2 pins the medium rectangle to the top-left corner; any other value centers it
     * horizontally at the top.
     */
    private static final int AppOrientation = Cocos2dxActivity.getContext().getResources().getInteger(R.integer.AppOrientation);
    /**
     * True uses an anchored adaptive size from getAdSize for the standard banner, false uses
     * SMART_BANNER.
     */
    private final boolean isAdaptiveBanner = Cocos2dxActivity.getContext().getResources().getBoolean(R.bool.isAdaptiveBanner);
    private final boolean AdaptiveBannerHalfScale = false;

    private static final String LOG_TAG = "GoogleAdmobManager";
    /**
     * Static and set in the constructor; RewardEarnedListener also logs through it, so a manager
     * must be constructed before any reward callback fires.
     */
    static FirebaseAnalytics firebaseAnalytics;
    /**
     * Standard banner view; null until showBannerAD builds it.
     */
    public AdView mAdView;
    /**
     * Medium-rectangle view; null until showRECTBannerAD builds it.
     */
    public AdView sAdView;
    /**
     * Collapsible banner view; null until it is built and set back to null by
     * hideCollapsibleBannerAd.
     */
    public AdView collapseAdView;
    /**
     * Reset to 0 whenever a standard or collapsible banner finishes loading.
     */
    public int adsShown;
    /**
     * Holds the last rewarded ad delivered by the SDK, or null after a failed load.
     */
    static RewardedAd mRewardedVideoAd;
    /**
     * Holds the last loaded interstitial, or null after a failed load.
     */
    static InterstitialAd interstitial;
    public LayoutParams params;
    public LayoutParams paramsRect;
    public LayoutParams paramsCollapse;
    public RelativeLayout layout;
    /**
     * Display height in pixels taken at construction; the banner layout listener divides by it to
     * compute "scaleRate".
     */
    public int screenHeight;
    /**
     * Request guard for interstitials: true from the moment a request is sent, so it means "loaded
     * or loading", not just loaded; only a failed load or showInterstitial finding no ad clears
     * it.
     */
    static boolean isInterstitialLoaded = false;
    /**
     * Used for SDK initialization and by the no-argument show methods that build views lazily.
     */
    private final AppActivity ClassActivity;
    /**
     * Order matters: the analytics instance and screen height are set first because later methods
     * use them, and the request configuration is applied before initialization so that every
     * request carries the audience tags.
     */
    public GoogleAdmobManager(AppActivity activity) {
        ClassActivity = activity;
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
        // Devices with these IDs get test ads from the SDK instead of live ones.
        List<String> testDeviceIds = Arrays.asList("942456E37E0AD922AF3748346C4E75BE", "AB8F0EE0AD1C418071069F99D9B210FA", "1677C08427F26F35F13D6A0B9F0165F7");
        Log.d("AdsConfigAdmobRequest", "  IsCoppa  " + isFamilyTag + "  AGE Tag  " + ageTag + "  AgeOfConsent  " + isAgeOfConsent);
        // Starts from the current configuration through toBuilder(), so settings not overridden
        // here are kept.
        RequestConfiguration.Builder requestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(isFamilyTag).setMaxAdContentRating(ageTag).setTagForUnderAgeOfConsent(isAgeOfConsent).setTestDeviceIds(testDeviceIds);
        MobileAds.setRequestConfiguration(requestConfiguration.build());
        Log.d("AdsConfigAdmobUpdated", "  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
        // Initialization runs on a new thread; the completion callback uses runOnUiThread for the
        // preload so views and ad loads are touched from the UI thread.
        Thread initializeThread = new Thread(this::startMobileAdsInit);
        initializeThread.start();
    }
    /**
     * Converts the screen width from pixels to density-independent pixels, truncating, and asks
     * for an anchored adaptive banner of that width; for example 1080 px at density 2.75 gives
     * 392.7, cast to 392 dp.
     */
    private AdSize getAdSize(AppActivity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        Log.d("Ads Scale", "outMetrics"+outMetrics.widthPixels+"outMetrics"+outMetrics.heightPixels+"density"+outMetrics.density+"== adwidth"+adWidth);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Cocos2dxActivity.getContext(), adWidth);
    }
    /**
     * Called once the SDK reports initialization; logs every mediation adapter's state and
     * latency, then starts preloading full-screen ads.
     */
    private void onInitializationComplete(InitializationStatus initializationStatus) {
        // Map of adapter statuses.
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

        // Log each adapter's description and latency.
        for (String adapter : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapter);
            String description = String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapter, status.getDescription(), status.getLatency());
            Log.d("GoogleAdmobManager", description);
        }
        Log.d("GoogleAdmobManager", "Google SDK init Success");
        // Preloading happens here and not in the constructor, so no request is sent before the SDK
        // is ready.
        ClassActivity.runOnUiThread(new Runnable() {
            public void run() {
                cacheAds(ClassActivity);

            }
        });
    }

    private void startMobileAdsInit() {
        MobileAds.initialize(ClassActivity, this::onInitializationComplete);
    }
    /**
     * Needs mAdView to exist already, since it sets the size and loads on that field directly.
     */
    private void loadBanner(AppActivity activity) {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize(activity);
        // Set the adaptive ad size to the ad view.
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);
    }
    /**
     * Does nothing in test mode or while an interstitial is marked loaded or loading, so repeated
     * calls do not stack requests.
     */
    public void CacheAdMobInterstitial(AppActivity activity) {
        if (!isTestMode){
            if (!isInterstitialLoaded){
                Log.d("AdsConfigCacheInter", "  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
                Log.e("Interstitial Cache", "Interstitial Cache");
                Bundle bundle = new Bundle();
                bundle.putString("Admob_Interstitial_Method", "FullAdsRequest");
                firebaseAnalytics.logEvent("Admob_InterstitialEvent_FullAdsRequest", bundle);
                // Request an instance of InterstitialAd.
                AdRequest adRequest = new AdRequest.Builder().build();
                // Set before the asynchronous load returns, so a second call during loading sees
                // true and sends no duplicate request.
                isInterstitialLoaded = true;
                InterstitialAd.load(activity, AD_UNIT_ID_INTERSTITIAL_ID, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                interstitial = interstitialAd;
                                Log.i("GoogleAdmobManager", "onAdLoaded");
                                Log.d("AdsConfigLoadInter", "  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
                                ResponseInfo responseInfo = interstitial.getResponseInfo();
                                // Throws a NullPointerException if the loaded ad carries no
                                // response info.
                                Objects.requireNonNull(responseInfo);
                                Log.d("GoogleAdmobManager", "Interstitial Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
                                isInterstitialLoaded = true;
                                Bundle bundle = new Bundle();
                                bundle.putString("Admob_Interstitial_Method", "onAdLoaded");
                                firebaseAnalytics.logEvent("Admob_InterstitialEvent_AdLoaded", bundle);

                                // The full-screen callback gets the load callback object itself.
                                interstitial.setFullScreenContentCallback(new InterstitialFullScreenCallback(this));
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error
                                Log.i("GoogleAdmobManager", loadAdError.getMessage());
                                // Clearing both the ad and the guard lets the next
                                // CacheAdMobInterstitial call retry.
                                interstitial = null;
                                isInterstitialLoaded = false;
                                Bundle bundle = new Bundle();
                                bundle.putString("Admob_Interstitial_Errorcode", String.valueOf(loadAdError.getCode()));
                                bundle.putString("Admob_Interstitial_Method", "onAdFailedToLoad");
                                firebaseAnalytics.logEvent("Admob_InterstitialEvent_AdLoadFail", bundle);
                            }
                        });

            }
        }
    }

    /**
     * The Handler takes the caller's Looper, so this must be called on a thread that has one.
     */
    public void SetUpThreadForAdsCheck() {
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick reads three flags again from the shared preferences, so changes from
                // the game side take effect within about 100 ms.
                Boolean advValue = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0).getBoolean("rectads", false);
                Boolean allowFAds = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0).getBoolean("isOpenAdOpen", false);
                Boolean NativeVal = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0).getBoolean("nativeads", false);
                // Priority order: an open-ad or native-ad flag hides both banners; otherwise
                // "rectads" shows only the rectangle; otherwise only the standard banner shows.
                // Both mAdView and sAdView must already be built, or this throws.
                if (allowFAds || NativeVal) {
                    mAdView.setVisibility(View.GONE);
                    sAdView.setVisibility(View.GONE);
                    mHandler.postDelayed(this, 100);
                } else if(advValue){
                    mAdView.setVisibility(View.GONE);
                    sAdView.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(this, 100);
                }
                else
                {
                    mAdView.setVisibility(View.VISIBLE);
                    sAdView.setVisibility(View.GONE);
                    mHandler.postDelayed(this, 100);
                }
            }
        }, 100);

    }


    /**
     * Shows only an ad that has already loaded; with none, it starts a load and the current call
     * shows nothing.
     */
    public void ShowRewardedVideo(AppActivity activity) {
        if (!isTestMode) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (mRewardedVideoAd != null) {
                        Log.d("Video Ad Load", "Video ad loaded Successfully");
                        Bundle bundle = new Bundle();
                        bundle.putString("Admob_RewardedVideo_Method", "Reward onAdOpened");
                        firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardAdOpened", bundle);
                        Log.d("AdsConfigShowReward", "  IsCoppa  "+MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment()+"  AGE Tag  "+MobileAds.getRequestConfiguration().getMaxAdContentRating()+"  AgeOfConsent  "+MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
                        // RewardEarnedListener receives the reward callback and sets
                        // "AllowApplovin".
                        mRewardedVideoAd.show(activity, new RewardEarnedListener());
                    } else {
                        cacheRewardedVideoAd(activity);
                    }
                }
            });
        }else {
            // In test mode, the call grants the reward flag at once without any ad; commit()
            // writes it synchronously.
            SharedPreferences.Editor editor = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0).edit();
            editor.putBoolean("AllowApplovin", true);
            editor.commit();
        }
    }
    /**
     * Called from the SDK init callback on the UI thread.
     */
    public void cacheAds(AppActivity activity) {
        CacheAdMobInterstitial(activity);
        if (isRewardedAds){
            cacheRewardedVideoAd(activity);
        }
    }
    /**
     * No in-progress flag is checked here, so each call sends a new request and a later success
     * overwrites mRewardedVideoAd.
     */
    public void cacheRewardedVideoAd(AppActivity activity) {
        if (!isTestMode){
            Log.d("AdmobRewardID", "AdmobRewardID" + AD_UNIT_ID_REWARD_ID);
            Log.d("AdsConfigCacheReward", "  IsCoppa  "+MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment()+"  AGE Tag  "+MobileAds.getRequestConfiguration().getMaxAdContentRating()+"  AgeOfConsent  "+MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
            AdRequest adRequest = new AdRequest.Builder().build();
            Bundle bundle = new Bundle();
            bundle.putString("Admob_RewardedVideo_Method", "RewardAd Request");
            firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_RewardAdRequest", bundle);
            RewardedAd.load(activity, AD_UNIT_ID_REWARD_ID, adRequest, new RewardedAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    mRewardedVideoAd = rewardedAd;
                    Log.d("AdsConfigLoadReward", "  IsCoppa  " + MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment() + "  AGE Tag  " + MobileAds.getRequestConfiguration().getMaxAdContentRating() + "  AgeOfConsent  " + MobileAds.getRequestConfiguration().getTagForUnderAgeOfConsent());
                    ResponseInfo responseInfo = mRewardedVideoAd.getResponseInfo();
                    // Throws a NullPointerException if the loaded ad carries no response info.
                    Objects.requireNonNull(responseInfo);
                    Log.d("GoogleAdmobManager", "RewardedAd Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
                    mRewardedVideoAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this));
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d("GoogleAdmobManager", loadAdError.getMessage());
                    // Null here makes isRewardedVideoAdLoaded false and makes the next
                    // ShowRewardedVideo call request again.
                    mRewardedVideoAd = null;
                    Bundle bundle = new Bundle();
                    bundle.putString("Admob_RewardedVideo_Method", "RewardAd Failed To load");
                    firebaseAnalytics.logEvent("Admob_RewardedVideoEvent_AdFailedToLoad", bundle);
                }
            });
        }
    }

    /**
     * Only hides the view; it stays attached, and showBannerAd can make it visible again without a
     * new request.
     */
    public void hideBannerAd() {
        if (mAdView == null) return;
        mAdView.setVisibility(View.GONE);
    }

    /**
     * The collapsible view is destroyed and set to null, not just hidden, and its container leaves
     * the activity, so the next showCollapsibleBannerAD() builds and loads a new one.
     */
    public void hideCollapsibleBannerAd() {
        if (collapseAdView != null) {
            collapseAdView.setVisibility(View.GONE);
            // The parent is the RelativeLayout created in showCollapsibleBannerAD; that overlay is
            // removed from the activity's content view.
            View container = (View) collapseAdView.getParent();
            ((ViewGroup) container.getParent()).removeView(container);
            collapseAdView.destroy();
            collapseAdView = null;
        }
    }

    public void hideRECTBannerAd() {
        if (sAdView == null) return;
        sAdView.setVisibility(View.GONE);
    }

    /**
     * Checks the ad object, not the isInterstitialLoaded flag, so it returns false while a request
     * is still in progress.
     */
    public boolean isInterstitialLoaded() {
        return interstitial != null;
    }

    public boolean isRewardedVideoAdLoaded() {
        return mRewardedVideoAd != null;
    }
    /**
     * Builds a new AdView and a new overlay on every call, replacing the mAdView reference;
     * showBannerAd calls it only when mAdView is null.
     */
    public void showBannerAD(AppActivity activity) {
        mAdView = new AdView(activity);
        mAdView.setAdUnitId(AD_UNIT_ID_BANNER_ID);

        if (isAdaptiveBanner) {
            AdSize adSize = (AdaptiveBannerHalfScale) ? getAdSize(activity) : getAdSize(activity);
            mAdView.setAdSize(adSize);
        } else {
            // Used when isAdaptiveBanner is false.
            mAdView.setAdSize(AdSize.SMART_BANNER);
        }

        layout = new RelativeLayout(activity); //load RelativeLayout instance
        //initialize mLayoutParams
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The rule places the AdView inside the overlay; the overlay's horizontal gravity centers
        // it.
        if(BannerPosition == true){
            //before adding child we apply the layout rule to the add it to parent
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        }else {
            //before adding child we apply the layout rule to the add it to parent
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // In test mode the view is still created and attached, but it never gets an ad request.
        if (!isTestMode){
            Bundle bundle = new Bundle();
            bundle.putString("AdmobBanner_Method", "AdmobBannerAdsRequest");
            firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsRequest", bundle);
            mAdView.loadAd(adRequest);
        }

        // Records the configured position in the shared preferences each time a banner is built.
        SharedPreferences sharedPref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0); // 0 - for private mode
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("banner_pos_top", BannerPosition);
        editor.apply();
        // You can then add your subview over your parent view

        if(layout.getChildCount() == 0)
        {
            // The layout was created a few lines above, so it has no children and this branch runs
            // on every call.
            layout.addView(mAdView,params);
            // The AdView keeps its WRAP_CONTENT params; params is then reassigned so the overlay
            // itself spans the full width, which lets the centering gravity take effect.
            params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            activity.addContentView(layout, params);
        }
        layout.invalidate();
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {

                Bundle bundle = new Bundle();
                bundle.putString("AdmobBanner_Method", "AdmobBannerAdsLoad");
                firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsLoad", bundle);
                // A successful load also sets "InhouseAds" to false in the shared preferences.
                adsShown = 0;
                SharedPreferences sharedPref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0); // 0 - for private mode
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("InhouseAds", false);
                editor.apply();
                ResponseInfo responseInfo = mAdView.getResponseInfo();
                // Throws a NullPointerException if the loaded banner carries no response info.
                Objects.requireNonNull(responseInfo);
                Log.d("GoogleAdmobManager", "Banner Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Bundle bundle = new Bundle();
                bundle.putString("Banner_Errorcode", String.valueOf(loadAdError.getCode()));
                bundle.putString("AdmobBanner_Method", "AdmobBannerAdsFailed");
                firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsFailed", bundle);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
            }
        });
        // Runs on every layout pass of the banner, so "scaleRate" is recomputed whenever the
        // banner's height changes.
        mAdView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = mAdView.getHeight();

                        float AdsHeight = (isAdaptiveBanner) ? screenHeight - height : screenHeight - height;
                        // The ratio is the screen height left over after the banner; for example a
                        // screen 1920 px tall with a 150 px banner gives 1770 / 1920 = 0.921875.
                        float scale = AdsHeight / screenHeight;
                        // Any ratio above 1 or at most 0.7 falls back to 1; for example a 700 px
                        // banner on 1920 px gives 0.635, stored as 1, and a banner not yet
                        // measured (height 0) gives exactly 1.
                        if (scale > 1 || scale <= 0 || scale <= 0.7){
                            scale = 1;
                        }

                        SharedPreferences sharedPref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0); // 0 - for private mode
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putFloat("scaleRate", scale);
                        editor.apply();

                        Log.e("Height : ", String.valueOf(height));
                        Log.e("Scale : ", String.valueOf(scale));
                    }
                });
    }
    /**
     * Builds and loads the banner the first time; later calls only unhide the existing view.
     */
    public void showBannerAd() {
        if (mAdView == null) {
            showBannerAD(ClassActivity);
            return;
        }
        mAdView.setVisibility(View.VISIBLE);
    }
    /**
     * The collapsible banner always uses the adaptive size from getAdSize, whatever
     * isAdaptiveBanner says.
     */
    public void showCollapsibleBannerAD(AppActivity activity) {
        collapseAdView = new AdView(activity);
        collapseAdView.setAdUnitId(AD_UNIT_ID_COLLAPSE_BANNER_ID);

        AdSize adSize = getAdSize(activity);
        collapseAdView.setAdSize(adSize);

        // A local layout, not the layout field; hideCollapsibleBannerAd finds it again through the
        // AdView's parent.
        RelativeLayout layout = new RelativeLayout(activity); //load RelativeLayout instance
        //initialize mLayoutParams
        paramsCollapse = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (BannerPosition){
            //before adding child we apply the layout rule to the add it to parent
            paramsCollapse.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        }else {
            //before adding child we apply the layout rule to the add it to parent
            paramsCollapse.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        Bundle bundle = new Bundle();
        // This extra asks the AdMob adapter for the collapsible format, always with "bottom", even
        // when BannerPosition puts the view at the top.
        bundle.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle
                (AdMobAdapter.class, bundle).build();
        // Logs the same request event name as the standard banner, so the two requests cannot be
        // told apart in analytics.
        if (!isTestMode){
            Bundle bundle1 = new Bundle();
            bundle1.putString("AdmobBanner_Method", "AdmobBannerAdsRequest");
            firebaseAnalytics.logEvent("AdmobBannerAds_BannerAdsRequest", bundle1);
            collapseAdView.loadAd(adRequest);
        }

        SharedPreferences sharedPref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0); // 0 - for private mode
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("banner_pos_top", BannerPosition);
        editor.apply();
        // You can then add your subview over your parent view

        if(layout.getChildCount() == 0)
        {
            layout.addView(collapseAdView, paramsCollapse);
            // The AdView keeps its WRAP_CONTENT params; the overlay gets full-width params for
            // centering.
            paramsCollapse = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

            activity.addContentView(layout, paramsCollapse);
        }
        layout.invalidate();
        collapseAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                Bundle bundle = new Bundle();
                bundle.putString("AdmobCollapseBanner_Method", "AdmobCollapseBannerAdsLoad");
                firebaseAnalytics.logEvent("AdmobCollapseBannerAds_AdsLoad", bundle);
                adsShown = 0;
                SharedPreferences sharedPref = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0); // 0 - for private mode
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putBoolean("InhouseAds", false);
                editor.apply();
                ResponseInfo responseInfo = collapseAdView.getResponseInfo();
                // Throws a NullPointerException if the loaded view carries no response info.
                Objects.requireNonNull(responseInfo);
                Log.d("GoogleAdmobManager", "Collapse Banner Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Bundle bundle = new Bundle();
                bundle.putString("Banner_Errorcode", String.valueOf(loadAdError.getCode()));
                bundle.putString("AdmobCollapseBanner_Method", "AdmobCollapseBannerAdsFailed");
                firebaseAnalytics.logEvent("AdmobCollapseBannerAds_AdsFailed", bundle);
                // On a failed load the view holds no response info, so there is no adapter name
                // to log.
                ResponseInfo responseInfo = collapseAdView.getResponseInfo();
                if (responseInfo != null)
                    Log.d("GoogleAdmobManager", "Collapse Banner Fail : adapter class name: " + responseInfo.getMediationAdapterClassName());
            }

            @Override
            public void onAdOpened() {
                // This callback and the click and close callbacks below all throw if the view has
                // no response info.
                ResponseInfo responseInfo = collapseAdView.getResponseInfo();
                Objects.requireNonNull(responseInfo);
                Log.d("GoogleAdmobManager", "Collapse Banner Open : adapter class name: " + responseInfo.getMediationAdapterClassName());
            }

            @Override
            public void onAdClicked() {
                ResponseInfo responseInfo = collapseAdView.getResponseInfo();
                Objects.requireNonNull(responseInfo);
                Log.d("GoogleAdmobManager", "Collapse Banner Click : adapter class name: " + responseInfo.getMediationAdapterClassName());
            }

            @Override
            public void onAdClosed() {
                ResponseInfo responseInfo = collapseAdView.getResponseInfo();
                Objects.requireNonNull(responseInfo);
                Log.d("GoogleAdmobManager", "Collapse Banner close : adapter class name: " + responseInfo.getMediationAdapterClassName());
            }
        });
    }
    /**
     * Runs on the UI thread; with no loaded ad, this call shows nothing and only starts a new
     * request.
     */
    public void showInterstitial(AppActivity activity) {
        if (!isTestMode){
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Log.e("Shoowwww", "Shoowwww");
                    if (interstitial != null) {
                        Log.e(" GoogleFullAds", " GoogleFullAds");
                        interstitial.show(activity);
                    } else {
                        Log.e(" noads", " noads");
                        // Clearing the flag first lets the guarded CacheAdMobInterstitial send a
                        // request even if a flag from an earlier request is still set.
                        isInterstitialLoaded = false;
                        CacheAdMobInterstitial(activity);
                    }
                }
            });
        }
    }
    /**
     * The view is put on screen only inside onAdLoaded, so a failed load, or test mode with no
     * request, never adds the rectangle.
     */
    public void showRECTBannerAD(AppActivity activity) {
        sAdView = new AdView(activity);
        sAdView.setAdUnitId(AD_UNIT_ID_RECT_BANNER_ID);
        sAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        RelativeLayout rectLayout = new RelativeLayout(activity); //load RelativeLayout instance
        //initialize mLayoutParams
        paramsRect = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Orientation value 2 aligns the rectangle to the top-left; the other branch relies on the
        // overlay's horizontal gravity to center it.
        if(AppOrientation == 2){
            paramsRect.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            paramsRect.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        }
        else {
            paramsRect.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rectLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        if(!isTestMode) {sAdView.loadAd(adRequest);}

        sAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {

                Bundle bundle = new Bundle();
                bundle.putString("AdmobRectBanner_Method", "AdmobRectBannerAdsLoad");
                firebaseAnalytics.logEvent("AdmobRectBannerAds_RectBannerAdsLoad", bundle);
                super.onAdLoaded();
                // The first successful load attaches the overlay; later onAdLoaded calls for the
                // same view find it already has its child and only invalidate.
                if(rectLayout.getChildCount() == 0)
                {
                    rectLayout.addView(sAdView,paramsRect);
                    // From here on, paramsRect holds the full-width overlay params, not the params
                    // of the AdView.
                    paramsRect = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                    activity.addContentView(rectLayout, paramsRect);
                }
                rectLayout.invalidate();
                ResponseInfo responseInfo = sAdView.getResponseInfo();
                Objects.requireNonNull(responseInfo);
                Log.d("GoogleAdmobManager", "RectBanner Loaded : adapter class name: " + responseInfo.getMediationAdapterClassName());
            }
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Bundle bundle = new Bundle();
                bundle.putString("AdmobRectBanner_Errorcode", String.valueOf(loadAdError.getCode()));
                bundle.putString("AdmobRectBanner_Method", "AdmobRectBannerAdsFailed");
                firebaseAnalytics.logEvent("AdmobRectBannerAds_RectBannerAdsFailed", bundle);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }
    /**
     * Builds the rectangle the first time; later calls only unhide the existing view.
     */
    public void showRECTBannerAd() {
        if (sAdView == null) {
            showRECTBannerAD(ClassActivity);
            return;
        }
        sAdView.setVisibility(View.VISIBLE);
    }

    /**
     * After hideCollapsibleBannerAd, collapseAdView is null, so this builds and loads a new
     * collapsible banner.
     */
    public void showCollapsibleBannerAD() {
        if (collapseAdView == null) {
            showCollapsibleBannerAD(ClassActivity);
            return;
        }
        Log.d("Collapse", "Collapse show");
        collapseAdView.setVisibility(View.VISIBLE);
    }
    /**
     * Static, so it can be called without a manager instance; it only records the flag in the
     * shared preferences.
     */
    public static void adOpenBool(boolean ad){
        SharedPreferences.Editor editor = Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxPrefsFile", 0).edit();
        editor.remove("adOpenBool");
        editor.putBoolean("adOpenBool", ad);
        editor.apply();
    }

}
