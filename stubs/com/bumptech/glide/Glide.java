// Stand-in for Glide: with gives the request manager.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private static final RequestManager requestManager = new RequestManager();

    public static RequestManager with(Context context) {
        return requestManager;
    }
}
