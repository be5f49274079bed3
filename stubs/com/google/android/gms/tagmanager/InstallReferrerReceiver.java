// Stand-in for Tag Manager's install-referrer receiver: it records the campaign as its parent does.
package com.google.android.gms.tagmanager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public final class InstallReferrerReceiver extends CampaignTrackingReceiver {
}
