/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

public class ni2 {
    public static final ni2 j = new ni2();
    public final s f = new s();
}
