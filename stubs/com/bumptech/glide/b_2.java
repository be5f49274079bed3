// Stand-in for Glide: d gives the request manager, j a request for the image at a URL.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;

    public static synchronized b_2 d(Context context) {
        if (instance == null) instance = new b_2();
        return instance;
    }

    public g_2 j(String url) {
        return new g_2(url);
    }
}
