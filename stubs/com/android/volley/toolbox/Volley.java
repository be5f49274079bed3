// Stand-in for Volley's entry point: newRequestQueue gives the process's request queue.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public final class Volley {
    private static RequestQueue queue;

    public static synchronized RequestQueue newRequestQueue(Context context) {
        // Every call gets this one shared queue; Volley builds a new queue per call.
        if (queue == null) queue = new RequestQueue();
        return queue;
    }
}
