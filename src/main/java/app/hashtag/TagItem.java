/*
 * Wraps one tag's data with a selection flag, its view and a width. updateDrawables and
 * renderLabel refresh the view's ViewIds.text child to match the flag. compareTo sorts widest
 * first, and equality compares data only.
 */
package app.hashtag;

import android.view.View;
import android.widget.TextView;

import com.greenfrvr.hashtagview.HashtagView;

public class TagItem<T> implements Comparable<TagItem> {

    public boolean selected;

    public T data;

    public View itemView;

    public float width;

    public TagItem(T data) {
        this.data = data;
    }

    public void updateDrawables(int defaultLeft, int selectedLeft, int defaultRight, int selectedRight) {
        final int drawableLeft;
        final int drawableRight;
        // itemView must be set before this or renderLabel runs, since both dereference it.
        TextView tagLabel = ((TextView) itemView.findViewById(ViewIds.text));
        drawableLeft = selected ? selectedLeft : defaultLeft;
        drawableRight = selected ? selectedRight : defaultRight;
        tagLabel.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, drawableRight, 0);
        itemView.setSelected(selected);
        itemView.invalidate();
    }

    public void renderLabel(HashtagView.e_2<T> formatter) {
        // Only a formatter that is also HashtagView.d_2 relabels the view: a selected tag uses
        // d_2.a and an unselected one uses b. Any other formatter leaves the text unchanged.
        if (formatter instanceof HashtagView.d_2) {
            CharSequence view = selected ? ((HashtagView.d_2) formatter).a(data) : formatter.b(data);
            ((TextView) itemView.findViewById(ViewIds.text)).setText(view);
        }
    }

    @Override
    public int compareTo(TagItem another) {
        // Reversed order: with widths 40 and 25, 40.compareTo(25) gives -1, so a sort puts the
        // 40-wide tag first.
        if (width == another.width) return 0;
        else return (width < another.width) ? 1 : -1;
    }

    @Override
    public boolean equals(Object o) {
        // data must be non-null, since equals is called on it.
        return o instanceof TagItem && data.equals(((TagItem) o).data);
    }

    @Override
    public String toString() {
        return String.format("Item data: title - %s, width - %f", data.toString(), width);
    }
}
