/* Stand-in for the ads SDK's banner (not rebuilt): an empty view that loads no ad; see README. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.c_2;
import c.b.b.a.a.e_2;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(e_2 request) {}

    /**
     * Ignored, unlike AdView, which calls this listener.
     */
    public void setAdListener(c_2 listener) {}
}
