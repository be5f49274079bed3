// Stand-in for Volley's Response: its listener types.
package com.android.volley;

public final class Response {
    /** Response listener: gets the parsed response. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Error listener: gets what went wrong. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
