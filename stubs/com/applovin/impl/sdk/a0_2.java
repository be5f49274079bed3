// Stand-in for an AppLovin SDK helper: a Bundle of one key and value.
package com.applovin.impl.sdk;

import android.os.Bundle;

public final class a0_2 {
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
