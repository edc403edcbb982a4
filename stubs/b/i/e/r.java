/* Small replacement for the support library's share-intent builder, which no served package has in this shape; see README. */
package b.i.e;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;

/** a the context, b the intent, c the chooser title, d/e/f address lists, g streams. */
public class r {
    public Context a;
    public Intent b;
    public CharSequence c;
    public ArrayList<String> d;
    public ArrayList<String> e;
    public ArrayList<String> f;
    public ArrayList<Uri> g;

    public r(Activity activity, ComponentName caller) {
        a = activity;
        b = new Intent(Intent.ACTION_SEND);
    }

    /** Merges list into the intent's string-array extra key. */
    public void a(String key, ArrayList<String> list) {
        String[] current = b.getStringArrayExtra(key);
        ArrayList<String> merged = new ArrayList<>();
        if (current != null) {
            Collections.addAll(merged, current);
        }
        merged.addAll(list);
        b.putExtra(key, merged.toArray(new String[0]));
    }
}
