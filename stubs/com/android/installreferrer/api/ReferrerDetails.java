// Stand-in for the Play Install Referrer details: originalBundle holds the referrer bundle that the Play Store's service sent.
package com.android.installreferrer.api;

import android.os.Bundle;

public final class ReferrerDetails {
    public final Bundle originalBundle;

    public ReferrerDetails(Bundle bundle) {
        originalBundle = bundle;
    }
}
