// Stand-in for the Play Install Referrer state listener: gets the setup's response code.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);
}
