/*
 * Picasso callback for one collection thumbnail. Success does nothing; on error it reloads
 * item.image into the holder's image view without any network policy, using a 500x200 center-crop
 * and the pattern placeholder.
 */
package app.category;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.CollectionItem;

import com.norvito.neutrinoplus.R;

public class CollectionThumbnailErrorHandler implements com.squareup.picasso.Callback {
    public final Picasso picasso;
    public final CollectionItem item;
    public final HashtagAdapter.ViewHolder holder;

    public CollectionThumbnailErrorHandler(HashtagAdapter overrideHashtagAdapter, Picasso picasso,
                                           CollectionItem collectionItem, HashtagAdapter.ViewHolder holder) {
        this.picasso = picasso;
        this.item = collectionItem;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {
        RequestCreator request = picasso.load(item.image);
        request.resize(500, 200);
        request.placeholder(R.drawable.pattern);
        request.centerCrop();
        // Passing null means a second failure is simply left showing whatever Picasso shows on
        // error, with no further retry.
        request.into(holder.imageView, null);
    }
}
