/*
 * Parsed body holding the category list; the list starts empty, so a body without that key leaves
 * it empty rather than null.
 */
package app.data;

import app.model.Category;

import java.util.ArrayList;

/**
 * The body of getCategory.
 */
public class ApiResponse {
    public ArrayList<Category> categories = new ArrayList<>();

    public ArrayList<Category> getCategories() {
        return categories;
    }
}
