/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

public class ul2 {
    public ul2(c.b.b.a.a.o configuration) {}
}
