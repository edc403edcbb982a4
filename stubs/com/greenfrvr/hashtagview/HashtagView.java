/* Stand-in for the hashtag view library (not served): shows each datum as a tag through the app.hashtag helpers; see README. */
package com.greenfrvr.hashtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hashtag.TagItem;
import app.hashtag.TagSelectClickListener;
import app.hashtag.ToStringLabelFormatter;
import app.hashtag.ViewIds;

import java.util.ArrayList;
import java.util.List;

/** Lays its tags out in rows, left to right, wrapping at its width. */
public class HashtagView<T> extends ViewGroup {

    /** Labels a tag. */
    public interface e_2<T> {
        CharSequence b(T data);
    }

    /** Labels a tag by its state: a when selected, b when not. */
    public interface d_2<T> extends e_2<T> {
        CharSequence a(T data);
    }

    public interface c_2<T> {
    }

    public e_2<T> N;
    /** Drawables left and right of a label: D/F unselected, E/G selected. */
    public int D, E, F, G;
    /** J the selection limit (-1 none), K how many are selected, L whether tags can be selected. */
    public int J = -1;
    public int K;
    public boolean L;
    public final List<TagItem<T>> items = new ArrayList<>();
    private int textColor = 0xFF000000;

    public HashtagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<T> data) {
        removeAllViews();
        items.clear();
        e_2<T> formatter = N != null ? N : new ToStringLabelFormatter<T>();
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        for (T datum : data) {
            TagItem<T> item = new TagItem<>(datum);
            TextView label = new TextView(getContext());
            label.setId(ViewIds.text);
            label.setPadding(padding, padding, padding, padding);
            label.setTextColor(textColor);
            label.setText(formatter.b(datum));
            label.setOnClickListener(new TagSelectClickListener(this, item));
            item.itemView = label;
            items.add(item);
            addView(label);
        }
    }

    /** color is a colour value, 0xAARRGGBB. */
    public void setItemTextColor(int color) {
        textColor = color;
        for (TagItem<T> item : items) {
            ((TextView) item.itemView.findViewById(ViewIds.text)).setTextColor(textColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        }
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        arrange(right - left, true);
    }

    /** Returns the height the rows take, and places the tags when place is set. */
    private int arrange(int width, boolean place) {
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (place) {
                child.layout(x, y, x + w, y + h);
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        return y + rowHeight;
    }
}
