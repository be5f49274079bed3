// Stand-in for the Google Mobile Ads AdMob adapter: only its class literal names the network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
