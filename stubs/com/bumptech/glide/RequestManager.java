// Stand-in for Glide's request manager: load gives a request for the image at a URL.
package com.bumptech.glide;

public final class RequestManager {
    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
