/*
 * Binds a list of CollectionItem records to tag_item rows in a RecyclerView and lets a search box
 * narrow that list. The constructor keeps the full list in items and the displayed list in
 * filteredItems, and onBindViewHolder and getItemCount read only filteredItems. SearchFilter
 * builds a new matching list from items on the filter thread, and publishResults swaps it into
 * filteredItems on the main thread before redrawing the rows. Each bound row gets a title, a
 * one-letter badge, a formatted view count, an optional cached image, a randomly picked gradient
 * and a click listener tied to its position and item.
 */
package app.category;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CollectionItem;

import c.b.b.a.a.j;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.norvito.neutrinoplus.Hashtags;
import com.norvito.neutrinoplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HashtagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public Context context;
    public Activity activity;

    public j interstitialAd;
    public ProgressDialog progressDialog;

    /**
     * Full source list that SearchFilter reads from; the filter builds its matches in a new list
     * and leaves this one as it is.
     */
    public List<CollectionItem> items = new ArrayList<>();
    /**
     * Rows actually shown. After the constructor this is the same list object as items, so the two
     * fields stay aliased until the first publishResults replaces it.
     */
    public List<CollectionItem> filteredItems = new ArrayList<>();
    public int lastPosition = 0;

    /**
     * Both list fields take the caller's list itself, so changes the caller makes to it appear in
     * the adapter. The dialog and interstitialAd are created once here and shared by every row.
     */
    public HashtagAdapter(Context context, List<CollectionItem> items, Activity activity) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
        this.activity = activity;
        progressDialog = new ProgressDialog(context);
        interstitialAd = new j(context);
        interstitialAd.d(context.getResources().getString(R.string.Initial_ad_Id));
        c.b.b.a.a.e_2 adRequest = new c.b.b.a.a.e_2.a_2().a();
        interstitialAd.b(adRequest);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes filteredItems, not items, so it agrees with getItemCount while a search
        // is active.
        final CollectionItem item = this.filteredItems.get(position);

        // TextUtils.isEmpty is true for both null and "", so either one leads to the "Unknown" and
        // "U" branch.
        if (!TextUtils.isEmpty(item.title)) {
            viewHolder.titleView.setText(item.title);
            // The badge is the title's first character in upper case, so a title of "sunset" gets
            // the badge "S".
            viewHolder.thumbView.setText(new StringBuilder("").append(item.title.toString().toUpperCase().charAt(0)).toString());
        } else {
            viewHolder.titleView.setText("Unknown");
            viewHolder.thumbView.setText("U");
        }

        // These settings go on the one adapter-wide dialog, so every bind reapplies the same
        // values.
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);

        interstitialAd.c(new CollectionOpenAction(this));

        viewHolder.viewsView.setText(Hashtags.formatCount(item.views));

        final Picasso picasso = Picasso.get();
        picasso.setIndicatorsEnabled(false);
        // The image request runs only for a non-empty image; otherwise imageView is left as it
        // was.
        if (item.image != null && !TextUtils.isEmpty(item.image)) {
            RequestCreator request = picasso.load(item.image);
            // OFFLINE makes Picasso skip the network and load the image only from its caches. The
            // callback passed to into() then receives either success or error.
            request.networkPolicy(NetworkPolicy.OFFLINE);
            // Picasso needs a target size before centerCrop, which scales the image to cover 500
            // by 200 and crops off the overflow.
            request.resize(500, 200);
            request.placeholder(R.drawable.pattern);
            request.centerCrop();
            request.into(viewHolder.imageView, new CollectionThumbnailErrorHandler(this, picasso, item, viewHolder));
        }

        // nextInt(6) returns 0 to 5, so n runs from 1 to 6, and 6 reaches the last else with
        // gradient_light_blue. The pick is made again on every bind, so a row's colour can change
        // after scrolling or a refresh.
        Random rand = new Random();
        int  n = rand.nextInt(6) + 1;
        if (n == 1) {
            viewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_orange));
        } else if (n == 2) {
            viewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_blue));
        } else if (n == 3) {
            viewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_black));
        } else if (n == 4) {
            viewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_yellow));
        } else if (n == 5) {
            viewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_pink));
        } else {
            viewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_light_blue));
        }

        // The listener keeps the position and item from bind time, and both refer to the filtered
        // list.
        viewHolder.itemView.setOnClickListener(new CollectionItemClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return this.filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new SearchFilter(this);
    }

    /**
     * Holds the five child views of one tag_item row so each bind reuses them without another
     * lookup. Each id must exist in that layout, because findViewById returns null otherwise.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView thumbView;
        public TextView titleView;
        public TextView viewsView;
        public View backgroundView;

        public ViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title);
            this.thumbView = view.findViewById(R.id.thumb);
            this.viewsView = view.findViewById(R.id.views);
            this.imageView = view.findViewById(R.id.image);
            this.backgroundView = view.findViewById(R.id.bg);
        }
    }

    public class SearchFilter extends Filter {

        private final HashtagAdapter adapter;

        public SearchFilter(HashtagAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            String query = charSequence.toString();
            List<CollectionItem> matches;

            // An empty query returns the items list itself rather than a copy, so clearing the
            // search box brings back the full list.
            if (query.isEmpty()) {
                matches = adapter.items;
            } else {
                List<CollectionItem> filteredList = new ArrayList<>();
                // Case-insensitive substring match over title, category and the four content
                // fields. Any single hit keeps the item, and the original order is kept; e.g.
                // "Sun" matches "sunset".
                for (CollectionItem item : adapter.items) {
                    if (item.title.toLowerCase().contains(query.toLowerCase())
                            || item.category.toLowerCase().contains(query.toLowerCase())
                            || item.contentFb.toLowerCase().contains(query.toLowerCase())
                            || item.contentIg.toLowerCase().contains(query.toLowerCase())
                            || item.contentTk.toLowerCase().contains(query.toLowerCase())
                            || item.contentTr.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(item);
                    }
                }
                matches = filteredList;
            }

            FilterResults filterResults = new FilterResults();
            // This runs on the filter's worker thread, so filteredItems is left alone here;
            // publishResults assigns the new list on the main thread and refreshes every row.
            filterResults.values = matches;

            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // notifyDataSetChanged rebinds every visible row, which also picks each row's gradient
            // again.
            adapter.filteredItems = (ArrayList<CollectionItem>) filterResults.values;
            adapter.notifyDataSetChanged();
        }
    }
}
