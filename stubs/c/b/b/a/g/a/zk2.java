/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

import android.content.Context;

import c.b.b.a.a.o;
import c.b.b.a.a.w.c_2;

/** Mobile ads settings, one per process. */
public class zk2 {
    private static final zk2 instance = new zk2();
    public final Object a = new Object();
    public boolean c_4;
    public qj2 b_4;
    public final o e = new o();
    public al2 f;

    public static zk2 c() {
        return instance;
    }

    public void b(Context context) {
        b_4 = new qj2();
    }

    public String a() {
        return "0";
    }

    public class a_2 {
        public a_2(c_2 listener, Object status) {}
    }
}
