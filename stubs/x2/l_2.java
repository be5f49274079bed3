// Stand-in for Volley's request queue: reads each request's URL (http, https or file) on a background thread and
// hands the UTF-8 body, or the error, to the main thread.
package x2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class l_2 {
    private static l_2 queue;
    private final ExecutorService network = Executors.newFixedThreadPool(4);
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized l_2 a(Context context) {
        if (queue == null) queue = new l_2();
        return queue;
    }

    public void a(j_2 request) {
        network.execute(() -> {
            try {
                URLConnection connection = new URL(request.url).openConnection();
                connection.setConnectTimeout(2500);
                connection.setReadTimeout(2500);
                try (InputStream in = connection.getInputStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    mainThread.post(() -> request.listener.a(body));
                }
            } catch (Exception e) {
                Log.e("Volley", "Request to " + request.url + " failed: " + e);
                mainThread.post(request.errorListener::a);
            }
        });
    }
}
