// Stand-in for Firebase Dynamic Links' pending link: dynamicLinkData holds the link data, with its deep link.
package com.google.firebase.dynamiclinks;

public final class PendingDynamicLinkData {
    public final DynamicLinkData dynamicLinkData;

    PendingDynamicLinkData(String deepLink) {
        dynamicLinkData = new DynamicLinkData(deepLink);
    }

    public static final class DynamicLinkData {
        public final String deepLink;

        DynamicLinkData(String deepLink) {
            this.deepLink = deepLink;
        }
    }
}
