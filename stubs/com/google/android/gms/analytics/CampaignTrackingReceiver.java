// Stand-in for Google Analytics' campaign receiver: records the campaign (the referrer extra) in the log.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null) {
            Log.i("CampaignTrackingReceiver", "Campaign: " + referrer + " " + intent.getExtras());
        }
    }
}
