/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.a;

/** Ad listener: a closed, b failed to load, f loaded. */
public abstract class c_2 {
    public void a() {}

    public void b(int errorCode) {}

    public void f() {}
}
