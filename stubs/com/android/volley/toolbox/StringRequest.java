// Stand-in for Volley's StringRequest: a URL and its two listeners.
package com.android.volley.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class StringRequest {
    private final String url;
    private final Response.Listener<String> listener;
    private final Response.ErrorListener errorListener;

    public StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    /**
     * There is no cancellation check, so the listener always runs, unlike Volley, which skips
     * canceled requests.
     */
    public void deliverResponse(String response) {
        listener.onResponse(response);
    }

    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }
}
