/*
 * Callback passed to adManager.c by CategoryAdapter. Its a() calls adManager.b again with a
 * freshly built value, then opens CategoryView for filteredItems at selectedPosition, passing id
 * as category_id and parent as category_name; b(int) and f() do nothing.
 */
package app.category;

import android.content.Intent;

import com.norvito.neutrinoplus.CategoryView;
import com.norvito.neutrinoplus.R;

public class CategoryOpenAction extends c.b.b.a.a.c_2 {

    public final CategoryAdapter adapter;

    public CategoryOpenAction(CategoryAdapter overrideCategoryAdapter) {
        adapter = overrideCategoryAdapter;
    }

    // Loads the next interstitial and opens the selected category.
    @Override
    public void a() {
        adapter.adManager.b(new c.b.b.a.a.e_2.a_2().a());

        // selectedPosition is set by CategoryItemClickListener; if no row was tapped it is still
        // 0, so the first shown category opens.
        adapter.context.startActivity(new Intent(adapter.context, CategoryView.class).putExtra("category_id", adapter.filteredItems.get(adapter.selectedPosition).id).putExtra("category_name", adapter.filteredItems.get(adapter.selectedPosition).parent));
        adapter.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
    }

    @Override
    public void b(int i) {}

    @Override
    public void f() {}
}
