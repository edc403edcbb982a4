/*
 * Binds categories to RecyclerView rows. Each row shows the category's parent as its title, the
 * first letter as a thumb, a formatted view count, a cache-first thumbnail and a random gradient.
 * allItems is the source list, filteredItems is the shown list, and CategoryFilter swaps
 * filteredItems and redraws. A tap goes to CategoryItemClickListener, which stores
 * selectedPosition and then either opens CategoryView itself or defers to adManager. Binding
 * registers a CategoryOpenAction on adManager that later opens filteredItems at selectedPosition,
 * so the position must be stored before that callback runs.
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

import app.model.Category;

import c.b.b.a.a.j;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.norvito.neutrinoplus.Hashtags;
import com.norvito.neutrinoplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Full source list. The filter searches it, and an empty query hands this same list back as
     * the shown one.
     */
    public List<Category> allItems = new ArrayList<>();

    /**
     * List the rows come from. Positions, the item count and selectedPosition all index this list,
     * not allItems.
     */
    public List<Category> filteredItems = new ArrayList<>();

    public Context context;

    public Activity activity;

    /**
     * Index into filteredItems of the last tapped row, written by CategoryItemClickListener and
     * read by CategoryOpenAction. It starts at 0, so the first row is used if the callback runs
     * before any tap.
     */
    public int selectedPosition = 0;

    public ProgressDialog progressDialog;

    public j adManager;

    /**
     * Both list fields start as the caller's own list, not copies, so until a filter runs they are
     * one object and the caller's changes show through.
     */
    public CategoryAdapter(Context context, List<Category> categoryList, Activity activity) {
        this.context = context;
        this.allItems = categoryList;
        this.filteredItems = categoryList;
        this.activity = activity;

        // One dialog and one adManager per adapter, shared by every row's click listener and open
        // action.
        progressDialog = new ProgressDialog(this.context);
        // adManager gets the Initial_ad_Id string through d, then a value built by e_2.a_2().a()
        // through b; CategoryOpenAction.a repeats that same b call.
        adManager = new j(this.context);
        adManager.d(context.getResources().getString(R.string.Initial_ad_Id));
        adManager.b(new c.b.b.a.a.e_2.a_2().a());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        Category item = filteredItems.get(position);

        // A null or empty parent shows "Unknown" and "U". Otherwise the whole name is upper-cased
        // and its first char taken, so "travel" gives the title "travel" and the thumb "T".
        if (!TextUtils.isEmpty(item.parent)) {
            categoryViewHolder.titleView.setText(item.parent);
            categoryViewHolder.thumbText.setText(new StringBuilder().append(item.parent.toString().toUpperCase().charAt(0)).toString());
        } else {
            categoryViewHolder.titleView.setText("Unknown");
            categoryViewHolder.thumbText.setText("U");
        }

        // Runs on every bind, so each row shown reconfigures the shared dialog and hands
        // adManager.c a new CategoryOpenAction. That action reads selectedPosition when it runs,
        // not the position bound here.
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        adManager.c(new CategoryOpenAction(this));

        categoryViewHolder.viewsText.setText(Hashtags.formatCount(item.views));

        Picasso picasso = Picasso.get();
        picasso.setIndicatorsEnabled(false);
        // With a null or empty image, no load is started for this row.
        if (item.image != null && !TextUtils.isEmpty(item.image.toString())) {
            // cached copy first; the error handler falls back to a regular load
            RequestCreator request = picasso.load(item.image);
            request.networkPolicy(NetworkPolicy.OFFLINE);
            // Decodes to 300x150 and center-crops to fill that box. The error handler asks for the
            // same size, so the fallback looks the same.
            request.resize(300, 150);
            request.placeholder(R.drawable.pattern);
            request.centerCrop();
            request.into(categoryViewHolder.imageView, new CategoryThumbnailErrorHandler(this, picasso, item, categoryViewHolder));
        }

        int Min = 1;
        int Max = 6;
        // nextInt(6) gives 0..5, and adding 1 gives 1..6, one value per gradient. A draw of 0
        // becomes 1 and orange; a draw of 5 becomes 6 and falls to the final else, light blue. A
        // new draw happens on every bind, so a row's color can change when it is bound again.
        int Random1 = new Random().nextInt((Max - Min) + 1) + Min;
        if(Random1==1)
            categoryViewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_orange));
        else if(Random1==2)
            categoryViewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_blue));
        else if(Random1==3)
            categoryViewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_black));
        else if(Random1==4)
            categoryViewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_yellow));
        else if(Random1==5)
            categoryViewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_pink));
        else
            categoryViewHolder.backgroundView.setBackground(context.getDrawable(R.drawable.gradient_light_blue));

        // The listener keeps this bind's position and item. The direct-open path sends that item,
        // while the deferred path goes through selectedPosition.
        categoryViewHolder.itemView.setOnClickListener(new CategoryItemClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count shrinks as the query narrows.
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new CategoryFilter(this);
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding only sets their
     * content.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView thumbText;

        public TextView viewsText;

        public TextView titleView;

        public ImageView imageView;

        public View backgroundView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            thumbText = (TextView) itemView.findViewById(R.id.thumb);

            viewsText = (TextView) itemView.findViewById(R.id.views);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            backgroundView = (View) itemView.findViewById(R.id.bg);
        }

    }
}
