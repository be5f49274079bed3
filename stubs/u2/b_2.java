// Stand-in for the Play Install Referrer client's implementation: a is the state (0 not connected, 1 connecting,
// 2 connected, 3 closed), b the context, c the bound Play Store service, d the connection. The service answers a
// call that carries this app's package name with the referrer bundle.
package u2;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.lifecycle.m0_2;

public final class b_2 extends u2.a_2 {
    public int a;
    public final Context b;
    public IBinder c;
    public a_2 d;

    public b_2(Context context) {
        b = context.getApplicationContext();
    }

    @Override
    public d_2 a() throws RemoteException {
        if (a != 2 || c == null) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            Bundle args = new Bundle();
            args.putString("package_name", b.getPackageName());
            request.writeBundle(args);
            c.transact(IBinder.FIRST_CALL_TRANSACTION, request, reply, 0);
            return new d_2(reply.readBundle(getClass().getClassLoader()));
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    public final class a_2 implements ServiceConnection {
        private final c_2 listener;

        public a_2(c_2 listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            m0_2.i("Install Referrer service connected.");
            c = service;
            a = 2;
            listener.a(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            m0_2.j("Install Referrer service disconnected.");
            c = null;
            a = 0;
        }
    }
}
