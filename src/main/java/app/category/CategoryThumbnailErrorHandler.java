/*
 * Picasso callback for one category thumbnail. Success does nothing; on error it reloads
 * item.image into the same holder's image view without the offline-only policy, using the same
 * 300x150 center-crop and pattern placeholder.
 */
package app.category;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.model.Category;

import com.norvito.neutrinoplus.R;

public class CategoryThumbnailErrorHandler implements com.squareup.picasso.Callback {
    public final Picasso picasso;
    public final Category item;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryThumbnailErrorHandler(
            CategoryAdapter overrideCategoryAdapter, Picasso picasso, Category category, CategoryAdapter.CategoryViewHolder holder) {
        this.picasso = picasso;
        this.item = category;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Exception e) {
        RequestCreator request = picasso.load(item.image);
        request.resize(300, 150);
        request.placeholder(R.drawable.pattern);
        request.centerCrop();
        // No callback is passed, so a failure of this second load is not retried.
        request.into(holder.imageView, null);
    }
}
