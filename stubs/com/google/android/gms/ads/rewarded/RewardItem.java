// Stand-in for the Google Mobile Ads reward: the code reads none of its members.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
