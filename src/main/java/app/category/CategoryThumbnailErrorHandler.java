package app.category;

import c.f.a.u;
import c.f.a.y;

import app.model.Category;

import com.norvito.neutrinoplus.R;

public class CategoryThumbnailErrorHandler implements c.f.a.e_2 {
    public final u picasso;
    public final Category item;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryThumbnailErrorHandler(
            CategoryAdapter overrideCategoryAdapter, u picasso, Category category, CategoryAdapter.CategoryViewHolder holder) {
        this.picasso = picasso;
        this.item = category;
        this.holder = holder;
    }

    @Override
    public void a() {

    }

    @Override
    public void b(Exception e) {
        // Reloads the same image at 300x150 with the pattern placeholder, without the OFFLINE
        // policy. The null callback means a second failure triggers no further retry.
        y request = picasso.e(item.image);
        request.b.a(300, 150);
        request.e(R.drawable.pattern);
        request.a();
        request.c(holder.imageView, null);
    }
}
