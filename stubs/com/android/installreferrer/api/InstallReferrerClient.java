// Stand-in for the Play Install Referrer client, with the setup's response codes.
package com.android.installreferrer.api;

import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    /** The response codes that the setup reports. */
    public interface InstallReferrerResponse {
        int OK = 0;
        int SERVICE_UNAVAILABLE = 1;
        int FEATURE_NOT_SUPPORTED = 2;
        int DEVELOPER_ERROR = 3;
        int PERMISSION_ERROR = 4;
    }
}
