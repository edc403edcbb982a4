/*
 * Plain data holder for one collection, filled by Gson from snake_case JSON keys such as
 * content_fb and by tests; unset fields stay 0 or null.
 */
package app.model;

/**
 * One hashtag collection: a row of collection_tbl, with the hashtags of each platform.
 */
public class CollectionItem {
    public int id;
    public String title;
    public String category;
    public String contentFb;
    public String contentIg;
    public String contentTk;
    public String contentTr;
    public int views;
    public String image;
    public String createdAt;
}
