/*
 * Runnable that, when posted to a looper, builds an INSTALL_REFERRER intent holding the given
 * referrer string and a fixed MoreApps_Click label, along with a campaign tracking receiver
 * instance.
 */
package com.peltatro.LearnSentenceForKids;

import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public final class InstallReferrerBroadcast implements Runnable {
    public final String referrer;

    public InstallReferrerBroadcast(String str) {
        this.referrer = str;
    }

    @Override
    public final void run() {
        new CampaignTrackingReceiver();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", this.referrer);
        intent.putExtra("MoreApps_Click", "Cursive Game");
    }
}
