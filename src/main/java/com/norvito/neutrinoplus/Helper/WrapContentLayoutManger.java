package com.norvito.neutrinoplus.Helper;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The vertical list layout of the category screen. Its list is emptied before a reload without the
 * adapter being told, and the rows then come back one insert at a time; a layout pass in between
 * finds the adapter out of step with its views. That pass is skipped instead of crashing, and the
 * inserts that follow lay the list out again.
 */
public class WrapContentLayoutManger extends LinearLayoutManager {
    public WrapContentLayoutManger(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapContentLayoutManger", "layout skipped", e);
        }
    }
}
