// Stand-in for Firebase Storage: the bucket is the folder on this machine named by the system property storage.bucket.
package g9;

public final class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public e_2 c() {
        return new e_2("");
    }
}
