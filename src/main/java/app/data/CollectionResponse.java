/*
 * Parsed body holding the collection list; the list starts empty, so a body without that key
 * leaves it empty rather than null.
 */
package app.data;

import app.model.CollectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of getCollection.
 */
public class CollectionResponse {
    public List<CollectionItem> items = new ArrayList<>();

    public List<CollectionItem> getItems() {
        return items;
    }
}
