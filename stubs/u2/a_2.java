// Stand-in for the Play Install Referrer client.
package u2;

import android.os.RemoteException;

public abstract class a_2 {
    public abstract d_2 a() throws RemoteException;
}
