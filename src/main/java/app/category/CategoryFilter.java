package app.category;

import android.widget.Filter;

import app.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryFilter extends Filter {

    public final CategoryAdapter adapter;

    public CategoryFilter(CategoryAdapter homeAdapter) {
        this.adapter = homeAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // constraint must be non-null, and empty text restores the full list.
        String charString = constraint.toString();
        List<Category> matches;
        if (charString.isEmpty()) {
            matches = adapter.allItems;
        } else {
            List<Category> filteredList = new ArrayList<>();
            for (Category movi : adapter.allItems) {
                // Case-insensitive substring match on parent; a category without one never matches.
                if (movi.parent != null && movi.parent.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(movi);
                }
            }

            matches = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        // This runs on the filter's worker thread, so the shown list is left alone here;
        // publishResults assigns the new one on the main thread and redraws.
        filterResults.values = matches;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Must be an ArrayList, including allItems when the query is empty, or this cast throws
        // ClassCastException.
        adapter.filteredItems = (ArrayList<Category>) results.values;
        adapter.notifyDataSetChanged();
    }
}
