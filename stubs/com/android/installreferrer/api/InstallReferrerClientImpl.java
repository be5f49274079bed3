// Stand-in for the Play Install Referrer client's implementation: clientState is the state (0 not connected,
// 1 connecting, 2 connected, 3 closed), applicationContext the context, service the bound Play Store service,
// serviceConnection the connection. The service answers a call that carries this app's package name with the
// referrer bundle.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.installreferrer.commons.InstallReferrerCommons;

public final class InstallReferrerClientImpl extends InstallReferrerClient {
    public int clientState;
    public final Context applicationContext;
    public IBinder service;
    public InstallReferrerServiceConnection serviceConnection;

    /**
     * There is no startConnection or endConnection, so clientState reaches 2 only through
     * onServiceConnected or a direct write to the public field.
     */
    public InstallReferrerClientImpl(Context context) {
        applicationContext = context.getApplicationContext();
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (clientState != 2 || service == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            Bundle args = new Bundle();
            args.putString("package_name", applicationContext.getPackageName());
            request.writeBundle(args);
            service.transact(IBinder.FIRST_CALL_TRANSACTION, request, reply, 0);
            return new ReferrerDetails(reply.readBundle(getClass().getClassLoader()));
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    public final class InstallReferrerServiceConnection implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            InstallReferrerCommons.logVerbose("Install Referrer service connected.");
            service = binder;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            InstallReferrerCommons.logWarn("Install Referrer service disconnected.");
            service = null;
            // This only resets the state, and the listener hears nothing, unlike the library,
            // which also calls the listener's onInstallReferrerServiceDisconnected.
            clientState = 0;
        }
    }
}
