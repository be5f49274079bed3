// Stand-in for Firebase Dynamic Links' pending link: a holds the link data, whose b is the deep link.
package l8;

public final class b_2 {
    public final LinkData a;

    b_2(String deepLink) {
        a = new LinkData(deepLink);
    }

    public static final class LinkData {
        public final String b;

        LinkData(String deepLink) {
            b = deepLink;
        }
    }
}
