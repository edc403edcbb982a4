/*
 * A LinearLayoutManager with only the context constructor, so it lays items out vertically, top to
 * bottom, as its superclass does by default.
 */
package com.norvito.neutrinoplus.Helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of the category screen.
 */
public class WrapContentLayoutManger extends LinearLayoutManager {
    public WrapContentLayoutManger(Context context) {
        super(context);
    }
}
