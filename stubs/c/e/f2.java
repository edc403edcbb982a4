/* Stand-in for the push SDK (not rebuilt): it only keeps the ids it is given; see README. */
package c.e;

import android.content.Context;

public class f2 {
    public static g L = new g(null);
    public static String projectNumber;
    public static String appId;

    public static g I(Context context) {
        return new g(context);
    }

    public static void v(Context context, String googleProjectNumber, String oneSignalAppId, Object notificationOpened, Object notificationReceived) {
        projectNumber = googleProjectNumber;
        appId = oneSignalAppId;
    }

    /** Init builder: a the context, b and c_4 the handlers, i whether j (settings) was set. */
    public static class g {
        public Context a;
        public Object b;
        public Object c_4;
        public boolean i;
        public Object j;

        public g(Context context) {
            a = context;
        }
    }
}
