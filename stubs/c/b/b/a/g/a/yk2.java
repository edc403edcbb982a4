/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

public class yk2 {
    public yk2(zk2 ads, android.content.Context context) {}
}
