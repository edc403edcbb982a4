/*
 * On a tap, toggles a tag's selection when tagView.L is true. tagView.K moves down by one when a
 * selected tag is cleared and up by one when a new tag is picked. The tag's drawables are then
 * redrawn from D to G, and its label from N.
 */
package app.hashtag;

import android.view.View;

import com.greenfrvr.hashtagview.HashtagView;

public class TagSelectClickListener implements View.OnClickListener {

    public final HashtagView tagView;

    public final TagItem item;

    public TagSelectClickListener(HashtagView view, TagItem tag) {
        tagView = view;
        item = tag;
    }

    @Override
    public void onClick(View v) {
        if (tagView.L) {
            int selectedCount;
            if (item.selected) {
                selectedCount = tagView.K - 1;
            } else {
                int limit = tagView.J;
                // -1 means there is no selection limit
                if (limit != -1 && tagView.K >= limit) {
                    return;
                }
                selectedCount = tagView.K + 1;
            }
            tagView.K = selectedCount;
            int defaultLeft = tagView.D;
            int selectedLeft = tagView.E;
            int defaultRight = tagView.F;
            int selectedRight = tagView.G;
            // Flipped after K is updated and before the redraw, so both refresh calls see the new
            // state.
            item.selected = !item.selected;
            item.updateDrawables(defaultLeft, selectedLeft, defaultRight, selectedRight);
            item.renderLabel(tagView.N);
        }
    }
}
