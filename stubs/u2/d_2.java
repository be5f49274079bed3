// Stand-in for the Play Install Referrer details: a holds the referrer bundle that the Play Store's service sent.
package u2;

import android.os.Bundle;

public final class d_2 {
    public final Bundle a;

    public d_2(Bundle bundle) {
        a = bundle;
    }
}
