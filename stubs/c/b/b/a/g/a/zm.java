/* Stand-in for the ads SDK (not rebuilt): no ad loads; see README. */
package c.b.b.a.g.a;

import android.os.Handler;
import android.os.Looper;

public class zm {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
