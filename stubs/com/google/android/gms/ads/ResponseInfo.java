// Stand-in for the Google Mobile Ads response info: the stand-in's responses all come from the AdMob network.
package com.google.android.gms.ads;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return AdMobAdapter.class.getName();
    }
}
