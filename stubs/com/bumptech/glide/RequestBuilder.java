// Stand-in for Glide's request: reads the image at the URL off the main thread and sets it, scaled, on the view.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestBuilder {
    private static final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final String url;
    private int width, height;

    RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Unlike Glide's into, this returns nothing and keeps no cache, so each call reads the URL
     * again.
     */
    public void into(ImageView view) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        loader.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap image = BitmapFactory.decodeStream(in);
                if (image == null) throw new IllegalArgumentException("not an image");
                Bitmap scaled = width > 0 && height > 0 ? Bitmap.createScaledBitmap(image, width, height, true) : image;
                mainThread.post(() -> view.setImageBitmap(scaled));
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + url + ": " + e);
            }
        });
    }
}
