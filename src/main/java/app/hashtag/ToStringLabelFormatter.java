/*
 * Label formatter whose b returns the data's toString form.
 */
package app.hashtag;

import com.greenfrvr.hashtagview.HashtagView;

public class ToStringLabelFormatter<T> implements HashtagView.e_2<T> {

    @Override
    public CharSequence b(T data) {
        return data.toString();
    }

}
