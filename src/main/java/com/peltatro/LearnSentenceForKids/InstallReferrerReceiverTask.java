/*
 * Hands a referrer string to the tag manager's install-referrer receiver by calling its onReceive
 * directly, with a hand-built INSTALL_REFERRER intent and the given activity as context.
 * trackInstallReferrerforGTM posts it to the main looper once a referrer has been read.
 */
package com.peltatro.LearnSentenceForKids;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;

public final class InstallReferrerReceiverTask implements Runnable {
    public final String referrer;
    public final Activity activity;

    public InstallReferrerReceiverTask(String str, Activity activity) {
        this.referrer = str;
        this.activity = activity;
    }

    @Override
    public final void run() {
        CampaignTrackingReceiver campaignTrackingReceiver = new InstallReferrerReceiver();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", this.referrer).putExtra("MoreApps_Click", "Cursive Game");
        campaignTrackingReceiver.onReceive(this.activity, intent);
    }
}
