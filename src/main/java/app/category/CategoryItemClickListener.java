/*
 * Handles a tap on a category row. If adManager.a() is true, it shows the shared progress dialog,
 * then after 1000 ms dismisses it and calls adManager.f(). Otherwise it starts CategoryView at
 * once with the item's id and parent.
 */
package app.category;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.model.Category;

import com.norvito.neutrinoplus.CategoryView;
import com.norvito.neutrinoplus.R;

public class CategoryItemClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;

    public final int position;

    public final Category item;

    public CategoryItemClickListener(CategoryAdapter overrideCategoryAdapter, int pos, Category category) {
        adapter = overrideCategoryAdapter;
        position = pos;
        item = category;
    }

    @Override
    public void onClick(View v) {
        // Stored before either branch so CategoryOpenAction, which reads selectedPosition, finds
        // the tapped row.
        adapter.selectedPosition = position;
        if (adapter.adManager.a()) {
            adapter.progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.progressDialog.dismiss();
                    adapter.adManager.f();
                }
            }, 1000);
        } else {
            adapter.context.startActivity(new Intent(adapter.context, CategoryView.class).putExtra("category_id", item.id).putExtra("category_name", item.parent));
            // Android applies a custom transition only when this is called right after
            // startActivity.
            adapter.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
        }

    }
}
