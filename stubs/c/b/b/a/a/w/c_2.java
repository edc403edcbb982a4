/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.a.w;

/** Initialization listener. */
public interface c_2 {
}
