package app.category;

import c.f.a.u;
import c.f.a.y;

import app.model.CollectionItem;

import com.norvito.neutrinoplus.R;

public class CollectionThumbnailErrorHandler implements c.f.a.e_2 {
    public final u picasso;
    public final CollectionItem item;
    public final HashtagAdapter.ViewHolder holder;

    public CollectionThumbnailErrorHandler(HashtagAdapter overrideHashtagAdapter, u picasso,
                                           CollectionItem collectionItem, HashtagAdapter.ViewHolder holder) {
        this.picasso = picasso;
        this.item = collectionItem;
        this.holder = holder;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(Exception e) {
        // Reloads the same image at 500x200 with the pattern placeholder, without any OFFLINE
        // policy. The null callback means a second failure triggers no further retry.
        y request = picasso.e(item.image);
        request.b.a(500, 200);
        request.e(R.drawable.pattern);
        request.a();
        request.c(holder.imageView, null);
    }
}
