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
        if (charString.isEmpty()) {
            adapter.filteredItems = adapter.allItems;
        } else {
            List<Category> filteredList = new ArrayList<>();
            for (Category movi : adapter.allItems) {
                // Case-insensitive substring match on parent, so parent must be non-null here.
                if (movi.parent.toLowerCase().contains(charString.toLowerCase())) {
                    filteredList.add(movi);
                }
            }

            adapter.filteredItems = filteredList;
        }

        FilterResults filterResults = new FilterResults();
        // filteredItems is already replaced at this point; publishResults assigns the same list
        // again and redraws.
        filterResults.values = adapter.filteredItems;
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
