/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.a;

/** Request configuration; -1 leaves a field unset. */
public class o {
    public int a = -1;
    public int b = -1;
}
