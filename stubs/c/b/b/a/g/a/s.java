/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

import android.content.Context;

/** Flags; v2 is on, so the SDK initializes as usual. */
public class s {
    public static final Boolean v2 = Boolean.TRUE;

    public static void a(Context context) {}

    public Boolean a(Boolean flag) {
        return flag;
    }
}
