/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.a;

/** An ad request; a_2 builds it. */
public class e_2 {
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
