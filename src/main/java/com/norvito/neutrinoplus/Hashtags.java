/*
 * Application subclass that, on API 22 and up, puts the bundled futuramid font into the static
 * Typeface.SERIF field through reflection and then installs MultiDex. It also offers static
 * helpers to shorten counts and split tag text.
 */
package com.norvito.neutrinoplus;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.multidex.MultiDex;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Hashtags extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Context context = getApplicationContext();
            // Replace the default serif typeface with the bundled font
            try {
                final Typeface iconTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/futuramid.ttf");
                final Field staticField = Typeface.class.getDeclaredField("SERIF");
                staticField.setAccessible(true);
                staticField.set(null, iconTypeface);
            } catch (final Exception ignored) {
            }
        }

        MultiDex.install(this);
    }

    /**
     * Uses integer division: 2500000 gives 2m, but 1500000 gives 1500k because 1 is not above 1.
     * 1999 stays 1999, and -3000 gives -3k.
     */
    public static String formatCount(int count) {
        int million = count / 1000000;
        if (Math.abs(million) > 1) {
            return String.valueOf(million) + "m";
        }

        int thousandK = count / 1000;
        if (Math.abs(thousandK) > 1) {
            return String.valueOf(thousandK) + "k";
        }

        return String.valueOf(count);
    }


    public static List<String> splitHashtags(String tags){
        tags.replaceAll("#", "");
        // Splits on #, so #a#b gives an empty first entry followed by a and b; split drops
        // trailing empty parts.
        String[] mang = tags.split("#");
        List<String> list = new ArrayList<>(Arrays.asList(mang));
        return list;
    }
}
