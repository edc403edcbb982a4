/*
 * Plain holder for one category row, with fields matching category_tbl's columns.
 */
package app.model;

public class Category {
    public int id;
    public String title;
    public String parent;
    public String image;
    public int views;
    public String createdAt;
}
