/*
 * Implements HashtagView.c_2 while declaring no members of its own.
 */
package app.hashtag;

import com.greenfrvr.hashtagview.HashtagView;

public class EmptyTagListener<T> implements HashtagView.c_2<T> {
}
