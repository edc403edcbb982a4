/*
 * Handles a tap on a collection row. If interstitialAd.a() is true, it shows the adapter's
 * progress dialog, then after 1000 ms dismisses it and calls interstitialAd.f(). Otherwise it
 * starts CollectionView at once with the item's id and title.
 */
package app.category;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.model.CollectionItem;

import com.norvito.neutrinoplus.CollectionView;
import com.norvito.neutrinoplus.R;

public class CollectionItemClickListener implements View.OnClickListener {

    public final HashtagAdapter adapter;

    public final int position;

    public final CollectionItem item;

    public CollectionItemClickListener(HashtagAdapter overrideHashtagAdapter, int pos, CollectionItem item) {
        adapter = overrideHashtagAdapter;
        position = pos;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Stored before either branch so CollectionOpenAction, which reads lastPosition, finds the
        // tapped row.
        adapter.lastPosition = position;
        if (adapter.interstitialAd.a()) {
            adapter.progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.progressDialog.dismiss();
                    adapter.interstitialAd.f();
                }
            }, 1000);
        } else {
            // The title is sent under the key category_name and the id under category_id.
            adapter.context.startActivity(new Intent(adapter.context, CollectionView.class).putExtra("category_id", item.id).putExtra("category_name", item.title));
            adapter.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
        }

    }
}
