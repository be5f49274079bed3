// Stand-in for Volley's StringRequest: a URL and its two listeners.
package x2;

import w2.p_2;

public final class j_2 {
    final String url;
    final p_2.b_2<String> listener;
    final p_2.a_2 errorListener;

    public j_2(String url, p_2.b_2<String> listener, p_2.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
