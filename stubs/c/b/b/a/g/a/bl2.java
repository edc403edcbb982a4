/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

import c.b.b.a.a.w.c_2;

public class bl2 implements Runnable {
    public bl2(zk2 ads, c_2 listener) {}

    @Override
    public void run() {}
}
