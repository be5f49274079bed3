// Stand-in for Volley's Response: its listener types.
package w2;

public final class p_2 {
    /** Response listener: gets the parsed response. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Error listener. */
    public interface a_2 {
        void a();
    }
}
