/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

public class al2 {
    public al2(zk2 ads) {}
}
