/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.a;

import android.content.Context;

/**
 * Interstitial ad. A load succeeds only when a test has set nextLoads first; show then closes the
 * ad at once through the listener.
 */
public class j {
    public static boolean nextLoads;
    public boolean loaded;
    public c_2 listener;

    public j(Context context) {}

    public void d(String adUnitId) {}

    public void b(e_2 request) {
        loaded = nextLoads;
        nextLoads = false;
        if (loaded && listener != null) {
            listener.f();
        }
    }

    public void c(c_2 adListener) {
        listener = adListener;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        if (loaded) {
            loaded = false;
            listener.a();
        }
    }
}
