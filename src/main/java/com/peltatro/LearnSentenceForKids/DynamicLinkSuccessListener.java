/*
 * Logs campaign parameters from a resolved dynamic link to Firebase Analytics. When the pending
 * link data carries a deep link, its utm_source, utm_campaign and utm_medium values are put into
 * one bundle, and that bundle is logged under two events.
 */
package com.peltatro.LearnSentenceForKids;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class DynamicLinkSuccessListener implements OnSuccessListener<PendingDynamicLinkData> {
    public final FirebaseAnalytics analytics;

    public DynamicLinkSuccessListener(FirebaseAnalytics firebaseAnalytics) {
        this.analytics = firebaseAnalytics;
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData linkData) {
        if (linkData != null) {
            // A missing link payload or a missing deep-link string both give null, and then
            // nothing is logged.
            Uri deepLink = (linkData.dynamicLinkData == null || linkData.dynamicLinkData.deepLink == null) ? null : Uri.parse(linkData.dynamicLinkData.deepLink);
            if (deepLink != null) {
                // getQueryParameters returns a list, so String.valueOf stores the list's text
                // form: an absent parameter becomes "[]" and a repeated one becomes something like
                // "[a, b]".
                String source = String.valueOf(deepLink.getQueryParameters("utm_source"));
                String campaign = String.valueOf(deepLink.getQueryParameters("utm_campaign"));
                String medium = String.valueOf(deepLink.getQueryParameters("utm_medium"));
                Bundle bundle = new Bundle();
                bundle.putString("source", source);
                bundle.putString("medium", medium);
                bundle.putString("campaign", campaign);
                this.analytics.logEvent("campaign_details", bundle);
                this.analytics.logEvent("app_open", bundle);
            }
        }
    }
}
