/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.e;

/** Wraps an object for the ads manager. */
public class b_2<T> {
    public final T a;

    public b_2(T wrapped) {
        a = wrapped;
    }
}
