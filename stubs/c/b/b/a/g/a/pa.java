/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

import android.content.Context;

public class pa {
    public static pa b_4;

    public void b(Context context, String key) {}
}
