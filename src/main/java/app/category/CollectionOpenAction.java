/*
 * Callback counterpart of CollectionItemClickListener. Its a() calls interstitialAd.b with a
 * freshly built value, then opens CollectionView for filteredItems at lastPosition, passing id and
 * title; b(int) and f() do nothing.
 */
package app.category;

import android.content.Intent;

import com.norvito.neutrinoplus.CollectionView;
import com.norvito.neutrinoplus.R;

public class CollectionOpenAction extends c.b.b.a.a.c_2 {

    public final HashtagAdapter adapter;

    public CollectionOpenAction(HashtagAdapter overrideHashtagAdapter) {
        adapter = overrideHashtagAdapter;
    }

    // Loads the next interstitial and opens the selected collection.
    @Override
    public void a() {
        adapter.interstitialAd.b(new c.b.b.a.a.e_2.a_2().a());

        // Depends on lastPosition having been written by a tap on the current filteredItems before
        // this runs.
        adapter.context.startActivity(new Intent(adapter.context, CollectionView.class).putExtra("category_id", adapter.filteredItems.get(adapter.lastPosition).id).putExtra("category_name", adapter.filteredItems.get(adapter.lastPosition).title));
        adapter.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
    }

    @Override
    public void b(int i) {}

    @Override
    public void f() {}
}
