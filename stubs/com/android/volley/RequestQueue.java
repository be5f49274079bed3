// Stand-in for Volley's request queue: reads each request's URL (http, https or file) on a background thread and
// hands the UTF-8 body, or the error, to the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.toolbox.StringRequest;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestQueue {
    private final ExecutorService network = Executors.newFixedThreadPool(4);
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void add(StringRequest request) {
        network.execute(() -> {
            try {
                URLConnection connection = new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(2500);
                connection.setReadTimeout(2500);
                try (InputStream in = connection.getInputStream()) {
                    // Always UTF-8; Volley's StringRequest uses the response's charset, else
                    // ISO-8859-1.
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    mainThread.post(() -> request.deliverResponse(body));
                }
            } catch (Exception e) {
                Log.e("Volley", "Request to " + request.getUrl() + " failed: " + e);
                mainThread.post(() -> request.deliverError(new VolleyError(e)));
            }
        });
    }
}
