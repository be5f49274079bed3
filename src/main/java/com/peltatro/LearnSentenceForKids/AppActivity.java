package com.peltatro.LearnSentenceForKids;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. The game's side reaches the ads manager, the more-apps catalogue and the
 * more-apps dialog through these static fields.
 */
public class AppActivity extends Cocos2dxActivity {
    public static GoogleAdmobManager googleAdmobManager;
    public static MoreAppsData moreAppsData;
    public static MoreAppsDialogBox moreAppsDialogBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show calls and SetUpThreadForAdsCheck below all go through this instance, so it is
        // assigned first.
        googleAdmobManager = new GoogleAdmobManager(this);
        googleAdmobManager.showBannerAd();
        googleAdmobManager.showRECTBannerAd();
        // Needs both banner views, which the two calls above create.
        googleAdmobManager.SetUpThreadForAdsCheck();
        moreAppsDialogBox = new MoreAppsDialogBox();
        // Both flags are read from boolean resources, so changing them changes the dialog's
        // behaviour without code changes.
        moreAppsDialogBox.iskids = getResources().getBoolean(R.bool.iskids);
        moreAppsDialogBox.RedirectToPlayStore = getResources().getBoolean(R.bool.RedirectToPlayStore);
        initMoreAppData();
    }

    /**
     * Loads the more-apps catalogue; MoreAppsData.getMoreAppCount calls it again after a failed load.
     */
    public static void initMoreAppData() {
        // A reload reuses the existing instance instead of building another one.
        if (moreAppsData == null) {
            moreAppsData = new MoreAppsData();
        }
        // The cast needs the running Cocos2dxActivity, so this must not run before super.onCreate.
        moreAppsData.LoadMoreAppData((Activity) getContext());
    }
}
